/*
 * Click handler for the print settings tip dialog. It first dismisses the dialog, then opens the
 * system location settings through the activity's result launcher, so any result returns to that
 * activity.
 */
package app.print;

import android.content.Intent;
import android.view.View;

import com.zalvobex.cloud.print.ui.main.setting.PrintSettingActivity;

// Closes the tip dialog and opens the system location settings.
public final class LocationSettingsClickListener implements View.OnClickListener {
    public final PrintSettingActivity activity;

    public LocationSettingsClickListener(PrintSettingActivity printSettingActivity) {
        this.activity = printSettingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrintSettingActivity printSettingActivity = this.activity;
        printSettingActivity.tipDialog.dismissDialog();
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        printSettingActivity.activityLauncher.launch(intent);
    }
}
