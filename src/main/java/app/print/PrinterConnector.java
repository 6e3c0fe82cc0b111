/*
 * Static helpers over the PrintSession2 singleton for checking Bluetooth, finding a printer and
 * sending a print job. findOrConnect and sendPrintJob both lock the session object, so device
 * lookup and switching the active transport run one at a time. sendPrintJob installs either the
 * Wi-Fi printer or the Bluetooth pairing controller as the session's callback, resetting a
 * previous callback of the other transport. It then passes that callback the result listener and
 * the data.
 */
package app.print;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public final class PrinterConnector extends AdapterCallback {

    /**
     * The pairing controller is created lazily from the application context, so this check may
     * create it. Bluetooth counts as enabled only when an adapter exists and is on.
     */
    public static boolean isBluetoothEnabled(Context context) {
        PrintSession2 session = PrintSession2.getInstance();
        if (session.pairingController == null) {
            session.pairingController = PairingController.create(context.getApplicationContext());
        }
        BluetoothAdapter adapter = session.pairingController.bluetoothAdapter;
        return adapter != null && adapter.isEnabled();
    }

    public static void findOrConnect(Context ctx, String deviceName, int connectionType, DeviceSearchCallback callback) {
        PrintSession2 printManager = PrintSession2.getInstance();
        synchronized (printManager) {
            // 先从缓存集合查找，如果集合中有数据则需要判断返回一个或者重新连接
            if (printManager.devices.size() > 0) {
                // The first cached device whose name contains deviceName and whose type matches is
                // returned at once. Without a match, or with an empty cache, a fresh search runs
                // with the same callback.
                for (DeviceEvent data : printManager.devices) {
                    if (data.name.contains(deviceName) && data.type == connectionType) {
                        callback.onDeviceFound(data);
                        return;
                    }
                }
                // 缓存集合中没有目标打印机，重新连接
                printManager.searchDevices(ctx, connectionType, callback);
            } else {
                printManager.searchDevices(ctx, connectionType, callback);
            }
        }
    }

    /**
     * Sends the print data to the given device over Wi-Fi (type 2) or Bluetooth (type 1).
     */
    public static void sendPrintJob(Context ctx, DeviceEvent targetDevice, PrintData printData, PrintResult callback) {
        PrintSession2 mgr = PrintSession2.getInstance();
        synchronized (mgr) {
            // Missing data or a missing device address is reported through the callback with code
            // 12, and nothing is sent.
            if (printData == null) {
                callback.onResult(12, "打印参数不能为空");
            } else if (targetDevice == null || TextUtils.isEmpty(targetDevice.address)) {
                callback.onResult(12, "设备地址不正确");
            } else {
                // Scanning is stopped before a transport is chosen.
                mgr.setScanning(false);
                if (targetDevice.type == 2) {
                    if (mgr.wifiPrinter == null) {
                        Context applicationContext = ctx.getApplicationContext();
                        // The Wi-Fi printer is a lazily built singleton that holds the application
                        // context only weakly; the session keeps it after first use.
                        if (WifiPrinter.instance == null) {
                            WifiPrinter printer = new WifiPrinter();
                            printer.address = "";
                            printer.taskCount = 0;
                            printer.context = new WeakReference<>(applicationContext);
                            WifiPrinter.instance = printer;
                        }
                        mgr.wifiPrinter = WifiPrinter.instance;
                    }

                    // A previous callback of the other transport is reset before it is replaced;
                    // the same transport is reused without a reset.
                    if (!(mgr.callback == null || mgr.callback instanceof WifiPrinter)) {
                        mgr.callback.onReset();
                    }
                    // Setting the address on every call lets the one WifiPrinter instance serve
                    // any target device.
                    mgr.wifiPrinter.address = targetDevice.address;
                    mgr.callback = mgr.wifiPrinter;
                } else if (targetDevice.type == 1) {
                    if (mgr.pairingController == null)
                        mgr.pairingController = PairingController.create(ctx.getApplicationContext());

                    if (!(mgr.callback == null || mgr.callback instanceof PairingController)) {
                        mgr.callback.onReset();
                    }
                    mgr.callback = mgr.pairingController;
                }
                // The result listener is handed over before onCheck starts the job. For a device
                // type other than 1 or 2, the callback the session already holds is used.
                mgr.callback.onDataLoaded(callback);
                mgr.callback.onCheck(printData, targetDevice.address);
            }
        }
    }

    public PrinterConnector(int kind) {
        super(kind);
    }

    /**
     * Folder the page images downloaded for local printing are cached in; it lies in the cache
     * folder.
     */
    public final String getFileKey() {
        // The folder is created on first use if it is missing, and its absolute path is returned.
        File dir = new File(getCachePath(), "image");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
