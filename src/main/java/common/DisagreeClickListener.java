package common;

import android.view.View;

import com.zalvobex.cloud.print.ui.init.WebActivity;

import app.print.Logger;
import app.print.StringIds;

/**
 * "Disagree" on the location permission dialog of WebActivity: hides the dialog, says why the page
 * needs the permission, and closes the page.
 */
public final class DisagreeClickListener implements View.OnClickListener {
    public final WebActivity activity;

    public DisagreeClickListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.permissionDialog.dismissDialog();
        Logger.showMessage(activity, StringIds.perm_content);
        activity.finish();
    }
}
