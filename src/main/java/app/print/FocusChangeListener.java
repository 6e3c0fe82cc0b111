/*
 * Routes focus changes to one of three widgets by kind, casting target to the matching class, so a
 * wrong pairing fails with ClassCastException on the first focus change. Each branch shows its
 * clear icon or end icon only while the view is focused. The first two branches also require
 * non-empty text.
 */
package app.print;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalvobex.cloud.print.view.CusEditText;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    /**
     * type picks both the branch in onFocusChange and the class that target must have: 0 is
     * ClearTextEndIconDelegate, 1 CusEditText, any other DropdownMenuDelegate.
     */
    public FocusChangeListener(Object view, int type) {
        kind = type;
        target = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 0: {
                // v is cast to EditText, so this branch works only when the listener is set on an
                // EditText.
                boolean showClearIcon =
                        !TextUtils.isEmpty(((EditText) v).getText()) && hasFocus;
                ClearTextEndIconDelegate delegate = (ClearTextEndIconDelegate) target;
                delegate.animateEndIcon(showClearIcon);

                break;
            }
            case 1: {
                CusEditText passwordEditText = (CusEditText) target;
                // Records the focus on the widget itself; losing focus always hides the clear
                // drawable.
                passwordEditText.focused = hasFocus;

                if (hasFocus) {
                    boolean hasPwd = passwordEditText.getText().toString().length() >= 1;
                    passwordEditText.setClearDrawableVisible(hasPwd);
                } else {
                    passwordEditText.setClearDrawableVisible(false);
                }
                break;
            }
            default: {
                DropdownMenuDelegate delegate = (DropdownMenuDelegate) target;
                delegate.inputLayout.setEndIconActivated(hasFocus);
                // On focus loss the popup is hidden and popupDirty is reset to false.
                if (!hasFocus) {
                    delegate.setPopupShowing(false);
                    delegate.popupDirty = false;
                }
                break;
            }
        }
    }
}
