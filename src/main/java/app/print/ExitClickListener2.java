package app.print;

import android.view.View;

import com.zalvobex.cloud.print.ui.main.home.ScanCodeActivity1;

/**
 * @desc 界面关闭监听
 */
 public final class ExitClickListener2 implements View.OnClickListener {
    public final ScanCodeActivity1 activity;

    public ExitClickListener2(ScanCodeActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, then the message is shown while the activity can still
        // provide context.
        activity.permissionDialog.dismissDialog();
        Logger.showMessage(activity, StringIds.perm_content);
        activity.finish();
    }

}
