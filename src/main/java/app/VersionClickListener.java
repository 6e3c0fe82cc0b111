package app;

import android.view.View;
import android.widget.Toast;

import com.zalvobex.cloud.print.ui.main.my.AboutActivity;

import app.print.Logger;

/**
 * Tap on the about screen's version line: tells the installed version code.
 */
public final class VersionClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public VersionClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Logger.showToast(activity, "当前版本号：" + Logger.getVersionCode(activity), Toast.LENGTH_SHORT);
    }
}
