package app.print;

import android.view.View;
import android.widget.OverScroller;

/**
 * Keeps the horizontal scroll position within the bounds of the view's width.
 */
public final class ScrollBehavior extends ScrollBase {
  @Override
  public final void flingLeft(OverScroller scroller, int velocityX, int minX) {
    scroller.startScroll(-Math.abs(velocityX), 0, Math.abs(velocityX), 0, minX);
  }

  @Override
  public final void flingRight(OverScroller scroller, int velocityX, int maxX) {
    int required = view.getWidth() - Math.abs(velocityX);
    scroller.startScroll(Math.abs(velocityX), 0, required, 0, maxX);
  }

  @Override
  public final ScrollBounds computeBounds(int currentX, int maxXOffset) {
    // Reuses the single bounds object, so each call overwrites the last result. Callers must copy
    // it before calling again.
    ScrollBounds bounds = this.bounds;
    bounds.position = currentX;
    bounds.limit = maxXOffset;
    bounds.atStart = false;
    if (currentX == 0) {
      bounds.atStart = true;
    }
    if (currentX < 0) {
      bounds.position = 0;
    }
    // Clamps position to [0, width]. With width 300, 450 becomes 300 and -20 becomes 0, but
    // atStart stays false because only exactly 0 sets it.
    if (bounds.position > view.getWidth()) {
      bounds.position = view.getWidth();
    }
    return bounds;
  }

  @Override
  public final boolean isOutOfRange(float pos, int limit) {
    // True when pos is more than one view width below limit. With limit 1000 and width 300, this
    // means any pos under 700.
    return pos < limit - view.getWidth();
  }

  public ScrollBehavior(int offset, View view) {
    super(offset, view);
  }
}
