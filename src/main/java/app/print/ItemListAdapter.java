/*
 * RecyclerView adapter over its own list of items of type T. Subclasses supply a layout id per
 * view type and bind each row. replaceItems swaps the whole content. New view holders get an empty
 * SparseArray, and a click dispatcher if itemClickListener is set.
 */
package app.print;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<T> extends RecyclerView.Adapter {
    public final ArrayList<T> items = new ArrayList<>();
    
    public final LayoutInflater inflater;
    public final Context context;
    public OnSizeSelectedListener itemClickListener;
    public ItemClickHandler itemLongClickListener;
    
    /**
     * A null source gives an empty adapter. The elements are copied into items, so later changes
     * to the source list are not seen.
     */
    public ItemListAdapter(Context context, List<T> source) {
        if (source != null) {
            items.addAll(source);
        }
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    
    public abstract int getItemLayoutId(int viewKind);
    
    public abstract void bindItem(ViewHolder holder, int position, T item);
    
    public final void replaceItems(List<T> newData) {
        items.clear();
        if (newData != null) {
            items.addAll(newData);
        }
        // Treats every row as changed, since no finer range is known after a full replace.
        notifyDataSetChanged();
    }
    
    public final int getItemCount() {
        return items.size();
    }
    
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position comes from RecyclerView and is within 0..getItemCount()-1 of the current items.
        bindItem((ViewHolder) holder, position, (T) items.get(position));
    }
    
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = getItemLayoutId(viewType);
        // Passing parent with false keeps the parent's layout params, while RecyclerView attaches
        // the view itself.
        View itemView = inflater.inflate(layoutId, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        viewHolder.views = new SparseArray();
        // Checked only when a holder is created, so setting itemClickListener later does not
        // affect holders that already exist.
        if (itemClickListener != null) {
            itemView.setOnClickListener(new ItemClickDispatcher(this, viewHolder));
        }
        return viewHolder;
    }
}
