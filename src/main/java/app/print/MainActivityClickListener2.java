/*
 * Click handler that first dismisses the activity's force-update dialog and then calls
 * checkNotificationPermission on the same activity.
 */
package app.print;

import android.view.View;

import com.zalvobex.cloud.print.ui.main.MainActivity;

public final class MainActivityClickListener2 implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityClickListener2(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        MainActivity activity = this.activity;
        activity.forceUpdateDialog.dismissDialog();
        activity.checkNotificationPermission();
    }
}
