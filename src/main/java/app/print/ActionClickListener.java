package app.print;

import android.view.View;

/**
 * A button inside a print-record row (retry, cancel), passed on to the adapter's child-click
 * handler with the row's position.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final PrintListAdapter adapter;
    public final int position;

    public ActionClickListener(PrintListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemLongClickListener != null) {
            adapter.itemLongClickListener.onItemClick(position, view);
        }
    }
}
