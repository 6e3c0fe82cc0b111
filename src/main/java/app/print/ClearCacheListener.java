/*
 * Click handler for SettingActivity that shows "0B" as the cache size, deletes the cache path
 * reported by the presenter's model, and dismisses the activity's dialog.
 */
package app.print;

import android.view.View;

import com.zalvobex.cloud.print.ui.main.my.SettingActivity;

import java.io.File;

public final class ClearCacheListener implements View.OnClickListener{
    public final SettingActivity activity;

    public ClearCacheListener(SettingActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final SettingActivity acty = activity;
        acty.binding.tvSize.setText("0B");
        // Throws ClassCastException if the presenter is not a PrinterSearchPresenter or its model
        // is not an AdapterCallback.
        BasePresenter presenter = (PrinterSearchPresenter) acty.presenter;
        // Delete the cache directory
        FileUtils.deleteFile(new File(((AdapterCallback) presenter.model).getCachePath()));
        acty.dialog.dismissDialog();
    }
}
