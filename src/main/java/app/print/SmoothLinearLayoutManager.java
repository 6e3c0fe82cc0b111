/*
 * A LinearLayoutManager whose smoothScrollToPosition uses TopSmoothScroller rather than the
 * default scroller. The RecyclerView state argument is not used. The class is abstract, so only
 * subclasses can be created.
 */
package app.print;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SmoothLinearLayoutManager extends LinearLayoutManager {

    public SmoothLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The scroller takes the RecyclerView's context and the requested position, then
        // startSmoothScroll runs it.
        TopSmoothScroller linearSmoothScroller = new TopSmoothScroller(recyclerView.getContext());
        ((RecyclerView.SmoothScroller)linearSmoothScroller).setTargetPosition(position);
        this.startSmoothScroll(linearSmoothScroller);
    }
}
