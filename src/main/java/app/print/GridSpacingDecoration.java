/*
 * Item decoration built for a MonthPickerView. Its onDraw acts only when the RecyclerView pairs a
 * YearAdapter with a GridLayoutManager; other lists draw nothing extra.
 */
package app.print;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final MonthPickerView delegate;

    public GridSpacingDecoration(MonthPickerView monthPickerView) {
        this.delegate = monthPickerView;
        CalendarUtils.utcCalendar(null);
        CalendarUtils.utcCalendar(null);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // Both checks must pass before the casts below, so a plain LinearLayoutManager or another
        // adapter type simply returns without drawing.
        if ((recyclerView.getAdapter() instanceof YearAdapter) && (recyclerView.getLayoutManager() instanceof GridLayoutManager)) {
            YearAdapter yearAdapter = (YearAdapter) recyclerView.getAdapter();
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            MonthPickerView monthPickerView = this.delegate;
            monthPickerView.getClass();
            throw null;
        }
    }
}
