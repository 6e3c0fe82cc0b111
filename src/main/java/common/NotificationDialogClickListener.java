package common;

import android.view.View;

import com.zalvobex.cloud.print.ui.main.MainActivity;

import app.print.AdapterCallback;
import app.print.NamedItem;
import app.print.PrinterSearchPresenter;

/**
 * "不再提醒" on the notification-permission dialog: stores false under the key that
 * MainActivity.checkNotificationPermission reads, so the dialog does not come back.
 */
public final class NotificationDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public NotificationDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NamedItem model = (NamedItem) ((PrinterSearchPresenter) activity.presenter).model;
        ((AdapterCallback) model.delegate).putBoolean(model.label, false);
        activity.notificationDialog.dismissDialog();
    }
}
