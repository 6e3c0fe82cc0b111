package app.print;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.widget.AutoCompleteTextView;

import androidx.core.content.ContextCompat;

import com.zalvobex.cloud.print.ui.main.my.FeedbackActivity;
import com.zalvobex.cloud.print.view.CusEditText;

/**
 * One watcher serves several unrelated targets, and type selects both the behavior and the cast.
 * Type 0 expects ClearTextEndIconDelegate, 1 CusEditText, 2 FeedbackActivity, 3
 * DropdownMenuDelegate and 4 PasswordToggleEndIconDelegate; other types do nothing. A mismatched
 * pair throws ClassCastException on the first text event.
 */
public final class TextWatcherAdapter implements TextWatcher {

    public final int type;
    public final Object target;

    public TextWatcherAdapter(Object object, int type) {
        this.type = type;
        this.target = object;
    }

    private final void applyEditable(Editable editable) {
    }

    private final void skipSuffixBeforeChange(CharSequence charSequence, int start, int count, int after) {
    }

    private final void skipPasswordBeforeChange(CharSequence charSequence, int start, int count, int after) {
    }

    private final void skipFeedbackBeforeChange(CharSequence charSequence, int start, int count, int after) {
    }

    private final void skipCounterBeforeChange(CharSequence charSequence, int start, int count, int after) {
    }

    private final void skipSuffixOnChange(CharSequence charSequence, int start, int before, int count) {
    }

    private final void skipCounterOnChange(CharSequence charSequence, int start, int before, int count) {
    }

    private final void resetEditable(Editable editable) {
    }

    /**
     * Only types 0 and 3 react after a change.
     */
    public void afterTextChanged(Editable editable) {
        switch (this.type) {
            case 0:
                ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) this.target;
                CharSequence charSequence = delegate.inputLayout.getSuffixText();
                // animateEndIcon is called only while no suffix text is set; it receives true for
                // non-empty text.
                if (charSequence == null) {
                    delegate.animateEndIcon(editable.length() > 0);
                    return;
                }
                return;
            case 1:
            case 2:
                return;
            case 3:
                // Once the edit has been handled, the end icon is checked if the dropdown shows.
                AutoCompleteTextView editText = (AutoCompleteTextView) ((DropdownMenuDelegate) this.target).inputLayout.getEditText();
                editText.post(new TaskRunnable2(1, this, editText));
                return;
        }
    }

    /**
     * Only type 4 reacts before a change: the password toggle is checked while the text shows.
     */
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (this.type) {
            case 0:
            case 1:
            case 2:
                return;
            case 4:
                PasswordToggleEndIconDelegate passwordToggle = (PasswordToggleEndIconDelegate) this.target;
                passwordToggle.endIconView.setChecked(!PasswordToggleEndIconDelegate.isPasswordTransformation(passwordToggle));
                return;
            default:
                return;
        }
    }

    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (this.type) {
            case 0:
                return;
            case 1:
                // Clearing the field in password mode masks the text again and restores the hide
                // icon. Visibility therefore resets whenever the field becomes empty.
                if (charSequence.length() == 0 && ((CusEditText) this.target).passwordMode) {
                    ((CusEditText) this.target).setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ((CusEditText) this.target).passwordDrawable = ContextCompat.getDrawable(((CusEditText) this.target).getContext(), IconResources.icon_pwd_hide);
                    ((CusEditText) this.target).passwordVisible = false;
                    ((CusEditText) this.target).passwordDrawable.setBounds(0, 0, ((CusEditText) this.target).passwordDrawable.getIntrinsicWidth(), ((CusEditText) this.target).passwordDrawable.getIntrinsicHeight());
                }
                // The clear icon shows only while there is text to clear.
                if (((CusEditText) this.target).clearIconEnabled) {
                    ((CusEditText) this.target).setClearDrawableVisible(charSequence.length() > 0);
                    return;
                }
                return;
            case 2:
                ((FeedbackActivity) this.target).binding.btSubmit.setEnabled(!TextUtils.isEmpty(charSequence));
                return;
            default:
                return;
        }
    }
}
