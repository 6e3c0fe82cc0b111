package app.print;

import android.view.View;

/**
 * A tap on a paper size row selects that row.
 */
public final class SizeItemClickListener implements View.OnClickListener {
    public final PaperSizeAdapter adapter;
    public final int position;

    public SizeItemClickListener(PaperSizeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.setSelectedIndex(position);
    }
}
