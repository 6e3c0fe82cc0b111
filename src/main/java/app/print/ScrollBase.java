package app.print;

import android.view.View;
import android.widget.OverScroller;

/**
 * A swipe menu on one side of an item (view is the menu): the subclass for each side opens and
 * closes it with an OverScroller and clamps a scroll offset to the menu's width.
 */
public abstract class ScrollBase {
    public final int direction;
    public final View view;
    /** Filled and returned by computeScrollState. */
    public final ScrollState state = new ScrollState();

    public ScrollBase(int direction, View view) {
        this.direction = direction;
        this.view = view;
    }

    public abstract void scrollToStart(OverScroller scroller, int scrollX, int duration);

    public abstract void scrollToEnd(OverScroller scroller, int scrollX, int duration);

    public abstract ScrollState computeScrollState(int scrollX, int scrollY);

    /**
     * Whether distance lies past the menu, on the content view.
     */
    public abstract boolean isPastEdge(float distance, int contentWidth);
}
