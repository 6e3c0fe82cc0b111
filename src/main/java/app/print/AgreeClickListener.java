package app.print;

import android.Manifest;
import android.os.Build;
import android.view.View;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * "Agree" on the storage permission dialog of the file and image pickers: hides the dialog and
 * asks the system for read access under request code 111, which the picker's writeTask resumes
 * on. The image picker asks for READ_MEDIA_IMAGES from Android 13 on, as it checks it.
 */
public final class AgreeClickListener implements View.OnClickListener {
    public final BaseBluetoothFragment fragment;
    public final PermissionDialog dialog;
    public final String rationale;
    public final String permission;

    public AgreeClickListener(ChooseFileFragment fragment) {
        this.fragment = fragment;
        this.dialog = fragment.permissionDialog;
        this.rationale = fragment.getString(StringIds.perm_write_file);
        this.permission = Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public AgreeClickListener(ChooseImageFragment fragment) {
        this.fragment = fragment;
        this.dialog = fragment.permissionDialog;
        this.rationale = fragment.getString(StringIds.perm_write_img);
        this.permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissDialog();
        EasyPermissions.requestPermissions(fragment, rationale, 111, permission);
    }
}
