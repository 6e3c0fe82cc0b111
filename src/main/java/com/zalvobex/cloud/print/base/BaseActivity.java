/*
 * Base screen that builds its content view, presenter and status bar in onCreate, then calls the
 * subclass's initView and initData in that order. The view callbacks show toasts or a single
 * loading dialog, created on first use and reused afterwards. A back key press on that dialog
 * dismisses it and cancels the presenter's subscriptions. onDestroy hides the dialog, cancels
 * subscriptions and clears the presenter's view reference, view and model before dropping it.
 */
package com.zalvobex.cloud.print.base;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.a;

import java.lang.ref.Reference;

import app.print.BasePresenter;
import app.print.ColorIds;
import app.print.PermissionDialog;
import app.print.Logger;
import app.print.ViewCallback;

public abstract class BaseActivity<P extends BasePresenter> extends EasyPermissionActivity implements ViewCallback, DialogInterface.OnKeyListener {
    public P presenter;
    public PermissionDialog loadingDialog;

    @Override
    public final void showLoading(String errorMsg) {
        if (loadingDialog == null) {
            loadingDialog = new PermissionDialog(this);
            // The key listener is attached only when the dialog reports cancelable, so
            // back-to-cancel works only for such dialogs.
            if (loadingDialog.cancelable) loadingDialog.dialog.setOnKeyListener(this);
        }
        ((TextView) loadingDialog.binding).setText(errorMsg);
        // Repeated calls while the dialog is up only change its text.
        if (!loadingDialog.dialog.isShowing()) loadingDialog.showDialog();
    }

    @Override
    public final void onLoading() {
        showLoading("正在加载...");
    }

    @Override
    public final void onShow() {
        Logger.showToast(this, "登录已失效,请重新登录!", 0);
    }

    @Override
    public final void onMessage(String info) {
        Logger.showToast(this, info, 0);
    }

    @Override
    public final void onHide() {
        if (loadingDialog != null) loadingDialog.dismissDialog();
    }

    public final void hideLoading() {
        onHide();
    }

    public final void showMessage(String info) {
        onMessage(info);
    }

    public final void showProgress(String message) {
        showLoading(message);
    }

    /**
     * Screens without requests of their own ignore results.
     */
    @Override
    public void onResult(boolean success, int code, Object data) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        // A view binding wins over a layout id; if neither is given, no content view is set.
        ViewBinding binding = getViewBinding();
        if (binding != null) setContentView(binding.getRoot());
        else if (getLayoutId() != 0) setContentView(getLayoutId());
        // Any exception here, such as attachView on a null presenter, is swallowed, so presenter
        // may stay null; onDestroy and onKey check for that.
        try {
            presenter = (P) createPresenter();
            presenter.attachView(this);
        } catch (Exception ignored) {
        }
        // The status bar is set up before initView and initData run.
        initStatusBar();
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    public ViewBinding getViewBinding() {
        return null;
    }

    public int getLayoutId() {
        return 0;
    }

    public void initStatusBar() {
        a statusBar = a.y(this);
        statusBar.j(ColorIds.white);
        statusBar.k();
        statusBar.w();
        statusBar.g();
    }

    public abstract BasePresenter createPresenter();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed first, so it does not outlive the destroyed screen.
        onHide();
        if (presenter != null) {
            // Subscriptions are cancelled before the view links are cleared, so pending requests
            // stop first.
            presenter.cancelSubscribe();
            // detach the view from the presenter
            Reference viewReference = presenter.viewReference;
            if (viewReference != null) {
                viewReference.clear();
                presenter.viewReference = null;
            }
            presenter.view = null;
            presenter.model = null;
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key is consumed; other keys return false and the dialog handles them as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss();
            if (presenter != null) presenter.cancelSubscribe();
            return true;
        }
        return false;
    }
}
