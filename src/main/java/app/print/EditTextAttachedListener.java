package app.print;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Sets an end icon up on the EditText a TextInputLayout gets. Kind 0 is the clear-text icon of a
 * ClearTextEndIconDelegate; any other kind the password toggle of a PasswordToggleEndIconDelegate.
 */
public final class EditTextAttachedListener implements TextInputLayout.OnEditTextAttachedListener {
    public final EndIconDelegate delegate;
    public final int kind;

    public EditTextAttachedListener(EndIconDelegate delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }

    @Override
    public void onEditTextAttached(TextInputLayout textInputLayout) {
        EditText editText = textInputLayout.getEditText();
        switch (kind) {
            case 0: {
                // The clear icon shows only while the focused field holds text; the watcher is
                // removed first so it is never added twice.
                ClearTextEndIconDelegate clearText = (ClearTextEndIconDelegate) delegate;
                textInputLayout.setEndIconVisible(editText.hasFocus() && editText.getText().length() > 0);
                textInputLayout.setEndIconCheckable(false);
                editText.setOnFocusChangeListener(clearText.focusChangeListener);
                editText.removeTextChangedListener(clearText.textWatcher);
                editText.addTextChangedListener(clearText.textWatcher);
                return;
            }
            default: {
                // The toggle is checked while the password is shown in plain text.
                PasswordToggleEndIconDelegate passwordToggle = (PasswordToggleEndIconDelegate) delegate;
                textInputLayout.setEndIconVisible(true);
                textInputLayout.setEndIconCheckable(true);
                delegate.endIconView.setChecked(!PasswordToggleEndIconDelegate.isPasswordTransformation(passwordToggle));
                editText.removeTextChangedListener(passwordToggle.textWatcher);
                editText.addTextChangedListener(passwordToggle.textWatcher);
            }
        }
    }
}
