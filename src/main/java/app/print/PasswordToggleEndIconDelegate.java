/*
 * End-icon delegate for a TextInputLayout that shows an eye icon for toggling password visibility.
 * setUp installs the icon, its description and its click handler, and registers listeners for
 * EditText attachment and end-icon changes. It also applies password masking when the current
 * field's input type is one of four exact values. isPasswordTransformation lets the listeners ask
 * whether the field is currently masked.
 */
package app.print;

import android.graphics.drawable.Drawable;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.google.android.material.textfield.TextInputLayout;

public final class PasswordToggleEndIconDelegate extends EndIconDelegate {
    public final EditTextAttachedListener editTextAttachedListener = new EditTextAttachedListener(this, 1);
    public final EditTextAttachedListener endIconChangedListener = new EditTextAttachedListener(this, 2);
    public final IndexedItem accessibilityListener = new IndexedItem(this, 2);
    /**
     * Before each edit, sets the toggle's checked state from the field's transformation method.
     */
    public final TextWatcherAdapter textWatcher = new TextWatcherAdapter(this, 4);

    public PasswordToggleEndIconDelegate(TextInputLayout layout) {
        super(layout);
    }

    public static boolean isPasswordTransformation(PasswordToggleEndIconDelegate delegate) {
        // Returns false when the layout has no EditText yet, so callers treat a missing field as
        // unmasked.
        TextView editText = delegate.inputLayout.getEditText();
        return editText != null && (editText.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Override
    public final void setUp() {
        Drawable icon = AppCompatResources.getDrawable(context, R.drawable.design_password_eye);
        TextInputLayout layout = this.inputLayout;
        layout.setEndIconDrawable(icon);
        layout.setEndIconContentDescription(layout.getResources().getText(R.string.password_toggle_content_description));
        layout.setEndIconOnClickListener(new PasswordToggleClickListener(this));
        layout.addOnEditTextAttachedListener(this.endIconChangedListener);
        // If an EditText is already attached, the listener is called directly, because it was
        // added after that state existed.
        if (layout.getEditText() != null) {
            this.endIconChangedListener.onEditTextAttached(layout);
        }
        layout.addOnEndIconChangedListener(this.accessibilityListener);
        TextView editText = layout.getEditText();
        if (editText != null) {
            int type = editText.getInputType();
            // Only these four exact input type values get masking. A value that combines one of
            // them with other flags does not match and keeps its current transformation method.
            if (type == 16 || type == 128 || type == 144 || type == 224) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }
}
