/*
 * Shows the page named by the weburl extra in a WebView, titled by the nickName extra. One fixed
 * page is gated on fine location permission through writeTask, which shows a reusable permission
 * dialog until the permission is held, while every other URL loads at once. Back walks the
 * WebView's history first, and onDestroy detaches the WebView before destroying it.
 */
package com.zalvobex.cloud.print.ui.init;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.DownloadListener;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.databinding.ActivityWebviewBinding;
import com.zalvobex.cloud.print.databinding.DialogRequestPermissionBinding;

import common.AgreeClickListener;
import common.BackClickListener;
import app.print.BasePresenter;
import app.print.PermissionDialog;
import common.DisagreeClickListener;
import app.print.Logger;
import app.print.StateFactory;
import app.print.StringIds;
import app.print.WebViewClientImpl;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 通过WebView加载网页，并处理返回按钮和Android物理返回键。
 */
public class WebActivity extends BaseActivity<StateFactory> implements DownloadListener {
    public ActivityWebviewBinding binding;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Created lazily on the first failed permission check in writeTask and reused afterwards;
     * onDestroy dismisses it when present.
     */
    public PermissionDialog permissionDialog;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the app-settings request the "weburl" page from the starting intent is loaded again.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            String url = getIntent().getStringExtra("weburl");
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public final void onDestroy() {
        if (permissionDialog != null) {
            permissionDialog.dismissDialog();
        }
        super.onDestroy();
        if (binding.webView != null) {
            // The WebView is removed from its parent before the teardown calls, because destroy is
            // meant to run only on a WebView no longer attached to the view tree; a failure inside
            // destroy is swallowed so closing the screen cannot crash.
            ViewParent parent = binding.webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(binding.webView);
            }
            binding.webView.stopLoading();
            binding.webView.getSettings().setJavaScriptEnabled(false);
            binding.webView.clearHistory();
            binding.webView.clearView();
            binding.webView.removeAllViews();
            try {
                binding.webView.destroy();
            } catch (Throwable ex) {

            }

        }
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Downloads are only logged; no file is fetched here.
        Logger.debug("onDownloadStart= " + url);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first; once there is none, default key handling
        // applies.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && binding.webView.canGoBack()) { //表示按返回键 时的操作
            binding.webView.goBack(); //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        binding.viewBack.ibBack.setOnClickListener(new BackClickListener(this));
        binding.webView.setWebViewClient(new WebViewClientImpl(0));
        // Download links from the page arrive in onDownloadStart.
        binding.webView.setDownloadListener(this);
        // The comparison ignores case, and only this one page goes through the permission check
        // while all others load directly; a missing extra compares false and falls to the direct
        // load.
        if ("https://help.example/apphelp/app-serviceMap.html".equalsIgnoreCase(getIntent().getStringExtra("weburl"))) {
            writeTask();
        } else {
            String url = getIntent().getStringExtra("weburl");
            binding.webView.loadUrl(url);
        }
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("nickName");
        // Falls back to a fixed title when nickName is absent or empty.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        } else {
            binding.tvTitle.setText("应用详情");
        }
    }

    @Override
    public final ViewBinding getViewBinding() {
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new StateFactory();
    }


    /**
     * EasyPermissions calls this method again once a request made with code 113 is fully granted,
     * so the page then loads through the first branch.
     */
    @AfterPermissionGranted(113)
    public void writeTask() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            String url = getIntent().getStringExtra("weburl");
            binding.webView.loadUrl(url);
        } else {
            String string = getString(StringIds.perm_location1);
            // Listeners are attached only when the dialog is first built; later calls just reset
            // its text.
            if (permissionDialog == null) {
                permissionDialog = new PermissionDialog((Context) this);
                ((DialogRequestPermissionBinding) permissionDialog.binding).btAgree.setOnClickListener(new AgreeClickListener(this));
                ((DialogRequestPermissionBinding) permissionDialog.binding).btDisagree.setOnClickListener(new DisagreeClickListener(this));
            }
            ((DialogRequestPermissionBinding) permissionDialog.binding).tvText.setText(string);
            // Showing the dialog only when it is hidden keeps repeated calls from opening it
            // twice.
            if (!permissionDialog.dialog.isShowing()) {
                permissionDialog.showDialog();
            }
        }

    }
}
