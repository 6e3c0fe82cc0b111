/*
 * Hosts a two-fragment maintenance flow. ReplacePTStepFragment is added first, and
 * ReplacePTNextFragment is pushed through showFragment when a command succeeds while stage is 1. A
 * success at stage 2 shows a toast and finishes. stage is kept across recreation under "isNext".
 * Back pops fragments one at a time. Only the pop from the first pushed fragment to the step page
 * sends command (8, 3), with stage set to 3 so its result just hides the loading view.
 */
package com.zalvobex.cloud.print.ui.main.setting.maintain;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.databinding.ActivityMaintainReplacePtBinding;

import app.print.AnimRes;
import app.print.BasePresenter;
import app.print.Logger;
import app.print.MaintainView;
import app.print.PrinterPresenter;
import app.print.ReplaceBackListener;
import app.print.ReplacePTNextFragment;
import app.print.ReplacePTStepFragment;
import app.print.ViewIds;

public class ReplacePTActivity extends BaseActivity<PrinterPresenter> implements MaintainView{
    public static final int DEFAULT_CODE = 0;
    public ActivityMaintainReplacePtBinding binding;
    public int stage = 0;

    @Override
    public final void initData(@Nullable Bundle state) {
        // The step fragment is added only on first creation, because after recreation the
        // FragmentManager restores the existing one.
        if(state == null) {
            ReplacePTStepFragment stepFragment = new ReplacePTStepFragment();
            getSupportFragmentManager().beginTransaction().add(ViewIds.content, stepFragment).commit();
        }
        binding.viewBack.ibBack.setOnClickListener(new ReplaceBackListener(this, 3));
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key gives 0, and no success branch acts on 0.
        stage = savedInstanceState.getInt("isNext");
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("isNext", stage);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void initView(@Nullable Bundle state) {
    }

    @Override
    public final ViewBinding getViewBinding() {
        binding = ActivityMaintainReplacePtBinding.inflate(getLayoutInflater());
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
            if(stage == 1) {
                showFragment(new ReplacePTNextFragment());
            } else {
                if(stage == 2) {
                    Logger.showToast(this, "操作成功", Toast.LENGTH_SHORT);
                    finish();
                }
            }
        } else {
            Logger.showToast(this, "指令发送失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onState(int state) {

    }

    @Override
    public final void onDisconnect() {

    }

    @Override
    public final void onBackPressed() {
        //返回前面的fragment
        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        // A count of 1 means the pop goes back to the step page, so only then is the return
        // command sent. For example, with two pushed steps the first back press only pops, and the
        // second one sends (8, 3).
        if(backStackCount > 0) {
            if(backStackCount == 1) {//发送指令回退首页
                stage = 3;
                presenter.sendCommand(8, 3);
                onLoading();
            }
            getSupportFragmentManager().popBackStack();
        } else {
            // With an empty back stack the screen closes and sends no command.
            finish();
        }
    }

    /**
     * Each call replaces the content with a slide animation and adds one back-stack entry.
     * onBackPressed counts these entries to decide when to send the return command.
     */
    public final void showFragment(Fragment fragment) {
        //显示下一个step
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(AnimRes.activity_right_in, AnimRes.activity_left_out, AnimRes.activity_left_in, AnimRes.activity_right_out);
        transaction.replace(ViewIds.content, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
