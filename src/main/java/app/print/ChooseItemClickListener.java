package app.print;

import android.view.View;

/**
 * A tap on a row of a ChooseAdapter selects that row.
 */
public final class ChooseItemClickListener implements View.OnClickListener {
    public final ChooseAdapter adapter;
    public final int position;

    public ChooseItemClickListener(ChooseAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selected = position;
        adapter.notifyDataSetChanged();
    }
}
