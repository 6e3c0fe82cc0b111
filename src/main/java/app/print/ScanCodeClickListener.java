/*
 * Click handler built from either scan screen, capturing that activity and its PermissionDialog at
 * construction. On click it dismisses the dialog, then asks for the CAMERA permission through
 * EasyPermissions with the activity's rationale text. It uses request code 112, which the
 * activity's permission callbacks will receive.
 */
package app.print;

import android.app.Activity;
import android.view.View;

import com.zalvobex.cloud.print.ui.main.home.ScanCodeActivity;
import com.zalvobex.cloud.print.ui.main.home.ScanCodeActivity1;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * "Agree" on the camera permission dialog of either scan screen.
 */
public final class ScanCodeClickListener implements View.OnClickListener {
    public final Activity activity;
    public final PermissionDialog permissionDialog;

    public ScanCodeClickListener(
            ScanCodeActivity activity) {
        this.activity = activity;
        // The dialog reference is taken when the listener is built, so the activity's
        // permissionDialog must already exist by then, and a later replacement is not seen.
        this.permissionDialog = activity.permissionDialog;
    }

    public ScanCodeClickListener(ScanCodeActivity1 activity) {
        this.activity = activity;
        this.permissionDialog = activity.permissionDialog;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.activity;
        permissionDialog.dismissDialog();
        EasyPermissions.requestPermissions(activity,
                activity.getString(R.string.perm_camera),
                112, "android.permission.CAMERA");
    }
}
