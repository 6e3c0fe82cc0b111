package app.print;

import android.view.View;

import com.zalvobex.cloud.print.ui.main.home.ScanCodeActivity;

import pub.devrel.easypermissions.EasyPermissions;

public final class ScanCodeClickListener implements View.OnClickListener {
    public final ScanCodeActivity activity;

    public ScanCodeClickListener(
            ScanCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ScanCodeActivity activity = this.activity;
        // The explanation dialog is hidden before the system prompt. The permission result comes
        // back to the activity under request code 112.
        activity.permissionDialog.dismissDialog();
        EasyPermissions.requestPermissions(activity,
                activity.getString(R.string.perm_camera),
                112, "android.permission.CAMERA");
    }
}
