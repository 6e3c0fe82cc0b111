/*
 * Runs the 导墨 maintenance flow. It connects on open and moves between steps as the printer reports
 * state. A ready state sends the start command (3, 1). State 17 starts a nine-minute progress bar.
 * A later state 0, once the button reads "next", closes the screen. The end time is saved in
 * SharedPreferences under "timedm", so reopening the screen mid-run resumes the bar with the time
 * left. onDestroy removes pending progress messages so the bar's handler stops once the screen is
 * gone.
 */
package com.zalvobex.cloud.print.ui.main.setting.maintain;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.databinding.ActivityMaintainDmBinding;
import com.zalvobex.cloud.print.view.ProgressView;

import app.print.BasePresenter;
import app.print.DMButtonListener;
import app.print.AdapterCallback;
import app.print.Logger;
import app.print.MaintainView;
import app.print.PrinterPresenter;
import app.print.StringIds;

public class DMActivity extends BaseActivity<PrinterPresenter> implements MaintainView{
    public static final int DEFAULT_CODE = 0;
    public ActivityMaintainDmBinding binding;
    /**
     * Stays 1 until the printer reports state 17 and is 2 after that. onBackPressed sends the stop
     * command only while it is 1.
     */
    public int dmStep = 1;

    @Override
    public final void initData(@Nullable Bundle state) {
        // The loading view stays until the first state report or command result calls onHide.
        onLoading();
        //发送连接指令
        presenter.connect();
        //点击事件
        binding.viewBack.ibBack.setOnClickListener(new DMButtonListener(this, 0));
        binding.btNext.setOnClickListener(new DMButtonListener(this, 1));
    }

    @Override
    public final void initView(@Nullable Bundle state) {
        binding.tvHint.setText(Html.fromHtml("导墨需要约<font color='red' size='20'>9</font>分钟，不要打断哦！"));
    }

    @Override
    public final ViewBinding getViewBinding() {
        binding = ActivityMaintainDmBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PrinterPresenter();
    }

    @Override
    public final void onDestroy() {
        ProgressView progress = binding.progress;
        progress.handler.removeMessages(progress.messageWhat);
        super.onDestroy();
    }

    @Override
    public final void onConnect(int code) {
        if(code != 0) {
            //连接失败
            Logger.showToast(this, "连接异常", Toast.LENGTH_SHORT);
            finish();
        }
    }

    @Override
    public final void onCommandResult(int code) {
        onHide();
        if(code == 0) {
            //导墨成功，开始走进度
            if(dmStep == 2) {
                //保存导墨结束时间（开始时间 + 9 分钟），重新打开时按它续走进度
                long currentTimeMillis = System.currentTimeMillis();
                // The model's delegate wraps the SharedPreferences. Locking on it pairs this write
                // with the read in onState.
                AdapterCallback repository = (AdapterCallback) ((AdapterCallback) presenter.model).delegate;
                // Preferences are read and written under the repository lock. commit() writes
                // synchronously, so the end time is stored before progress begins.
                synchronized (repository) {
                    SharedPreferences.Editor editor = ((SharedPreferences) repository.delegate).edit();
                    // 540000 ms is 9 × 60 × 1000. For example, a start at time t stores t + 540000
                    // as the end.
                    editor.putLong("timedm", currentTimeMillis + 540000);
                    editor.commit();
                }
                ProgressView progress = binding.progress;
                // length is the distance the indicator travels: the view width minus the indicator
                // width minus 20dp. step is how far it moves per tick. For example, length 900,
                // interval 600 and duration 540000 give 900 × 600 / 540000 = 1.
                progress.step = (progress.length = progress.viewWidth - progress.indicator.getWidth() - Logger.dpToPx(progress.getContext(), 20.0F))
                        * progress.interval / progress.duration;
                Logger.debug("step= " + progress.step + " L= " + progress.length);
                // The first message starts the handler loop that moves the indicator.
                progress.handler.sendEmptyMessage(progress.messageWhat);
                binding.btNext.setText(StringIds.next);
            }
        } else {
            Logger.showToast(this, "指令发送失败", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onState(int state) {
        onHide();
        // State 17 means the run is in progress, whether it just began or was already going when
        // the screen opened.
        if(state == 17) {
            dmStep = 2;
            //开始走进度
            Logger.showToast(this, "正在导墨，请勿执行其他操作", Toast.LENGTH_SHORT);
            //获取当前时间，根据所存时间设置进度条时间
            AdapterCallback repository = (AdapterCallback) ((AdapterCallback) presenter.model).delegate;
            long savedTime;
            synchronized (repository) {
                savedTime = ((SharedPreferences) repository.delegate).getLong("timedm", 0L);
            }
            // For example, a saved end 300000 ms ahead gives a 300000 ms bar. A missing key reads
            // 0, which gives a large negative delta and so the full 540000 ms. Any delta of 2000
            // ms or less also resets to the full time.
            long deltaTime = savedTime - System.currentTimeMillis();
            //步骤2 = 进度走9分钟
            if(deltaTime > 2000) {
                binding.progress.setProgressTime(deltaTime);//设置进度条超时时间
            } else {
                binding.progress.setProgressTime(540000);//设置进度条超时时间9分钟
            }
            binding.btNext.setText(StringIds.next);
        } else if(state == 0 && binding.btNext.getText().toString().equals(getString(StringIds.next))) {//步骤3
            //恢复状态，结束跳转到维护页面
            finish();
        } else {
            // Any other OK state restarts at step 1 and sends the start command. A non-OK state
            // shows that state's message and turns the button into cancel.
            if(PrinterPresenter.isOkStatus(state)) {
                //步骤1
                dmStep = 1;
                //发送执行指令
                presenter.sendCommand(3, 1);
                binding.btNext.setText(StringIds.confirm);
            } else {
                Logger.showToast(this, Logger.getStateMessage(state), Toast.LENGTH_SHORT);
                binding.btNext.setText(StringIds.cancel);
            }
        }
    }

    @Override
    public final void onDisconnect() {

    }
    @Override
    public final void onBackPressed() {
        // At step 2 the screen closes without a stop command, and the saved end time is left in
        // place for a later resume.
        if(dmStep == 1) {
            //结束指令
            presenter.sendCommand(3, 3);
        }
        super.onBackPressed();
    }
}
