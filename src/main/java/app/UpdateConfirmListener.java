package app;

import android.view.View;

import com.zalvobex.cloud.print.ui.main.my.SettingActivity;

import app.print.PrinterSearchPresenter;
import app.print.UpdateProgressDialog;

/**
 * Confirm button of the settings screen's "检测到新版本" dialog: shows the download progress dialog
 * and downloads the new package from url; the dialog's stop button cancels the download. Progress,
 * failure and the finished file reach the activity as a CallbackHolder.
 */
public final class UpdateConfirmListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final String url;

    public UpdateConfirmListener(SettingActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismissDialog();
        if (activity.updater == null) {
            activity.updater = new UpdateProgressDialog(activity);
        }
        // Set on every confirm, so stop always cancels the download of this url.
        activity.updater.confirmButton.setOnClickListener(stop -> {
            activity.updater.dismissDialog();
            PrinterSearchPresenter.cancelDownload(url);
        });
        if (!activity.updater.dialog.isShowing()) {
            activity.updater.showDialog();
        }
        ((PrinterSearchPresenter) activity.presenter).downloadPackage(url, activity);
    }
}
