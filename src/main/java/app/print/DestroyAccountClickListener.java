/*
 * Click handler shared by buttons of DestroyAccountActivity, with the branch chosen by action.
 * Action 0 closes the screen. Any other value requires the agreement checkbox, then shows a
 * confirmation dialog that is created on first use and wired to DestroyAccountConfirmListener.
 */
package app.print;

import android.view.View;

import com.zalvobex.cloud.print.ui.main.my.DestroyAccountActivity;

public final class DestroyAccountClickListener implements View.OnClickListener {
    public final int action;
    public final DestroyAccountActivity activity;

    public DestroyAccountClickListener(
            DestroyAccountActivity activity,
            int i)  {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DestroyAccountActivity activity = this.activity;
        int i = this.action;
        switch (i ) {
            case 0:
                int unused = DestroyAccountActivity.REQUEST_CODE;
                activity.finish();
                return;
            default:
                // If the box is unchecked, it shows a toast asking the user to read and agree
                // first, and stops there.
                if (!activity.binding.ckChoose.isChecked()) {
                    Logger.showToast(activity, "请先阅读并同意以上内容", 0);
                    return;
                }
                // The dialog is created once and cached on the activity, so its confirm listener
                // is attached only once and later clicks reuse it.
                if (activity.dialog == null) {
                    activity.dialog = new ConfigDialog(activity);
                    activity.dialog.setOnConfirmListener(new DestroyAccountConfirmListener(
                            activity));
                }
                activity.dialog.setMessage("确定要注销账号吗？");
                // This check keeps repeated taps from showing the dialog a second time.
                if (!activity.dialog.dialog.isShowing()) {
                    activity.dialog.showDialog();
                    return;
                }
                return;
        }
    }
}
