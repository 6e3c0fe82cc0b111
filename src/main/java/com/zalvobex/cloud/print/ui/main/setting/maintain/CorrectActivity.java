/*
 * Calibration screen opened from printer maintenance. The back and set buttons share
 * CorrectClickListener and are told apart by the flags 0 and 1. The outcome arrives through the
 * MaintainView callbacks. A failed connection closes the screen. A successful command returns
 * RESULT_OK to the caller and closes, while a failed one only shows a toast so the user can retry.
 */
package com.zalvobex.cloud.print.ui.main.setting.maintain;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.databinding.ActivityMaintainCorrectBinding;

import app.print.BasePresenter;
import app.print.CorrectClickListener;
import app.print.MaintainView;
import app.print.PrinterPresenter;
import app.print.Logger;

//校准
public class CorrectActivity extends BaseActivity<PrinterPresenter> implements MaintainView{
    public static final int DEFAULT_CODE = 0;
    public ActivityMaintainCorrectBinding binding;
    public int maintainType;

    @Override
    public final void initData(@Nullable Bundle state) {
        binding.viewBack.ibBack.setOnClickListener(new CorrectClickListener(this, 0));
        binding.btSet.setOnClickListener(new CorrectClickListener(this, 1));
    }

    @Override
    public final void initView(@Nullable Bundle state) {
        // If the caller passes no "type" extra, 1 is used.
        maintainType = getIntent().getIntExtra("type", 1);
    }

    @Override
    public final ViewBinding getViewBinding() {
        binding = ActivityMaintainCorrectBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PrinterPresenter();
    }

    //连接
    @Override
    public final void onConnect(int code) {
        if(code != 0) {
            //连接失败
            Logger.showToast(this, "连接异常", Toast.LENGTH_SHORT);
            finish();
        }
    }

    //指令发送结果
    @Override
    public final void onCommandResult(int code) {
        onHide();
        if(code == 0) {
            Logger.showToast(this, "校准成功", Toast.LENGTH_SHORT);
            // RESULT_OK tells the launching screen that calibration succeeded.
            setResult(RESULT_OK);
            finish();
        } else {
            Logger.showToast(this, "校准失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * State and disconnect events are ignored on this screen.
     */
    @Override
    public final void onState(int state) {

    }

    @Override
    public final void onDisconnect() {

    }
}
