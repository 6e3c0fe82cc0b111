/*
 * A list adapter that shows PaperSize entries as radio buttons and tracks one selected index. The
 * constructor fills five entries and selects the second one. loadDefaultSizes and
 * loadCertificateSizes replace the whole list and reset the selection to the first entry. Each
 * row's click listener gets the adapter and the row index. setSelectedIndex redraws the list and
 * tells onSizeSelectedListener only when the index really changes.
 */
package app.print;

import android.content.Context;
import android.widget.RadioButton;

import java.util.ArrayList;

public final class PaperSizeAdapter extends ItemListAdapter {
    public OnSizeSelectedListener onSizeSelectedListener;
    /**
     * The default of 1 points at the second entry the constructor adds.
     */
    public int selectedIndex = 1;

    public PaperSizeAdapter(Context context) {
        super(context, null);
        ArrayList arrayList = new ArrayList();
        arrayList.add(new PaperSize("一等分", 210, 280, 0));
        arrayList.add(new PaperSize("二等分", 210, 140, 1));
        arrayList.add(new PaperSize("三等分", 210, 93, 2));
        arrayList.add(new PaperSize("A4", 210, 297, 3));
        arrayList.add(new PaperSize("A5", 148, 210, 4));
        // Adds to items directly rather than going through replaceItems.
        items.addAll(arrayList);
    }

    @Override
    public final int getItemLayoutId(int i) {
        return ResourceIds.item_choose_paper_size;
    }

    @Override
    public final void bindItem(ViewHolder viewHolder, int i, Object obj) {
        PaperSize paperSize = (PaperSize) obj;
        RadioButton radioButton = (RadioButton) viewHolder.getView(ViewIds.rb);
        radioButton.setText(paperSize.name);
        // Only the row whose position equals selectedIndex is checked; a redraw after a change
        // clears the old row.
        radioButton.setChecked(this.selectedIndex == i);
        viewHolder.itemView.setOnClickListener(new SizeItemClickListener(this, i));
    }

    public final PaperSize getSelectedPaperSize() {
        if (this.selectedIndex < 0 || this.selectedIndex >= this.items.size()) {
            // Never returns null; an out-of-range index, such as 5 after a three-item load, gives
            // a placeholder with an empty name, zero sizes and -1.
            return new PaperSize("", 0, 0, -1);
        }
        return (PaperSize) this.items.get(this.selectedIndex);
    }

    public final void setSelectedIndex(int i) {
        // Passing the current index does nothing, so the listener is not called again.
        if (i != this.selectedIndex) {
            this.selectedIndex = i;
            notifyDataSetChanged();
            if (this.onSizeSelectedListener != null) {
                this.onSizeSelectedListener.onSizeSelected(i);
            }
        }
    }

    public final void loadDefaultSizes() {
        // Sets the field directly, bypassing setSelectedIndex, so onSizeSelectedListener is not
        // told about the reset.
        this.selectedIndex = 0;
        ArrayList arrayList = new ArrayList();
        arrayList.add(new PaperSize("A4", 210, 297, 0));
        arrayList.add(new PaperSize("A5", 148, 210, 1));
        arrayList.add(new PaperSize("A6", 105, 148, 5));
        arrayList.add(new PaperSize("B5(JIS)", 182, 257, 7));
        arrayList.add(new PaperSize("信纸", 500, 500, 8));
        arrayList.add(new PaperSize("行政纸", 400, 400, 9));
        replaceItems(arrayList);
    }

    public final void loadCertificateSizes() {
        // The same direct reset as in loadDefaultSizes; the listener is not called.
        this.selectedIndex = 0;
        ArrayList arrayList = new ArrayList();
        arrayList.add(new PaperSize("A4", 210, 297, 0));
        arrayList.add(new PaperSize("A5", 148, 210, 1));
        arrayList.add(new PaperSize("凭证纸", 240, 140, 2));
        replaceItems(arrayList);
    }
}
