/*
 * Shows the settings screen for one printer taken from the launching intent. From it the user can
 * rename the printer, open maintenance, unbind it or print a test page. The test page goes by
 * cloud, Bluetooth or intranet, as picked in a radio group. Cloud calls the server's testPrint
 * API. The other two search for the device and then send a locally built ESC/POS job. onResult
 * receives every outcome keyed by an int type and reacts with a record upload, a dialog, a toast
 * or closing the screen. printWay is written by selectPrintType and read later by
 * startPrintOrSearch and onResult, so it must be set before a search or print starts.
 */
package com.zalvobex.cloud.print.ui.main.setting;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.bean.PrintTaskInfo;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.ActivityPrintSetBinding;
import com.zalvobex.cloud.print.databinding.DialogEditNameBinding;
import com.zalvobex.cloud.print.server.MyMQTTService;

import app.print.BasePresenter;
import app.print.BluetoothSettingsClickListener;
import app.print.ConfigDialog;
import app.print.CopyCodeLongClickListener;
import app.print.PermissionDialog;
import app.print.AdapterCallback;
import app.print.DeviceEvent;
import app.print.EscPosEncoder;
import app.print.Logger;
import app.print.PrintCallback;
import app.print.PrintData;
import app.print.PrintSession2;
import app.print.PrintSettingCallback;
import app.print.PrintSettingClickListener;
import app.print.PrintSettingView;
import app.print.PrinterSearchPresenter;
import app.print.SettingResultCallback;
import app.print.StringIds;
import app.print.ViewIds;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PrintSettingActivity extends BaseActivity<PrinterSearchPresenter> implements PrintSettingView {
    public ActivityPrintSetBinding binding;
    public static final int NO_FLAG = 0;
    private static final int RC_BLUETOOTH = 113;
    /**
     * Filled in initView from the "data" extra. When it is null the name and code views keep their
     * layout text, and both the Bluetooth and intranet options are hidden.
     */
    public PrinterInfo printer;
    public PermissionDialog editNameDialog;
    /**
     * Result text of the last test print, saved on type 1000 and shown again on type 1004.
     */
    public String lastMessage;
    /**
     * 0 is cloud, 1 is Bluetooth and 2 is intranet, as mapped in selectPrintType. The value is
     * also stored in the uploaded print record.
     */
    public int printWay = NO_FLAG;
    /**
     * settingDialog is built on the first Bluetooth pairing failure and reused after that.
     */
    public ConfigDialog settingDialog, tipDialog;
    public ClipboardManager clipboardManager;
    public ActivityResultLauncher bluetoothEnableLauncher;//开启蓝牙回调
    public ActivityResultLauncher activityLauncher;//页面结果回调

    @Override
    public final void initData(@Nullable Bundle state) {
        // 复制设备验证码到剪切板
        clipboardManager = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
        binding.tvCode.setOnLongClickListener(new CopyCodeLongClickListener(this));
        //点击事件
        binding.viewBack.ibBack.setOnClickListener(new PrintSettingClickListener(this, NO_FLAG));
        // The int given to each PrintSettingClickListener tells the shared listener which view was
        // clicked: 0 for back, then 1 to 4 for rename, maintain, test and unbind.
        binding.reName.setOnClickListener(new PrintSettingClickListener(this, 1));
        binding.reMaintain.setOnClickListener(new PrintSettingClickListener(this, 2));
        binding.btTest.setOnClickListener(new PrintSettingClickListener(this, 3));
        binding.btUnbind.setOnClickListener(new PrintSettingClickListener(this, 4));
    }

    @Override
    public final void initView(@Nullable Bundle state) {
        printer = getIntent().getParcelableExtra("data");//接收传递的设备数据
        if(printer != null) {
            // The display name is preferred, and the device code is the fallback when the name is
            // null or empty.
            if(!TextUtils.isEmpty(printer.name)) {//设备Name优先
                binding.tvName.setText(printer.name);
            } else {
                binding.tvName.setText(printer.code);
            }
            //维护功能仅PM设备，DCP除外
            if(!PrinterInfo.isPM(printer.category) || printer.code.contains("DCP")) {
                binding.reMaintain.setVisibility(View.GONE);
            }
            // The copy_code string is a format, and its placeholder receives the device code.
            binding.tvCode.setText(String.format(getText(StringIds.copy_code).toString(), printer.code));
        }
        // Each transport option appears only if the device reports support for it. The cloud
        // option is never hidden here.
        binding.rbBt.setVisibility(printer != null && printer.isBluetooth ? View.VISIBLE : View.GONE);
        binding.rbWifi.setVisibility(printer != null && printer.isIntranet ? View.VISIBLE : View.GONE);
    }

    @Override
    public final ViewBinding getViewBinding() {
        binding = ActivityPrintSetBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PrinterSearchPresenter();
    }

    /**
     * 打印测试页或连接配对
     */
    public final void selectPrintType() {
        int rbId = binding.rgPrintType.getCheckedRadioButtonId();
        // rb_cloud maps to 0 and rb_bt to 1. Any other id, including -1 when nothing is checked,
        // falls through to 2, the intranet search.
        printWay = rbId == ViewIds.rb_cloud ? 0 : (rbId == ViewIds.rb_bt ? 1 : 2);
        // Bluetooth needs three steps in order: the adapter is enabled, then location permission
        // is granted, then the search runs. The enable request's result goes to the
        // SettingResultCallback registered with flag 1.
        if(printWay == 1) {
            //蓝牙状态获取
            if(!presenter.deviceHelper.isBluetoothEnabled(this)) {
                bluetoothEnableLauncher.launch(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            } else {
                permTask();
            }
        } else {
            startPrintOrSearch();
        }
    }

    /**
     * EasyPermissions calls this again after the RC_BLUETOOTH request is granted. On that second
     * call the check passes and the search starts.
     */
    @AfterPermissionGranted(RC_BLUETOOTH)
    public void permTask() {
        //位置权限检查
        if(EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            startPrintOrSearch();
        } else {
            EasyPermissions.requestPermissions(this, "蓝牙打印功能需要获取位置权限才能使用", RC_BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    public final void startPrintOrSearch() {
        // Cloud mode sends the job through the server only. No device search is done, and the
        // presenter's search fields stay as they were.
        if(printWay == 0) {
            //云打印测试
            presenter.request(((AdapterCallback) presenter.model).getApi().testPrint(printer.code), new PrintSettingCallback(presenter, 15), true);
        } else {
            //局域网或蓝牙搜索设备
            String code = presenter.deviceAddress = printer.code;
            presenter.deviceFlag = printWay;
            presenter.found = false;
            if(presenter.getView() != null) {
                ((PrintSettingView) presenter.getView()).showProgress("搜索设备中...");
            }
            // The presenter is passed as the listener for the search. The type 10 branch of
            // onResult then builds and sends the test page to the found device.
            presenter.deviceHelper.findOrConnect(this, code, printWay, presenter);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Both launchers use the same contract. The SettingResultCallback flag (0 for generic page
        // results, 1 for the Bluetooth enable request) tells their results apart.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingResultCallback(this, NO_FLAG));
        bluetoothEnableLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SettingResultCallback(this, 1));
    }

    @Override
    public final void onDestroy() {
        //释放设备连接
        PrintSession2 manager = PrintSession2.getInstance();
        manager.devices.clear();
        PrintCallback connection = manager.callback;
        if(connection != null) {
            connection.onReset();
        }
        super.onDestroy();
    }

    @Override
    public final void onResult(boolean success, int type, @Nullable Object data) {
        // This is the print outcome. It is kept in lastMessage and uploaded as a test-page record
        // (type 2) whose state is 1 on success and 2 on failure.
        if(type == 1000) {//打印结果，上传打印记录
            String message = lastMessage = data.toString();
            PrintTaskInfo info = new PrintTaskInfo();
            info.displayName = "打印测试页";
            info.type = 2;
            info.printWay = printWay;
            info.state = success ? 1 : 2;
            info.message = message;
            info.deviceCode = printer.code;
            ((PrintSettingView) presenter.getView()).showProgress("打印完成，记录上传中...");
            presenter.request(((AdapterCallback) presenter.model).getApi().addPrintRecord(info), new PrintSettingCallback(presenter, 0), new PrintSettingCallback(presenter, 8), false);
        } else if(type == 1002){//蓝牙配对失败
            if(settingDialog == null) {
                settingDialog = new ConfigDialog(this);
                settingDialog.setOnConfirmListener(new BluetoothSettingsClickListener(this));
                settingDialog.setConfirmText("设置");
            }
            settingDialog.setMessage("蓝牙配对失败，请到系统设置中手动配对!");
            // If the dialog is already open only its message is refreshed, so repeated failures do
            // not stack dialogs.
            if(!settingDialog.dialog.isShowing()) {
                settingDialog.showDialog();
            }
        } else if(type == 1004){//显示上次打印结果
            Logger.showToast(this, lastMessage, Toast.LENGTH_SHORT);
        } else if(success){
            if(type == 0){//重命名
                // The new name is read from the edit dialog's text field, so editNameDialog must
                // already exist when type 0 arrives.
                binding.tvName.setText(((DialogEditNameBinding) editNameDialog.binding).etName.getText().toString());
            } else if(type == 1) {//解绑设备
                String code = printer.code;
                Logger.debug("removeCode: " + code);
                // The unbound code is handed to MyMQTTService with type 2, and then the screen
                // closes.
                startService(new Intent(this, MyMQTTService.class)
                        .putExtra("data", code)
                        .putExtra("type", 2));
                Logger.showToast(this, "解绑成功", Toast.LENGTH_SHORT);
                finish();
            } else if(type == 2){//云打印测试结果
                PrinterResult result = (PrinterResult)data;
                // State 1 means the server accepted the task. Any other state shows the server's
                // error text.
                if(result.state == 1) {
                    Logger.showToast(this, "任务发送成功", Toast.LENGTH_SHORT);
                } else {
                    Logger.showToast(this, result.error, Toast.LENGTH_SHORT);
                }
            } else if(type == 10){//设备搜索成功，发送测试页到设备
                DeviceEvent event = (DeviceEvent)data;
                String code = printer.code;
                boolean isBluetoothPassword = printer.isBluetoothPassword;
                int category = printer.category;
                String model = printer.type;
                ((PrintSettingView) presenter.getView()).showProgress("打印任务发送中...");
                int printerType;
                // Category 1 gives printerType 3, category 6 gives 1, and all others give 2. For
                // example, category 6 gives type 1 and so takes the headerCommand(139.7) header,
                // while only type 3 gets the two-byte header.
                if(category == 1) {
                    printerType = 3;
                } else if(category == 6) {
                    printerType = 1;
                } else {
                    printerType = 2;
                }
                byte[] header;
                if(printerType != 3) {
                    header = EscPosEncoder.headerCommand(139.7);
                } else {
                    header = new byte[]{27, 64};//ESC @ 初始化
                }
                //ESC a 1 居中，标题后接测试内容
                byte[] content = EscPosEncoder.concat(EscPosEncoder.concat(EscPosEncoder.concat(EscPosEncoder.concat(EscPosEncoder.concat(header, new byte[]{27, 97, 1}), EscPosEncoder.TITLE_STYLE),
                        EscPosEncoder.encode("星河打印 APP 测试页")), EscPosEncoder.NORMAL_STYLE), EscPosEncoder.testPage(model, printerType, true));
                PrintData printData = new PrintData();
                printData.quality = 0;
                printData.data = content;
                // The current time in milliseconds is used as the job name.
                printData.printerName = String.valueOf(System.currentTimeMillis());
                printData.printType = printerType;
                printData.printModel = model;
                // On password-protected Bluetooth printers the PIN is the first four characters of
                // the code. For example, "AB12XYZ" gives "AB12". The code must have at least four
                // characters.
                if(isBluetoothPassword) {
                    printData.pin = code.substring(0, 4);
                }
                presenter.deviceHelper.sendPrintJob(this, event, printData, presenter);
            }
        }
    }

}
