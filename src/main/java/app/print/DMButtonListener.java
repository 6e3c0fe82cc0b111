/*
 * A single click handler that serves two buttons of the DM screen, chosen by index. Index 0 acts
 * as back. Any other index branches on the next button's current label: it sends a command,
 * requests a characteristic read, or closes the screen.
 */
package app.print;

import android.view.View;

import com.zalvobex.cloud.print.ui.main.setting.maintain.DMActivity;

/**
 * 按钮监听
 */
public final class DMButtonListener implements View.OnClickListener {
    public final int index;
    public final DMActivity activity;
    
    public DMButtonListener(DMActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DMActivity activity = this.activity;
        switch (index) {
            case 0:
                int i = DMActivity.DEFAULT_CODE;
                activity.onBackPressed();
                break;
            default:
                // The label is compared with the localized string resources, so the button text
                // must match them exactly. A confirm label first sets dmStep to 2 and then sends
                // command 3 with argument 2.
                if (activity.binding.btNext.getText().toString().equals(activity.getString(StringIds.confirm))) {
                    activity.dmStep = 2;
                    PrinterPresenter printerPresenter = (PrinterPresenter) activity.presenter;
                    printerPresenter.sendCommand(3, 2);
                } else if (activity.binding.btNext.getText().toString().equals(activity.getString(StringIds.next))) {
                    PrinterPresenter printerPresenter2 = (PrinterPresenter) activity.presenter;
                    printerPresenter2.readCharacteristic();
                } else {
                    // Any label other than confirm or next closes the activity.
                    activity.finish();
                }
                break;
        }
    }
}
