package app.print;

import android.view.View;

/**
 * A tap on a whole row of an ItemListAdapter, passed on with the row's current position.
 */
public final class ItemClickDispatcher implements View.OnClickListener {
    public final ItemListAdapter adapter;
    public final ViewHolder holder;

    public ItemClickDispatcher(ItemListAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.itemClickListener.onSizeSelected(holder.getAdapterPosition());
    }
}
