package app.print;

import android.view.View;

/**
 * The cancel button of a BaseDialog: dismisses the dialog.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final BaseDialog dialog;

    public CancelClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
    }
}
