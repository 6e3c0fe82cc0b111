/*
 * Horizontal variant of ScrollBase: scrolls run along x only, and offsets are clamped between
 * minus the view width and 0.
 */
package app.print;

import android.view.View;
import android.widget.OverScroller;

public final class HorizontalOverScroller extends ScrollBase {
    public HorizontalOverScroller(int spanCount, View view) {
        super(spanCount, view);
    }

    @Override
    public final void scrollToStart(final OverScroller scroller, int scrollToDistance, int calculatedDuration) {
        // Starts at −|d| and moves by +|d|, so the scroll always ends at 0 whatever the sign of
        // the distance.
        scroller.startScroll(-Math.abs(scrollToDistance), 0,
            Math.abs(scrollToDistance), 0, calculatedDuration);
    }

    @Override
    public final void scrollToEnd(final OverScroller scroller, int currentScroll, int calculatedDuration) {
        // Runs from |current| up to the view width.
        scroller.startScroll(Math.abs(currentScroll), 0,
            view.getWidth() - Math.abs(currentScroll), 0, calculatedDuration);
    }

    @Override
    public final ScrollState computeScrollState(int scrollX, int scrollY) {
        state.offset = scrollX;
        state.velocity = scrollY;
        state.atEdge = false;

        // Only an exact 0 marks the edge. Example: with width 300, scrollX 20 gives offset 0
        // without atEdge, and −450 is clamped to −300.
        if (scrollX == 0) {
            state.atEdge = true;
        }

        if (scrollX >= 0) {
            state.offset = 0;
        }

        if (state.offset <= -view.getWidth()) {
            state.offset = -view.getWidth();
        }

        return state;
    }

    @Override
    public final boolean isPastEdge(float distance, int spanCount) {
        // The span count is not used; only a distance greater than the view width counts as past
        // the edge.
        return distance > view.getWidth();
    }
}
