/*
 * Printer maintenance screen that connects over Bluetooth LE to the printer passed in as "data"
 * and sends it maintenance commands. After the permission and Bluetooth checks, the presenter
 * scans for the printer code. onConnect reads the printer state and resumes any countdown left
 * from an earlier visit. onCommandResult starts a countdown for each action and disables every
 * action button while it runs. The end time and action of each countdown are saved in
 * SharedPreferences under the printer code. onState schedules handler message 1 five seconds
 * later, onPause drops all pending messages, and onResume reads the characteristic again when
 * still connected.
 */
package com.zalvobex.cloud.print.ui.main.setting;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.databinding.ActivityPrintMaintainBinding;
import com.zalvobex.cloud.print.ui.main.setting.maintain.CorrectActivity;

import app.ActionCountdown;
import app.print.BasePresenter;
import app.print.BluetoothConnector;
import app.print.ConfigDialog;
import app.print.ContextHolder;
import app.print.MaintainClickListener;
import app.print.MaintainView;
import app.print.MessageCallback;
import app.print.MultiHandler;
import app.print.Logger;
import app.print.AdapterCallback;
import app.print.PrinterPresenter;
import app.print.RadioDialog;
import app.print.StringIds;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MaintainActivity extends BaseActivity<PrinterPresenter> implements MaintainView {
    public static final int REQUEST_CODE = 0;
    /**
     * Messages go to MessageCallback kind 0, and scheduleTimeout posts message 1 to it.
     */
    public final Handler handler = new Handler(new MessageCallback(this, 0));
    public ActivityPrintMaintainBinding binding;
    public ActivityResultLauncher permissionLauncher;
    public PrinterInfo printerInfo;
    /**
     * onCommandResult reads this to choose what follows a command: 9 opens CorrectActivity, and
     * any other value starts a countdown.
     */
    public int currentAction;
    /**
     * Seven buttons in index order, from 0 for the ink guide to 6 for nozzle detection. The deep
     * head cleaning button is not included. startCountdown uses its action number to index this
     * array, so the action must be between 0 and 6.
     */
    public Button[] actionButtons;
    public ActionCountdown countDownTimer;
    /**
     * Label of the counted action's button, taken when its countdown starts.
     */
    public String buttonText;
    /**
     * Action recorded by scheduleTimeout for the delayed handler message that follows.
     */
    public int pendingAction;
    public int printerState;
    public RadioDialog presenterHelper;
    public ConfigDialog dialog;

    /**
     * EasyPermissions calls this method again once request 113 is granted, so granting leads
     * straight to the Bluetooth check.
     */
    @AfterPermissionGranted(113)
    private void checkPermission() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)) {
            ensureBluetoothEnabled();
        } else {
            EasyPermissions.requestPermissions(this, getString(StringIds.perm_location), 113, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        }
    }

    @Override
    public final ViewBinding getViewBinding() {
        binding = ActivityPrintMaintainBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PrinterPresenter();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        BluetoothConnector connector = presenter.bluetoothHelper.getConnector();
        // The screen closes at once when the device lacks the BLE feature or has no Bluetooth
        // adapter.
        if (!connector.context.getPackageManager().hasSystemFeature("android.hardware.bluetooth_le") || connector.adapter == null) {
            showLoading("该手机不支持蓝牙BLE");
            finish();
        } else {
            // 初始化启动器
            permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiHandler(this, 18));

            // printerInfo is set in initView, so initView must run before initData or this
            // dereference fails. Colour type 3 swaps the ink guide row for the deep head cleaning
            // row.
            if (printerInfo.canvaColor == 3) {
                binding.reDepthCleanHead.setVisibility(View.VISIBLE);
                binding.reInkGuide.setVisibility(View.GONE);
            }

            // 设置点击监听
            binding.viewBack.ibBack.setOnClickListener(new MaintainClickListener(this, 0));
            binding.btInkGuide.setOnClickListener(new MaintainClickListener(this, 1));
            binding.btCleanHead.setOnClickListener(new MaintainClickListener(this, 2));
            binding.btCleanPaper.setOnClickListener(new MaintainClickListener(this, 3));
            binding.btReplaceCartridge.setOnClickListener(new MaintainClickListener(this, 4));
            binding.btReplaceHead.setOnClickListener(new MaintainClickListener(this, 5));
            binding.btCalibration.setOnClickListener(new MaintainClickListener(this, 6));
            binding.btNozzleDetection.setOnClickListener(new MaintainClickListener(this, 7));
            binding.btDepthCleanHead.setOnClickListener(new MaintainClickListener(this, 8));

            checkPermission();
        }
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        ContextHolder holder = (ContextHolder) presenter.model;
        holder.context = getApplicationContext();
        printerInfo = getIntent().getParcelableExtra("data");
        actionButtons = new Button[]{binding.btInkGuide, binding.btCleanHead, binding.btCleanPaper, binding.btReplaceCartridge, binding.btReplaceHead, binding.btCalibration, binding.btNozzleDetection};
    }

    public final void ensureBluetoothEnabled() {
        BluetoothAdapter adapter = presenter.bluetoothHelper.getConnector().adapter;
        // A missing or disabled adapter leads to the system enable request, and only an enabled
        // adapter starts the scan for the printer code.
        if (adapter == null || !adapter.isEnabled()) {
            Intent requestEnable = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            permissionLauncher.launch(requestEnable);
        } else {
            presenter.startScan(printerInfo.code);
        }
    }

    @Override
    public final void onSearchFailed() {
        Logger.showToast(this, "无法搜索到该设备，请检查打印机是否正常", Toast.LENGTH_SHORT);
        finish();
    }

    @Override
    public final void onConnect(int resultCode) {
        if (resultCode == 0) {
            presenter.readCharacteristic();

            String name = presenter.getConnectedDeviceName();
            // Device names starting with "G" get the deep head cleaning row, just as colour type 3
            // does in initData. They also get shorter timings in onCommandResult.
            if (name != null && name.startsWith("G")) {
                binding.reDepthCleanHead.setVisibility(View.VISIBLE);
                binding.reInkGuide.setVisibility(View.GONE);
            }

            String printCode = printerInfo.code;

            // 检查和执行计时
            AdapterCallback prefs = (AdapterCallback) ((ContextHolder) presenter.model).delegate;
            long endTime;
            // Reads and writes of these preferences lock the same AdapterCallback object, and
            // startCountdown locks it too.
            synchronized (prefs) {
                // A missing key reads as 0, which gives a large negative remaining time, so
                // nothing is resumed.
                endTime = ((SharedPreferences) prefs.delegate).getLong(printCode + "_timedown", 0L);
            }
            ContextHolder holder = (ContextHolder) presenter.model;
            int timeType = ((AdapterCallback) holder.delegate).getInt(printCode + "_timetype");
            long remainingTime = endTime - System.currentTimeMillis();
            // A countdown is resumed only if more than 5 s remain. Example: with a saved end of
            // T+60000, reconnecting at T+50000 leaves 10000 ms, so the saved action counts down
            // for 10 s. Reconnecting at T+56000 leaves only 4000 ms, and the buttons stay enabled.
            if (remainingTime > 5 * 1000) {
                startCountdown(remainingTime, timeType);
            }

        } else {
            Logger.showToast(this, "连接失败，请重试", Toast.LENGTH_SHORT);
            finish();
        }
    }

    @Override
    public final void onCommandResult(int result) {
        if (result == 0) {
            if (currentAction == 9) {
                // Calibration opens CorrectActivity with type 1 when rb1 in the radio dialog is
                // checked, and type 2 otherwise. presenterHelper must be set by this point.
                Intent intent = new Intent(this, CorrectActivity.class).putExtra("type", this.presenterHelper.binding.rb1.isChecked() ? 1 : 2);
                startActivity(intent);
            } else if (currentAction == 1) {
                // Head cleaning (action 1) takes 15 s on "G" printers and 120 s on the others.
                long duration;
                String name = presenter.getConnectedDeviceName();
                if (name != null && name.startsWith("G")) {
                    duration = 15 * 1000;
                } else {
                    duration = 120 * 1000;
                }
                startCountdown(duration, currentAction);
            } else if (currentAction == 2) {
                // Paper cleaning (action 2) takes 45 s on "G" printers and 60 s on the others.
                // Nozzle detection (action 6) takes 30 s, and every other action takes 60 s.
                long duration;
                String name = presenter.getConnectedDeviceName();
                if (name != null && name.startsWith("G")) {
                    duration = 45 * 1000;
                } else {
                    duration = 60 * 1000;
                }
                startCountdown(duration, currentAction);
            } else if (currentAction == 3) {
                startCountdown(60 * 1000, currentAction);
            } else if (currentAction == 6) {
                startCountdown(30 * 1000, currentAction);
            } else {
                startCountdown(60 * 1000, currentAction);
            }
        } else {
            Logger.showToast(this, "指令发送失败", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Keeps the printer's state for the buttons to check, and reads it again in 5 s.
     */
    @Override
    public final void onState(int state) {
        printerState = state;
        scheduleTimeout(0);
    }

    public final void startCountdown(long duration, int action) {
        // All seven buttons are disabled for the whole countdown, not only the one that started
        // it.
        for (Button button : actionButtons) button.setEnabled(false);
        // An action outside 0 to 6 throws here, before anything is saved.
        buttonText = actionButtons[action].getText().toString();

        countDownTimer = new ActionCountdown(this, duration, action);
        // Saves start time plus duration, so a 60000 ms action started at T is stored as T+60000
        // for onConnect to resume.
        presenter.saveTimeDown(System.currentTimeMillis() + duration, printerInfo.code);
        ContextHolder holder = (ContextHolder) presenter.model;
        // The action is stored next to the end time so that onConnect can restore which button the
        // countdown belongs to.
        String key = printerInfo.code + "_timetype";
        AdapterCallback prefs = (AdapterCallback) holder.delegate;
        synchronized (prefs) {
            SharedPreferences.Editor editor = ((SharedPreferences) prefs.delegate).edit();
            editor.putInt(key, action);
            // commit writes synchronously, so both values are stored before the timer starts.
            editor.commit();
        }
        countDownTimer.start();
    }

    @Override
    public final void scheduleTimeout(int action) {
        pendingAction = action;
        // Each call posts one more delayed message without removing earlier ones, so calls made
        // within 5 s of each other queue several messages.
        handler.sendEmptyMessageDelayed(1, 5 * 1000);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Permissions are checked again after the user comes back from the EasyPermissions
        // app-settings screen.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT))
                ensureBluetoothEnabled();
            else
                Logger.showToast(this, "权限申请失败，该功能可能无法正常使用", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public final void onDestroy() {
        BluetoothConnector connector = presenter.bluetoothHelper.getConnector();
        // Disconnect runs only when there is an adapter, but the connector is released in either
        // case.
        if (connector.adapter != null) {
            connector.disconnect();
        }
        presenter.bluetoothHelper.getConnector().release();
        super.onDestroy();

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Pressing back on a dialog closes the whole screen, not just the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKey(dialog, keyCode, event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Removes every pending message, including the scheduled state read, while the screen is
        // not in front.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When still connected, the characteristic is read again, since onPause cleared the
        // pending messages.
        if (presenter.bluetoothHelper.getConnector().connected) {
            presenter.readCharacteristic();
        }
    }
}
