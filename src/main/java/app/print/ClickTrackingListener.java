/*
 * Wraps a click listener so that each click first dismisses the activity's hintDialog and then
 * runs the delegate with the same view.
 */
package app.print;

import android.view.View;

import com.zalvobex.cloud.print.ui.init.print.InitPrintActivity;

public final class ClickTrackingListener implements View.OnClickListener {
    public final InitPrintActivity activity;
    public final View.OnClickListener delegate;

    public ClickTrackingListener(InitPrintActivity t, View.OnClickListener callback) {
        activity = t;
        delegate = callback;
    }

    @Override
    public void onClick(View v) {
        activity.hintDialog.dismissDialog();
        delegate.onClick(v);
    }
}
