/*
 * Handles a click in a DropdownEditText's popup list: it resolves the chosen item, applies it to
 * the field, forwards the click to the field's own item listener if one is set, and closes the
 * popup.
 */
package app.print;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.ListPopupWindow;

public final class PopupItemClickListener implements AdapterView.OnItemClickListener {
    public final DropdownEditText popupWindow;

    public PopupItemClickListener(DropdownEditText popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int n, long n2) {
        DropdownEditText autoCompleteDropdownMenu = this.popupWindow;
        // A negative position means no adapter row was given, so the popup's current selection is
        // used instead.
        Object object = n < 0 ? this.popupWindow.listPopup.getSelectedItem() : autoCompleteDropdownMenu.getAdapter().getItem(n);
        DropdownEditText.applySelection(autoCompleteDropdownMenu, object);
        AdapterView.OnItemClickListener onItemClickListener = autoCompleteDropdownMenu.getOnItemClickListener();
        if (onItemClickListener != null) {
            ListPopupWindow listPopupWindow = this.popupWindow.listPopup;
            // When view is missing or position is negative, view, position and id all come from
            // the popup's selection, so the forwarded click is consistent.
            if (view == null || n < 0) {
                view = listPopupWindow.getSelectedView();
                n = listPopupWindow.getSelectedItemPosition();
                n2 = listPopupWindow.getSelectedItemId();
            }
            onItemClickListener.onItemClick(listPopupWindow.getListView(), view, n, n2);
        }
        // Runs whether or not a listener was set.
        this.popupWindow.listPopup.dismiss();
    }
}
