/*
 * Hosts a two-fragment maintenance flow titled maintain4: ReplaceMhStepFragment first, then
 * ReplaceMHNextFragment. stage holds which command is in flight. On a successful result, 1 pushes
 * the next fragment, 2 shows a toast and finishes, and 3 or 0 only hides the loading view. This
 * class itself only assigns 3, on back. stage is kept across recreation under the "isNext" key, so
 * a result that arrives after a rotation still reaches the right branch.
 */
package com.zalvobex.cloud.print.ui.main.setting.maintain;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import app.print.ReplaceMhStepFragment;
import app.print.ReplaceMHNextFragment;
import app.print.StringIds;
import app.print.ViewIds;

public class ReplaceMHActivity extends BaseActivity<PrinterPresenter> implements MaintainView{
    public static final int DEFAULT_CODE = 0;
    public ActivityMaintainReplacePtBinding binding;
    public int stage = 0;

    @Override
    public final void initData(@Nullable Bundle state) {
        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores the one already there, and adding again would stack a duplicate.
        if(state == null) {
            ReplaceMhStepFragment stepFragment = new ReplaceMhStepFragment();
            getSupportFragmentManager().beginTransaction().add(ViewIds.content, stepFragment).commit();
        }
        binding.viewBack.ibBack.setOnClickListener(new ReplaceBackListener(this, 2));
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the key is absent, getInt returns 0 and no success branch acts.
        stage = savedInstanceState.getInt("isNext");
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putInt("isNext", stage);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void initView(@Nullable Bundle state) {
        binding.tvTitle.setText(StringIds.maintain4);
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
                // The next fragment slides in and is pushed onto the back stack, so back returns
                // to the first step.
                ReplaceMHNextFragment nextFragment = new ReplaceMHNextFragment();
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(AnimRes.activity_right_in, AnimRes.activity_left_out, AnimRes.activity_left_in, AnimRes.activity_right_out);
                transaction.replace(ViewIds.content, nextFragment);
                transaction.addToBackStack(null);
                transaction.commit();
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
        if(getSupportFragmentManager().getBackStackEntryCount() > 0) {
            // Leaving the next fragment sends (7, 3) and shows loading. Its result arrives with
            // stage 3, so it only hides the loading view. From the first step the screen closes
            // without sending any command.
            stage = 3;
            presenter.sendCommand(7, 3);
            onLoading();
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

}
