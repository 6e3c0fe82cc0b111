/*
 * Routes Bluetooth and app printer broadcasts to the object passed in, where the type number picks
 * both the object's expected class and how the intent is read. Type 0 tracks a
 * BluetoothConnector's scan results and connection state, and type 1 posts classic-Bluetooth
 * printers to a BluetoothScanner's handler. Types 2 and 3 copy a new spec into a document or init
 * print screen's printer, and type 4 updates MainActivity's printer list or shows a task-result
 * dialog. Any other type updates a RecordActivity's task list.
 */
package app.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.zalvobex.cloud.print.bean.PrintTaskInfo;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.ui.init.print.InitPrintActivity;
import com.zalvobex.cloud.print.ui.main.MainActivity;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;
import com.zalvobex.cloud.print.ui.main.home.RecordActivity;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    /**
     * Picks the onReceive branch; values other than 0 to 4, negatives included, fall to the
     * RecordActivity branch.
     */
    public final int type;
    /**
     * Object the broadcast updates; onReceive casts it to the class its type expects, so a
     * mismatched pair throws ClassCastException.
     */
    public final Object target;

    public AppBroadcastReceiver(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The target is cast before the action is tested, so a type-0 receiver needs a
                // BluetoothConnector even for actions it ignores.
                String action = intent.getAction();
                boolean equals = action.equals(BluetoothDevice.ACTION_FOUND);
                BluetoothConnector bluetoothConnector = (BluetoothConnector) obj;
                if (equals) {
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    short s = intent.getExtras().getShort(BluetoothDevice.EXTRA_RSSI);
                    bluetoothConnector.getClass();
                    Log.d("blue", "find device: " + bluetoothDevice.getName() + " - " + bluetoothDevice.getAddress() + " - " + ((int) s));
                    bluetoothDevice.getBondState();
                    // A device reaches the worker only when a worker is attached and the device
                    // name starts with "P-". TextUtils.isEmpty is checked first, so an unnamed
                    // device returns early and startsWith never sees a null name.
                    if (bluetoothConnector.worker == null || TextUtils.isEmpty(bluetoothDevice.getName()) || !bluetoothDevice.getName().startsWith("P-")) {
                        return;
                    }
                    bluetoothConnector.worker.onDeviceFound(bluetoothDevice);
                    return;
                }
                // When discovery ends, the worker is told the search finished, if a worker is
                // attached.
                if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                    bluetoothConnector.getClass();
                    Log.d("blue", "cancel search");
                    ScanListener binaryImage = bluetoothConnector.worker;
                    if (binaryImage != null) {
                        binaryImage.onSearchFinished();
                        return;
                    }
                    return;
                }
                if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                    int i2 = intent.getExtras().getInt(BluetoothAdapter.EXTRA_STATE);
                    bluetoothConnector.getClass();
                    Log.e("blue", "ACTION_STATE_CHANGED state= " + i2);
                    // 10 is BluetoothAdapter.STATE_OFF. The link is marked down and the adapter is
                    // switched back on; if that works, a later STATE_ON (12) broadcast arrives and
                    // is handled below.
                    if (i2 == 10) {
                        bluetoothConnector.connected = false;
                        BluetoothAdapter bluetoothAdapter = bluetoothConnector.adapter;
                        if (bluetoothAdapter != null) {
                            bluetoothAdapter.enable();
                            return;
                        }
                        return;
                    }
                    // 12 is STATE_ON. The remembered address is reconnected unless none is stored
                    // or the link is already marked up. Transitional states 11 and 13 fall through
                    // unhandled.
                    if (i2 == 12) {
                        Log.d("blue", "蓝牙开启：" + bluetoothConnector.address);
                        if (TextUtils.isEmpty(bluetoothConnector.address) || bluetoothConnector.connected) {
                            return;
                        }
                        bluetoothConnector.retryConnect(bluetoothConnector.address);
                        return;
                    }
                    return;
                }
                if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                    BluetoothDevice bluetoothDevice2 = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    bluetoothConnector.getClass();
                    Log.e("blue", "ACTION_ACL_CONNECTED dev= " + bluetoothDevice2.getName() + "-" + bluetoothDevice2.getAddress());
                    // ACL events for other devices are ignored, so connected reflects only the
                    // remembered address, which the STATE_ON branch checks before retrying.
                    if (bluetoothDevice2.getAddress().equals(bluetoothConnector.address)) {
                        bluetoothConnector.connected = true;
                        return;
                    }
                    return;
                }
                if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                    BluetoothDevice bluetoothDevice3 = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    bluetoothConnector.getClass();
                    Log.e("blue", "ACTION_ACL_DISCONNECTED dev= " + bluetoothDevice3.getName() + "-" + bluetoothDevice3.getAddress());
                    // A disconnect of the remembered device clears connected, so the next STATE_ON
                    // broadcast may reconnect it.
                    if (bluetoothDevice3.getAddress().equals(bluetoothConnector.address)) {
                        bluetoothConnector.connected = false;
                        return;
                    }
                    return;
                }
                return;
            case 1:
                String action2 = intent.getAction();
                // Discovery start and end are only logged in this branch; results arrive through
                // ACTION_FOUND.
                if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action2)) {
                    Logger.debug("Classic search start");
                    return;
                }
                if (BluetoothDevice.ACTION_FOUND.equals(action2)) {
                    BluetoothDevice bluetoothDevice4 = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    String name = bluetoothDevice4.getName();
                    // The name must be non-empty, at least nine characters long and contain a
                    // dash. For example, "P-1234567" (nine characters) passes, while "P-123" or
                    // "PRINTER12" is dropped.
                    if (TextUtils.isEmpty(name) || name.length() < 9 || !name.contains("-")) {
                        return;
                    }
                    int type = bluetoothDevice4.getType();
                    Logger.debug("Classic search device: " + bluetoothDevice4.getName() + "  type:" + type);
                    // getType 1 is DEVICE_TYPE_CLASSIC and 3 is DEVICE_TYPE_DUAL. LE-only (2) and
                    // unknown (0) devices are skipped here.
                    if (type == 1 || type == 3) {
                        DeviceEvent deviceEvent = new DeviceEvent();
                        // The event carries type 1, the address and the name. It is posted to the
                        // scanner's listener Handler as message 20, so it is processed on that
                        // Handler's thread, not inside onReceive.
                        deviceEvent.type = 1;
                        deviceEvent.address = bluetoothDevice4.getAddress();
                        deviceEvent.name = bluetoothDevice4.getName();
                        Message.obtain(((BluetoothScanner) obj).listener, 20, deviceEvent).sendToTarget();
                        return;
                    }
                    return;
                }
                if (action2.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) {
                    Logger.debug("Classic search end ");
                    return;
                }
                return;
            case 2:
                String action3 = intent.getAction();
                // The "data" extra is logged before the action is compared, so every intent
                // reaching types 2, 3 and 4 must carry a PrinterInfo under that key.
                PrinterInfo printerInfo = (PrinterInfo) intent.getParcelableExtra("data");
                Logger.debug("onReceive by document: " + printerInfo.toString());
                if (action3.equals("com.zalvobex.cloud.print.print.spec")) {
                    DocumentPrintActivity documentPrintActivity = (DocumentPrintActivity) obj;
                    // The spec is copied only when this screen's printer is a PM printer with the
                    // broadcast's code, so news about another printer leaves the screen untouched.
                    if (documentPrintActivity.isPmPrinter() && documentPrintActivity.printerInfo.code.equals(printerInfo.code)) {
                        documentPrintActivity.printerInfo.spec = printerInfo.spec;
                        return;
                    }
                    return;
                }
                return;
            case 3:
                String action4 = intent.getAction();
                PrinterInfo printerInfo2 = (PrinterInfo) intent.getParcelableExtra("data");
                Logger.debug("onReceive by init: " + printerInfo2.toString());
                if (action4.equals("com.zalvobex.cloud.print.print.spec")) {
                    InitPrintActivity initPrintActivity = (InitPrintActivity) obj;
                    // Same rule as type 2, except the PM check uses PrinterInfo.isPM on the
                    // printer's category.
                    if (PrinterInfo.isPM(initPrintActivity.printerInfo.category) && initPrintActivity.printerInfo.code.equals(printerInfo2.code)) {
                        initPrintActivity.printerInfo.spec = printerInfo2.spec;
                        return;
                    }
                    return;
                }
                return;
            case 4:
                String action5 = intent.getAction();
                PrinterInfo printerInfo3 = (PrinterInfo) intent.getParcelableExtra("data");
                Logger.debug("onReceive by main: " + printerInfo3.toString());
                if (action5.equals("com.zalvobex.cloud.print.print.state")) {
                    // Printer state changes are applied only while MainActivity is in the
                    // foreground; otherwise the broadcast is dropped.
                    if (MainActivity.isForeground) {
                        MainActivity mainActivity = (MainActivity) obj;
                        // fragments is indexed by the selected tab position, so the list is edited
                        // in place only when the visible tab is a HomeFragment. On any other tab,
                        // the main presenter is flagged to refresh instead.
                        Fragment currentFragment = mainActivity.fragments.get(mainActivity.binding.tabLayout.getCurrentTab());
                        if (currentFragment instanceof HomeFragment) {
                            HomeFragment homeFragment = (HomeFragment) currentFragment;
                            PrinterSearchPresenter printerSearchPresenter = (PrinterSearchPresenter) homeFragment.presenter;
                            String str = printerInfo3.code;
                            int i3 = printerInfo3.state;
                            int i4 = 0;
                            // Index of the first printer with this code, or -1 if absent or unchanged
                            while (true) {
                                if (i4 < printerSearchPresenter.items.size()) {
                                    PrinterInfo printerInfo4 = (PrinterInfo) printerSearchPresenter.items.get(i4);
                                    if (!printerInfo4.code.equals(str)) {
                                        i4++;
                                        continue;
                                    }
                                    // When the first item with the code already has this state,
                                    // the loop ends with -1 even if later items share the code, so
                                    // nothing is redrawn.
                                    if (printerInfo4.state != i3) {
                                        printerInfo4.state = i3;
                                        break;
                                    }
                                }
                                i4 = -1;
                                break;
                            }
                            // For example, take items with codes A and B and a broadcast for B
                            // with state 2 while B holds 1. B's state becomes 2 and only row 1 is
                            // rebound.
                            if (i4 != -1) {
                                homeFragment.printerAdapter.notifyItemChanged(i4);
                                return;
                            }
                            return;
                        }
                        ((PrinterSearchPresenter) mainActivity.presenter).setNeedRefresh(true);
                        return;
                    }
                    return;
                }
                // A task result opens a dialog only in the foreground, and only when none of the
                // force-update, loading and notification dialogs is showing, so it does not cover
                // them.
                if (action5.equals("com.zalvobex.cloud.print.task.state")) {
                    if (MainActivity.isForeground) {
                        MainActivity mainActivity2 = (MainActivity) obj;
                        BaseDialog baseDialog = mainActivity2.forceUpdateDialog;
                        if (baseDialog == null || !baseDialog.dialog.isShowing()) {
                            BaseDialog baseDialog2 = mainActivity2.loadingDialog2;
                            if (baseDialog2 == null || !baseDialog2.dialog.isShowing()) {
                                BaseDialog baseDialog3 = mainActivity2.notificationDialog;
                                if (baseDialog3 == null || !baseDialog3.dialog.isShowing()) {
                                    // The tip dialog is built once and reused. Its confirm
                                    // listener is attached only at creation, so later results
                                    // replace just the text and the printer.
                                    if (mainActivity2.tipDialog == null) {
                                        mainActivity2.tipDialog = new ConfigDialog(mainActivity2);
                                        mainActivity2.tipDialog.setOnConfirmListener(new RecordOpenListener(mainActivity2));
                                    }
                                    // The text defaults to failure: the title is the printer code
                                    // followed by "print failed", and the message is "failure
                                    // reason:" plus the text Logger gives for the state code.
                                    String m = TextUtil.concat(printerInfo3.code, "打印失败");
                                    String m2 = "失败原因：".concat(Logger.getTaskStateText(printerInfo3.state));
                                    // State 10001 switches the title and the message to the
                                    // success wording. The RecordActivity branch also treats this
                                    // code as success.
                                    if (printerInfo3.state == 10001) {
                                        m = TextUtil.concat(printerInfo3.code, "打印成功");
                                        m2 = "打印成功";
                                    }
                                    mainActivity2.tipDialog.setMessage(m2);
                                    mainActivity2.tipDialog.titleView.setText(m);
                                    mainActivity2.tipDialog.setConfirmText("查看");
                                    // The dialog keeps the printer of the latest result along with
                                    // the new text.
                                    mainActivity2.tipDialog.printerInfo = printerInfo3;
                                    // A dialog already on screen is updated in place rather than
                                    // shown a second time.
                                    if (mainActivity2.tipDialog.dialog.isShowing()) {
                                        return;
                                    }
                                    mainActivity2.tipDialog.showDialog();
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Membership changes are not gated on the foreground, unlike print.state. On the
                // home tab, the first item with the code is updated when vipState or vipDays
                // differ; on other tabs, a refresh is flagged.
                if (action5.equals("com.zalvobex.cloud.print.print.vip")) {
                    MainActivity mainActivity3 = (MainActivity) obj;
                    Fragment currentFragment2 = mainActivity3.fragments.get(mainActivity3.binding.tabLayout.getCurrentTab());
                    if (currentFragment2 instanceof HomeFragment) {
                        HomeFragment homeFragment2 = (HomeFragment) currentFragment2;
                        PrinterSearchPresenter printerSearchPresenter2 = (PrinterSearchPresenter) homeFragment2.presenter;
                        String str2 = printerInfo3.code;
                        int i5 = printerInfo3.vipState;
                        int i6 = printerInfo3.vipDays;
                        int i7 = 0;
                        while (true) {
                            if (i7 < printerSearchPresenter2.items.size()) {
                                PrinterInfo printerInfo5 = (PrinterInfo) printerSearchPresenter2.items.get(i7);
                                if (!printerInfo5.code.equals(str2)) {
                                    i7++;
                                    continue;
                                }
                                // Either field differing triggers the update. For example, an item
                                // holding 1 and 30 days that receives 1 and 29 days takes both
                                // values and is rebound.
                                if (printerInfo5.vipState != i5 || printerInfo5.vipDays != i6) {
                                    printerInfo5.vipState = i5;
                                    printerInfo5.vipDays = i6;
                                    break;
                                }
                            }
                            i7 = -1;
                            break;
                        }
                        if (i7 != -1) {
                            homeFragment2.printerAdapter.notifyItemChanged(i7);
                            return;
                        }
                        return;
                    }
                    ((PrinterSearchPresenter) mainActivity3.presenter).setNeedRefresh(true);
                    return;
                }
                // Spec changes use the same first-match lookup, comparing spec strings with
                // equals, and are likewise applied in the background.
                if (action5.equals("com.zalvobex.cloud.print.print.spec")) {
                    MainActivity mainActivity4 = (MainActivity) obj;
                    Fragment currentFragment3 = mainActivity4.fragments.get(mainActivity4.binding.tabLayout.getCurrentTab());
                    if (currentFragment3 instanceof HomeFragment) {
                        HomeFragment homeFragment3 = (HomeFragment) currentFragment3;
                        PrinterSearchPresenter printerSearchPresenter3 = (PrinterSearchPresenter) homeFragment3.presenter;
                        String str3 = printerInfo3.code;
                        String str4 = printerInfo3.spec;
                        int i8 = 0;
                        while (true) {
                            if (i8 < printerSearchPresenter3.items.size()) {
                                PrinterInfo printerInfo6 = (PrinterInfo) printerSearchPresenter3.items.get(i8);
                                if (!printerInfo6.code.equals(str3)) {
                                    i8++;
                                    continue;
                                }
                                // An unchanged spec on the first match ends the search with -1, so
                                // the row is not rebound.
                                if (!printerInfo6.spec.equals(str4)) {
                                    printerInfo6.spec = str4;
                                    break;
                                }
                            }
                            i8 = -1;
                            break;
                        }
                        if (i8 != -1) {
                            homeFragment3.printerAdapter.notifyItemChanged(i8);
                            return;
                        }
                        return;
                    }
                    ((PrinterSearchPresenter) mainActivity4.presenter).setNeedRefresh(true);
                    return;
                }
                return;
            default:
                String action6 = intent.getAction();
                PrinterInfo printerInfo7 = (PrinterInfo) intent.getParcelableExtra("data");
                // The update applies only to a task-state broadcast that arrives while
                // RecordActivity is in front and that matches the code of the printer whose
                // records are open. Because && short-circuits, the "data" extra is read only after
                // the action and foreground checks pass.
                if (action6.equals("com.zalvobex.cloud.print.task.state") && RecordActivity.isForeground && ((RecordActivity) obj).printerInfo.code.equals(printerInfo7.code)) {
                    // The broadcast's name field holds the task number that is matched against
                    // each list item's no.
                    String str5 = printerInfo7.name;
                    int i9 = printerInfo7.state;
                    PrintListAdapter printTaskAdapter = ((RecordActivity) obj).adapter;
                    // Printer state 10001 becomes list state 1, and any other code becomes 2; for
                    // example, 10003 maps to 2.
                    int i10 = i9 == 10001 ? 1 : 2;
                    printTaskAdapter.getClass();
                    Logger.info("更新打印状态: " + str5 + "  " + i10);
                    // The scan stops at the first task whose no matches, and that row is notified
                    // only when its state actually changed.
                    for (int i11 = 0; i11 < printTaskAdapter.items.size(); i11++) {
                        PrintTaskInfo printTaskInfo = (PrintTaskInfo) printTaskAdapter.items.get(i11);
                        if (printTaskInfo.no.equals(str5)) {
                            if (printTaskInfo.state != i10) {
                                printTaskInfo.state = i10;
                                printTaskAdapter.notifyItemChanged(i11);
                                return;
                            }
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
