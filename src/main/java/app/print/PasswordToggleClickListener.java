/*
 * Toggles an input field between masked and plain text when the end icon is clicked, then
 * refreshes the icon's drawable state so it reflects the new mode.
 */
package app.print;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class PasswordToggleClickListener implements View.OnClickListener {
    public final PasswordToggleEndIconDelegate host;

    public PasswordToggleClickListener(PasswordToggleEndIconDelegate host) {
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        EditText editText = this.host.inputLayout.getEditText();
        // There is nothing to toggle when the layout has no EditText.
        if (editText == null) {
            return;
        }
        // Saved before swapping the transformation method, which can move the cursor, and restored
        // below; -1 means no selection and is skipped.
        int selectionEnd = editText.getSelectionEnd();
        if (PasswordToggleEndIconDelegate.isPasswordTransformation(this.host)) {
            editText.setTransformationMethod(null);
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (selectionEnd >= 0) {
            editText.setSelection(selectionEnd);
        }
        TextInputLayout layout = this.host.inputLayout;
        layout.refreshEndIconDrawableState();
    }
}
