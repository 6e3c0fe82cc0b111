/*
 * Handles the disagree click on the camera permission dialog of either scan screen: it dismisses
 * the dialog, shows the perm_content message and finishes the activity.
 */
package app.print;

import android.app.Activity;
import android.view.View;

import com.zalvobex.cloud.print.ui.main.home.ScanCodeActivity;
import com.zalvobex.cloud.print.ui.main.home.ScanCodeActivity1;

/**
 * @desc 界面关闭监听 ("disagree" on the camera permission dialog of either scan screen)
 */
 public final class ExitClickListener2 implements View.OnClickListener {
    public final Activity activity;
    public final PermissionDialog permissionDialog;

    public ExitClickListener2(ScanCodeActivity1 activity) {
        this.activity = activity;
        // The dialog is read from the activity when the listener is built, so it must already
        // exist by then; a dialog the activity assigns later is not seen here.
        this.permissionDialog = activity.permissionDialog;
    }

    public ExitClickListener2(ScanCodeActivity activity) {
        this.activity = activity;
        this.permissionDialog = activity.permissionDialog;
    }

    @Override
    public void onClick(View v) {
        permissionDialog.dismissDialog();
        Logger.showMessage(activity, StringIds.perm_content);
        activity.finish();
    }

}
