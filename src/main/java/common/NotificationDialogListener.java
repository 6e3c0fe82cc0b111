package common;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.zalvobex.cloud.print.ui.main.MainActivity;

/**
 * "去开启" on the notification-permission dialog: opens the system's notification settings of this
 * app, where the user can allow the print-result notifications.
 */
public final class NotificationDialogListener implements View.OnClickListener {
    public final MainActivity activity;

    public NotificationDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.notificationDialog.dismissDialog();
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }
}
