/*
 * Main screen with two tabs, HomeFragment and SettingsFragment, driven by the bound tabLayout.
 * initData sets up Logger, asks the presenter for version info, and registers stateReceiver for
 * four print and task actions. onResult shows a forced-update dialog when the server version is
 * newer, and otherwise checks notification permission. onProgress, onError and onFinished drive
 * loadingDialog2, and onDestroy closes the log writer and unregisters the receiver.
 */
package com.zalvobex.cloud.print.ui.main;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.bean.VerInfo;
import com.zalvobex.cloud.print.databinding.ActivityMainBinding;

import java.util.ArrayList;

import app.print.AppBroadcastReceiver;
import app.print.MainActivityClickListener;
import app.print.BasePresenter;
import app.print.CallbackHolder;
import app.print.ColorUtils2;
import app.print.ConfigDialog;
import app.print.MainActivityClickListener2;
import app.print.HomeFragment;
import app.print.UpdateProgressDialog;
import app.print.AdapterCallback;
import app.print.Logger;
import app.print.NamedItem;
import app.print.PrinterSearchPresenter;
import common.MainTabEntity;
import common.NotificationDialogClickListener;
import common.NotificationDialogListener;
import app.print.PrintSettingCallback;
import app.print.PrintSettingView;
import app.print.RequestCallback;
import app.print.LogWriterThread;
import app.print.LogWriter;
import app.print.SettingsFragment;
import app.print.ViewIds;

/**
 * 主页面
 */
public class MainActivity extends BaseActivity<PrinterSearchPresenter> implements PrintSettingView, CallbackHolder {

    public LocalBroadcastManager broadcastManager;
    public ConfigDialog tipDialog, notificationDialog, forceUpdateDialog;
    /**
     * Not assigned in this class; onProgress, onError and onFinished dereference it, so it must be
     * set before any of them runs.
     */
    public UpdateProgressDialog loadingDialog2;
    public ActivityMainBinding binding;
    public ArrayList<Fragment> fragments;

