/*
 * Handles clicks on the settings screen by action number. Action 0 finishes the activity. Actions
 * 1 and 4 open FeedbackActivity or DestroyAccountActivity, but only for a logged-in user. Action 2
 * requests the version through the presenter's API. Action 3 shows a confirm dialog wired to
 * ClearCacheListener, and any other value opens AboutActivity.
 */
package app.print;

import android.content.Intent;
import android.view.View;

import com.zalvobex.cloud.print.ui.main.my.AboutActivity;
import com.zalvobex.cloud.print.ui.main.my.DestroyAccountActivity;
import com.zalvobex.cloud.print.ui.main.my.FeedbackActivity;
import com.zalvobex.cloud.print.ui.main.my.SettingActivity;

public final class SettingClickListener implements View.OnClickListener {
    public final int action;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                int requestCode = SettingActivity.REQUEST_CODE;
                activity.finish();
                break;
            case 1:
                requestCode = SettingActivity.REQUEST_CODE;
                // A user who is not logged in gets a toast instead of the new screen.
                if (!((PrinterSearchPresenter) activity.presenter).isLoggedIn()) {
                    Logger.showToast(activity, "\u8bf7\u5148\u767b\u5f55", 0);
                } else {
                    activity.startActivity(new Intent(activity, FeedbackActivity.class));
                }
                break;
            case 2:
                requestCode = SettingActivity.REQUEST_CODE;
                PrinterSearchPresenter presenter = (PrinterSearchPresenter) activity.presenter;
                // The presenter's model must be an AdapterCallback to reach getApi(). The version
                // response is handled by PrintSettingCallback(presenter, 9) together with a
                // RequestCallback.
                presenter.request(((AdapterCallback) presenter.model).getApi().getVersion(), new PrintSettingCallback(presenter, 9), new RequestCallback(presenter, true, 3), true);
                break;
            case 3:
                // The dialog is created once and then reused. Each click sets its listener and
                // message again, and showDialog runs only if the dialog is not already showing, so
                // a second click while it is open shows nothing more.
                if (activity.dialog == null) activity.dialog = new ConfigDialog(activity);
                activity.dialog.setOnConfirmListener(new ClearCacheListener(activity));
                activity.dialog.setMessage("\u786e\u5b9a\u6e05\u9664\u7f13\u5b58\u6587\u4ef6\u5417?");
                if (!activity.dialog.dialog.isShowing()) {
                    activity.dialog.showDialog();
                    break;
                }
                break;
            case 4:
                requestCode = SettingActivity.REQUEST_CODE;
                if (!((PrinterSearchPresenter) activity.presenter).isLoggedIn()) {
                    Logger.showToast(activity, "\u8bf7\u5148\u767b\u5f55", 0);
                } else {
                    activity.startActivity(new Intent(activity, DestroyAccountActivity.class));
                }
                break;
            default:
                requestCode = SettingActivity.REQUEST_CODE;
                activity.startActivity(new Intent(activity, AboutActivity.class));
                break;
        }
    }
}
