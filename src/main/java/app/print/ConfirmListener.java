package app.print;

import android.view.View;

import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

/**
 * Confirm button of DocumentPrintActivity's paper check dialog: closes the dialog, then runs the
 * wrapped listener.
 */
public final class ConfirmListener implements View.OnClickListener {
    public final DocumentPrintActivity activity;
    public final View.OnClickListener delegate;

    public ConfirmListener(DocumentPrintActivity activity, View.OnClickListener delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
        activity.paperDialog.dismissDialog();
        delegate.onClick(v);
    }
}
