package app.print;

import android.view.View;

import com.zalvobex.cloud.print.view.CusEditText;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final Object target;
    public final int kind;

    /**
     * type picks both the branch in onFocusChange and the class that target must have; 1 is
     * CusEditText, other types do nothing.
     */
    public FocusChangeListener(Object view, int type) {
        kind = type;
        target = view;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (kind) {
            case 1: {
                // The focus flag is stored before the clear drawable's visibility is updated.
                CusEditText passwordEditText = (CusEditText) target;
                passwordEditText.focused = hasFocus;

                if (hasFocus) {
                    // Any password of one character or more shows the clear drawable.
                    boolean hasPwd = passwordEditText.getText().toString().length() >= 1;
                    passwordEditText.setClearDrawableVisible(hasPwd);
                } else {
                    passwordEditText.setClearDrawableVisible(false);
                }
                break;
            }
        }
    }
}
