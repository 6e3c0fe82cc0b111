/*
 * Click listener tied to one adapter position. It passes each click, with that position and the
 * view, to the host adapter's handler and does nothing if none is set.
 */
package app.print;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {

    public final PrintListAdapter host;

    public final int position;

    public ItemClickListener(PrintListAdapter host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The handler is read at click time, so one set after binding still gets the click.
        ItemClickHandler itemClickHandler = this.host.itemLongClickListener;
        if (itemClickHandler != null) {
            itemClickHandler.onItemClick(this.position, view);
        }
    }
}
