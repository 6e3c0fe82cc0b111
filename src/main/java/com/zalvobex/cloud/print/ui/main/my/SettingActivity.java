/*
 * Settings screen that shows the cache size and the version name. Six rows are wired to
 * SettingClickListener kinds 0 to 5: back, feedback, update check, clear cache, delete account and
 * about. An update check returns a VerInfo through onResult. If its number is above the installed
 * version code, a ConfigDialog offers the update, with UpdateConfirmListener holding the download
 * URL. Download progress, error and finish arrive through the CallbackHolder methods, which update
 * or dismiss the updater dialog.
 */
package com.zalvobex.cloud.print.ui.main.my;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.bean.VerInfo;
import com.zalvobex.cloud.print.databinding.ActivitySetBinding;

import java.io.File;

import app.print.BasePresenter;
import app.print.CallbackHolder;
import app.print.ColorUtils2;
import app.print.ConfigDialog;
import app.print.Logger;
import app.print.AdapterCallback;
import app.print.PrintSettingView;
import app.print.PrinterSearchPresenter;
import app.print.SettingClickListener;
import app.UpdateConfirmListener;
import app.print.UpdateProgressDialog;

public class SettingActivity extends BaseActivity<PrinterSearchPresenter> implements PrintSettingView, CallbackHolder {

    public static final int REQUEST_CODE = 0;
    public ActivitySetBinding binding;

    public ConfigDialog dialog;
    public UpdateProgressDialog updater;


    @Override
    public final ViewBinding getViewBinding() {
        binding = ActivitySetBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PrinterSearchPresenter();

    }

    @Override
    public final void initData(Bundle savedInstanceState) {

        // The cache path comes from the presenter's model, which must be an AdapterCallback. The
        // total size of that directory is formatted for display.
        binding.tvSize.setText(ColorUtils2.formatSize(ColorUtils2.getSize(new File(((AdapterCallback) presenter.model).getCachePath()))));
        String versionName =null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup failed, versionName is still null at this point.
        binding.tvVer.setText(versionName);
        binding.viewBack.ibBack.setOnClickListener(new SettingClickListener(this,0));
        binding.reFeedback.setOnClickListener(new SettingClickListener(this,1));
        binding.reCheckUpdate.setOnClickListener(new SettingClickListener(this,2));
        binding.reClear.setOnClickListener(new SettingClickListener(this,3));
        binding.reDestroyAccount.setOnClickListener(new SettingClickListener(this,4));
        binding.reAbout.setOnClickListener(new SettingClickListener(this,5));
    }

    @Override
    public final void initView(Bundle savedInstanceState) {

    }

    @Override
    public final void onResult(boolean success, int resultCode, Object extra) {
        if (success) {
            if (resultCode == 0) {
                VerInfo verInfo = (VerInfo) extra;
                // Example: a server number of 15 against an installed code of 14 offers the
                // update. A server number of 14 or lower shows the up-to-date toast.
                if (verInfo.number > Logger.getVersionCode(this)) {
                    String updateUrl = verInfo.url;
                    // The dialog is created once and then reused, so repeated checks only swap its
                    // listener and message.
                    if (dialog == null) {
                        dialog = new ConfigDialog(this);
                    }
                    // The listener is replaced on every check so that confirming always uses the
                    // URL from the latest check.
                    dialog.setOnConfirmListener(new UpdateConfirmListener(this,updateUrl));
                    dialog.setMessage("检测到新版本，是否升级！");
                    // Checking isShowing avoids calling showDialog again when a second check
                    // returns while the prompt is still open.
                    if (!dialog.dialog.isShowing()) {
                        dialog.showDialog();
                    }
                } else {
                    Logger.showToast(this, "当前已经是最新版本", Toast.LENGTH_SHORT);
                }
            }
        }
    }

    @Override
    public final void onProgress(int percent) {
        // These callbacks need updater to have been assigned before the download began, because
        // nothing in this class creates it.
        updater.setProgress(percent);

    }

    @Override
    public final void onError(String error) {
        updater.dismissDialog();
        Logger.showToast(this, error, Toast.LENGTH_SHORT);

    }

    @Override
    public final void onFinished(String msg) {
        // Error and finish both dismiss the progress dialog first. Errors are then reported by
        // toast, and the finish message through Logger.showMessage.
        updater.dismissDialog();
        Logger.showMessage(SettingActivity.this, msg);
    }

}
