/*
 * Click handler for the force-update dialog: it dismisses that dialog, shows a progress dialog
 * cached on the activity, and asks the presenter to download the package named by data.
 */
package app.print;

import android.view.View;

import com.zalvobex.cloud.print.ui.main.MainActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final String data;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, String data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        activity.forceUpdateDialog.dismissDialog();
        if (activity.loadingDialog2 == null) {
            activity.loadingDialog2 = new UpdateProgressDialog(activity);
            // The confirm listener is attached only when the dialog is first built, so it keeps
            // the data of the first click.
            activity.loadingDialog2.confirmButton.setOnClickListener(new MainClickListener(activity, data));
        }
        if (!activity.loadingDialog2.dialog.isShowing()) {
            activity.loadingDialog2.showDialog();
        }
        ((PrinterSearchPresenter) activity.presenter).downloadPackage(data, activity);
    }

}
