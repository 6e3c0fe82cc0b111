package app.print;

import android.view.View;

import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

/**
 * "Disagree" on the storage permission dialog of the file and image pickers: hides the dialog and
 * leaves the picker, which cannot list anything without the permission.
 */
public final class DisagreeClickListener implements View.OnClickListener {
    public final DocumentPrintActivity activity;
    public final PermissionDialog dialog;

    public DisagreeClickListener(ChooseFileFragment fragment) {
        this.activity = fragment.activity;
        this.dialog = fragment.permissionDialog;
    }

    public DisagreeClickListener(ChooseImageFragment fragment) {
        this.activity = fragment.activity;
        this.dialog = fragment.permissionDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
        activity.navigateBack();
    }
}
