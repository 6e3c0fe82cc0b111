/*
 * Binds a single-choice list of strings. The row at selected gets the highlight color and a
 * visible check icon; every other row gets the plain color and a hidden icon.
 */
package app.print;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public final class ChooseAdapter extends ItemListAdapter {
    /**
     * Defaults to 0, so the first row starts selected. Rows read this value only when bound, so
     * they must be rebound after it changes.
     */
    public int selected;

    @Override
    public final int getItemLayoutId(int i) {
        return ResourceIds.item_choose;
    }

    @Override
    public final void bindItem(ViewHolder holder, int i, Object obj) {
        String str = (String) obj;
        TextView textView = (TextView) holder.getView(ViewIds.tv_name);
        textView.setText(str);
        textView.setTextColor(this.selected == i ? -15042817 : -15328489);
        holder.setVisibility(ViewIds.iv_gou, this.selected == i ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new ChooseItemClickListener(this, i));
    }

    public ChooseAdapter(Context context, List list) {
        super(context, list);
    }
}
