/*
 * Routes runtime permission results through EasyPermissions, which calls back onPermissionsGranted
 * or onPermissionsDenied on this activity. Grants are ignored, and denials are forwarded to
 * onActivityResult.
 */
package com.zalvobex.cloud.print.base;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class EasyPermissionActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                 @NonNull int[] grantResults) {
        // The super call runs first so the activity's default handling, including fragments, still
        // sees the result.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Final and empty, so subclasses cannot react to grants here.
     */
    @Override
    public final void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public final void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Denial is routed into onActivityResult with the app-settings request code and a null
        // intent, so handlers there must accept null data.
        onActivityResult(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE, RESULT_OK, null);
    }
}
