/*
 * Caches the child views of one list row by id, so repeated binds skip findViewById, and every
 * setter goes through getView.
 */
package app.print;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of ItemListAdapter; views are looked up by id once and kept in views.
 */
public final class ViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views;

    public ViewHolder(View itemView) {
        super(itemView);
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // An id that finds nothing is stored as null, so that id is searched again on each call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * Throws ClassCastException when the id names a view that is not a TextView.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
