/*
 * Click handler that closes the activity's dialog first, then launches the system request to turn
 * Bluetooth on through the activity's result launcher.
 */
package app.print;

import android.content.Intent;
import android.view.View;

import com.zalvobex.cloud.print.ui.main.setting.MaintainActivity;

public final class BluetoothEnableClickListener implements View.OnClickListener {
    public final MaintainActivity activity;

    public BluetoothEnableClickListener(MaintainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MaintainActivity maintainAct = this.activity;
        maintainAct.dialog.dismissDialog();
        maintainAct.permissionLauncher.launch(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"));
    }
}
