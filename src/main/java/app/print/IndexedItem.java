package app.print;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Pairs an item with its position. Both fields are fixed at construction. The item is an end icon
 * delegate, and index its kind: 0 the clear-text icon, 1 the dropdown menu, any other the password
 * toggle. When the layout's end icon changes away from that icon, what the icon set on the EditText
 * is undone; its text watcher is removed in a posted TaskRunnable2 (kinds 0, 2 and 5).
 */
public final class IndexedItem implements TextInputLayout.OnEndIconChangedListener {
    public final int index;
    public final EndIconDelegate item;

    public IndexedItem(EndIconDelegate endIconDelegate, int i) {
        this.index = i;
        this.item = endIconDelegate;
    }

    @Override
    public void onEndIconChanged(TextInputLayout textInputLayout, int previousIcon) {
        EditText editText = textInputLayout.getEditText();
        if (editText == null) {
            return;
        }
        switch (index) {
            case 0: {
                if (previousIcon == TextInputLayout.END_ICON_CLEAR_TEXT) {
                    ClearTextEndIconDelegate clearText = (ClearTextEndIconDelegate) item;
                    editText.post(new TaskRunnable2(0, this, editText));
                    if (editText.getOnFocusChangeListener() == clearText.focusChangeListener) {
                        editText.setOnFocusChangeListener(null);
                    }
                }
                return;
            }
            case 1: {
                if (previousIcon == TextInputLayout.END_ICON_DROPDOWN_MENU) {
                    editText.post(new TaskRunnable2(2, this, editText));
                }
                return;
            }
            default: {
                // The toggle may have shown the password in plain text: it is masked again.
                if (previousIcon == TextInputLayout.END_ICON_PASSWORD_TOGGLE) {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    editText.post(new TaskRunnable2(5, this, editText));
                }
            }
        }
    }
}
