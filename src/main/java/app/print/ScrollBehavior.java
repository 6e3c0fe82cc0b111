package app.print;

import android.view.View;
import android.widget.OverScroller;

/**
 * Keeps the horizontal scroll position within the bounds of the view's width.
 */
public final class ScrollBehavior extends ScrollBase {
  @Override
  public final void scrollToStart(OverScroller scroller, int velocityX, int minX) {
    scroller.startScroll(-Math.abs(velocityX), 0, Math.abs(velocityX), 0, minX);
  }

  @Override
  public final void scrollToEnd(OverScroller scroller, int velocityX, int maxX) {
    int required = view.getWidth() - Math.abs(velocityX);
    scroller.startScroll(Math.abs(velocityX), 0, required, 0, maxX);
  }

  @Override
  public final ScrollState computeScrollState(int currentX, int maxXOffset) {
    // Reuses the single state object, so each call overwrites the last result. Callers must copy
    // it before calling again.
    ScrollState bounds = this.state;
    bounds.offset = currentX;
    bounds.velocity = maxXOffset;
    bounds.atEdge = false;
    if (currentX == 0) {
      bounds.atEdge = true;
    }
    if (currentX < 0) {
      bounds.offset = 0;
    }
    // Clamps offset to [0, width]. With width 300, 450 becomes 300 and -20 becomes 0, but
    // atEdge stays false because only exactly 0 sets it.
    if (bounds.offset > view.getWidth()) {
      bounds.offset = view.getWidth();
    }
    return bounds;
  }

  @Override
  public final boolean isPastEdge(float pos, int limit) {
    // True when pos is more than one view width below limit. With limit 1000 and width 300, this
    // means any pos under 700.
    return pos < limit - view.getWidth();
  }

  public ScrollBehavior(int offset, View view) {
    super(offset, view);
  }
}
