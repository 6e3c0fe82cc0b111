/*
 * Gives each RecyclerView child left and top offsets of spacing so that gaps appear only between
 * items: nothing is added before the first item of a row or above the first row. A spanCount
 * outside 0 to 5 adds no offsets at all.
 */
package app.print;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration2 extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;

    public GridSpacingDecoration2(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    // spanCount picks the layout: 0 a row, 2 a column, 1 and 5 two columns, 3 three columns, 4 four columns.
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The super call starts the rect at zero, so each branch below only sets the sides that
        // need a gap.
        super.getItemOffsets(rect, view, recyclerView, state);
        int span = this.spanCount;
        int space = this.spacing;
        if (span == 0) {
            if (recyclerView.getChildAdapterPosition(view) == 0) {
                return;
            }
            rect.left = space;
            return;
        }
        if (span == 1) {
            int position = recyclerView.getChildAdapterPosition(view);
            if (position != 0 && position != 1) {
                rect.top = space;
            }
            if (position % 2 == 0) {
                return;
            }
            rect.left = space;
            return;
        }
        if (span == 2) {
            if (recyclerView.getChildAdapterPosition(view) == 0) {
                return;
            }
            rect.top = space;
            return;
        }
        // Example with spacing 8: position 2 gets left 8 and top 0, position 3 starts a row and
        // gets top 8 and left 0, and position 4 gets both 8.
        if (span == 3) {
            int position = recyclerView.getChildAdapterPosition(view);
            if (position != 0 && position != 1 && position != 2) {
                rect.top = space;
            }
            if (position % 3 == 0) {
                return;
            }
            rect.left = space;
            return;
        }
        if (span == 4) {
            int position = recyclerView.getChildAdapterPosition(view);
            // Positions 0 to 3 form the first row of four and get no top gap.
            if (position > 3) {
                rect.top = space;
            }
            if (position % 4 == 0) {
                return;
            }
            rect.left = space;
            return;
        }
        if (span == 5) {
            int position = recyclerView.getChildAdapterPosition(view);
            if (position != 0 && position != 1) {
                rect.top = space;
            }
            if (position % 2 == 0) {
                return;
            }
            rect.left = space;
        }
    }
}
