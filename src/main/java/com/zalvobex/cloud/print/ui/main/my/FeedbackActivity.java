/*
 * Feedback form. The back and submit buttons use FeedbackClickListener kinds 0 and 1, and the
 * content field reports edits through TextWatcherAdapter kind 2. The presenter answers through
 * onResult, which closes the screen on success and otherwise shows the error text carried in
 * extra.
 */
package com.zalvobex.cloud.print.ui.main.my;

import android.os.Bundle;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.databinding.ActivityFeedbackBinding;

import app.print.BasePresenter;
import app.FeedbackClickListener;
import app.print.Logger;
import app.print.PrintSettingView;
import app.print.PrinterSearchPresenter;
import app.print.TextWatcherAdapter;

public class FeedbackActivity extends BaseActivity<PrinterSearchPresenter> implements PrintSettingView {

    public static final int REQUEST_CODE = 0;
    public ActivityFeedbackBinding binding;

    @Override
    public final ViewBinding getViewBinding() {
        binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PrinterSearchPresenter();
    }


    @Override
    public final void initData(Bundle savedInstanceState) {

        binding.viewBack.ibBack.setOnClickListener(new FeedbackClickListener(this,0));
        binding.btSubmit.setOnClickListener(new FeedbackClickListener(this,1));
    }

    @Override
    public final void initView(Bundle savedInstanceState) {

        binding.etContent.addTextChangedListener(new TextWatcherAdapter(this,2));
    }

    @Override
    public final void onResult(boolean success, int resultCode, Object extra) {
        // resultCode is not checked, so any successful result closes the form.
        if (success) {
            Logger.showToast(this, "意见提交成功", Toast.LENGTH_SHORT);
            finish();
        } else {
            // On failure extra must be non-null, because its toString becomes the toast text. A
            // null extra would throw here.
            Logger.showToast(this, extra.toString(), Toast.LENGTH_SHORT);
        }

    }
}
