/*
 * Account deletion screen. The back and delete buttons get DestroyAccountClickListener kinds 0 and
 * 1, and the checkbox gets CheckChangeListener kind 1. The presenter reports back through
 * onResult. A successful result with code 0 stops the MQTT service, shows a toast and closes the
 * screen. Any other result is ignored here. If the dialog field is set, it is dismissed when the
 * activity is destroyed.
 */
package com.zalvobex.cloud.print.ui.main.my;

import android.os.Bundle;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.databinding.ActivityDestroyAccountBinding;
import com.zalvobex.cloud.print.server.MyMQTTService;

import app.print.BasePresenter;
import app.print.CheckChangeListener;
import app.print.ConfigDialog;
import app.print.DestroyAccountClickListener;
import app.print.Logger;
import app.print.PrintSettingView;
import app.print.PrinterSearchPresenter;

public class DestroyAccountActivity extends BaseActivity<PrinterSearchPresenter> implements PrintSettingView {

    public static final int REQUEST_CODE = 0;
    public ActivityDestroyAccountBinding binding;
    public ConfigDialog dialog;

    @Override
    public final ViewBinding getViewBinding() {
        binding = ActivityDestroyAccountBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PrinterSearchPresenter();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {

        binding.viewBack.ibBack.setOnClickListener(new DestroyAccountClickListener(this,0));
        binding.btDestroy.setOnClickListener(new DestroyAccountClickListener(this,1));
    }

    @Override
    public final void initView(Bundle savedInstanceState) {

        binding.ckChoose.setOnCheckedChangeListener(new CheckChangeListener(this,1));
    }


    @Override
    public final void onResult(boolean success, int resultCode, Object extra) {
        // Only code 0 is handled. Failures and other codes leave the screen open with no message.
        if (resultCode == 0) {
            if (success) {
                MyMQTTService.stopService(this);

                Logger.showToast(this, "账号注销成功", Toast.LENGTH_SHORT);
                finish();

            }
        }
    }

    @Override
    public final void onDestroy() {
        // The dialog is dismissed before super.onDestroy so that it does not outlive the
        // activity's window.
        if (dialog != null) {
            dialog.dismissDialog();
        }

        super.onDestroy();
    }
}
