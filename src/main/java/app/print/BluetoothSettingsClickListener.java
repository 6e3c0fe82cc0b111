/*
 * Handles a click by dismissing the print-setting activity's dialog and then opening the system
 * Bluetooth settings screen through the standard settings intent action.
 */
package app.print;

import android.content.Intent;
import android.view.View;

import com.zalvobex.cloud.print.ui.main.setting.PrintSettingActivity;

public final class BluetoothSettingsClickListener implements View.OnClickListener {
    /**
     * Activity that owns the dialog and starts the settings screen.
     */
    public final PrintSettingActivity activity;

    public BluetoothSettingsClickListener(PrintSettingActivity printSettingActivity) {
        this.activity = printSettingActivity;
    }

    @Override
    public void onClick(View view) {
        PrintSettingActivity printSettingActivity = this.activity;
        printSettingActivity.settingDialog.dismissDialog();
        printSettingActivity.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
    }
}
