package common;

import android.Manifest;
import android.view.View;

import com.zalvobex.cloud.print.ui.init.WebActivity;

import app.print.StringIds;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * "Agree" on the location permission dialog of WebActivity: hides the dialog and asks the system
 * for the permission under request code 113, which WebActivity.writeTask resumes on.
 */
public final class AgreeClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public AgreeClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.permissionDialog.dismissDialog();
        EasyPermissions.requestPermissions(activity, activity.getString(StringIds.perm_location1),
                113, Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