    @Override
    public final ViewBinding getViewBinding() {
        // The assignment is a side effect that initView relies on, so this must run before
        // initView reads binding.tabLayout.
        return binding = ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public final void initStatusBar() {
        
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {
        Logger.setup(ColorUtils2.load(this));
        broadcastManager = LocalBroadcastManager.getInstance(this);
        PrinterSearchPresenter presenter = this.presenter;
        // Fetches the version through the model's API; onResult later casts its data to VerInfo.
        presenter.request(((AdapterCallback) presenter.model).getApi().getVersion(), new PrintSettingCallback(presenter, 9), new RequestCallback(presenter, false, 3), false);
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("com.zalvobex.cloud.print.print.state");
        filter2.addAction("com.zalvobex.cloud.print.task.state");
        filter2.addAction("com.zalvobex.cloud.print.print.vip");
        filter2.addAction("com.zalvobex.cloud.print.print.spec");
        // All four actions go to one receiver, which is unregistered in onDestroy.
        broadcastManager.registerReceiver(stateReceiver, filter2);
    }

    /**
     * 检测通知权限
     * <p>
     * 通知权限
     */
    public final void checkNotificationPermission() {
        // The model is expected to be a NamedItem whose label is the preference key and whose
        // delegate wraps SharedPreferences; any other type fails these casts.
        NamedItem model = (NamedItem) this.presenter.model;
        String key = model.label;
        AdapterCallback store = (AdapterCallback) model.delegate;
        boolean remind;
        // The read is synchronized on the store object. The reminder defaults to on until false is
        // stored under the model's label key ("check_notify").
        synchronized (store) {
            remind = ((SharedPreferences) store.delegate).getBoolean(key, true);
        }
        // The dialog appears only while the reminder is on and the system reports notifications
        // disabled.
        if (remind && !NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            // Created once, so both button listeners are fixed from the first call; the texts are
            // set again on every call.
            if (notificationDialog == null) {
                notificationDialog = new ConfigDialog(this);
                notificationDialog.setOnConfirmListener(new NotificationDialogListener(this));
                notificationDialog.cancelButton.setOnClickListener(new NotificationDialogClickListener(this));
            }
            notificationDialog.titleView.setText("\u5f00\u542f\u901a\u77e5\u6743\u9650");
            notificationDialog.setMessage("\u5f53\u6253\u5370\u5b8c\u6210\u540e\u63a8\u9001\u6253\u5370\u7ed3\u679c\u901a\u77e5");
            notificationDialog.setConfirmText("\u53bb\u5f00\u542f");
            notificationDialog.cancelButton.setText("\u4e0d\u518d\u63d0\u9192");
            // Guards against showing the reused dialog a second time.
            if(!notificationDialog.dialog.isShowing()) {
                notificationDialog.showDialog();
            }
        }
    }

    @Override
    public final void initView(@Nullable Bundle savedInstanceState) {
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        // Tab entities 0 and 1 pair by position with the fragments list below, so both lists must
        // keep the same order.
        tabs.add(new MainTabEntity(this, 0));
        tabs.add(new MainTabEntity(this, 1));
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new SettingsFragment());
        binding.tabLayout.setTabData(tabs, this, ViewIds.content, fragments);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PrinterSearchPresenter();
    }

    @Override
    public final void onDestroy() {
        // Closes the log writer thread if one is running and clears the static holder and instance
        // references.
        LogWriter holder = Logger.sessionHolder;
        if (holder != null) {
            LogWriterThread session = holder.thread;
            if (session != null) {
                session.close();
                holder.thread = null;
            }
            LogWriter.instance = null;
            Logger.sessionHolder = null;
        }
        broadcastManager.unregisterReceiver(stateReceiver);
        super.onDestroy();
    }

    @Override
    public final void onResult(boolean success, int errorCode, Object data) {
        // Failed requests and nonzero error codes are ignored, so neither the update dialog nor
        // the permission check runs.
        if (success && errorCode == 0) {
            VerInfo info = (VerInfo) data;
            // A newer version that is not forced shows nothing and also skips the notification
            // check.
            if (info.number > Logger.getVersionCode(this)) {
                if(info.isForce == 1) {
                    final String url = info.url;
                    if (forceUpdateDialog == null) {
                        forceUpdateDialog = new ConfigDialog(this);
                        forceUpdateDialog.setOnConfirmListener(new MainActivityClickListener(this, url));
                        forceUpdateDialog.cancelButton.setOnClickListener(new MainActivityClickListener2(this));
                    }
                    forceUpdateDialog.setMessage("\u68c0\u6d4b\u5230\u65b0\u7248\u672c\uff0c\u662f\u5426\u5347\u7ea7\uff01");
                    forceUpdateDialog.setConfirmText("\u5347\u7ea7");
                    if(!forceUpdateDialog.dialog.isShowing()) {
                        forceUpdateDialog.showDialog();
                    }
                }
            } else {
                // Runs only when the server version is not newer than the installed version code.
                checkNotificationPermission();
            }
        }
    }

    /**
     * Registered for four actions in initData; it is built with this activity and the mode value
     * 4.
     */
    public final AppBroadcastReceiver stateReceiver = new AppBroadcastReceiver(this, 4);

    @Override
    public final void onPause() {
        super.onPause();
        // Cleared on pause and set on resume, so the flag is true only while this screen is in
        // front.
        isForeground = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public final void onProgress(int progress) {
        // Moves the progress bar of the loading dialog.
        loadingDialog2.setProgress(progress);
    }

    @Override
    public final void onError(String msg) {
        // Closes the progress dialog before showing the error as a short toast.
        loadingDialog2.dismissDialog();
        Logger.showToast(this, msg, Toast.LENGTH_SHORT);
    }
    
    @Override
    public final void onFinished(String msg) {
        // Closes the progress dialog, then shows the message through Logger.showMessage.
        loadingDialog2.dismissDialog();
        Logger.showMessage(this, msg);
    }

    /**
     * Static, so it is shared by every MainActivity instance and keeps its last value after this
     * one is destroyed.
     */
    public static boolean isForeground;


}
