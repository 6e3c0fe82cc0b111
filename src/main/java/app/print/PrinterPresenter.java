/*
 * Presenter for printer screens built on one Bluetooth connector, reached through the model
 * holder. Before each connector operation it registers itself as the connector's callback, then
 * scans for printers, connects, reads state or sends commands. Failures on the read path come back
 * as handler messages rather than exceptions, and scan results go to a ScanListener built with the
 * given string. createModel must run first, since the connector is reached through the holder it
 * stores.
 */
package app.print;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanSettings;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Message;
import android.util.Log;

import com.zalvobex.cloud.print.base.BaseActivity;

public final class PrinterPresenter extends BasePresenter {
    public ContextHolder bluetoothHelper;
    public boolean scanning = false;

    /**
     * True for 0, 1, 7 through 10, 16 and 41. For example, 8 and 41 pass, while 6 and 11 do not.
     */
    public static boolean isOkStatus(int i) {
        return i == 0 || (i >= 7 && i <= 10) || i == 1 || i == 16 || i == 41;
    }

    @Override
    public final AdapterCallback createModel() {
        ContextHolder holder = new ContextHolder(3);
        this.bluetoothHelper = holder;
        return holder;
    }

    public final String getConnectedDeviceName() {
        BluetoothGatt bluetoothGatt = this.bluetoothHelper.getConnector().gatt;
        // Returns an empty string when no GATT link is open.
        return bluetoothGatt != null ? bluetoothGatt.getDevice().getName() : "";
    }

    public final void resetConnection() {
        // A detached view is skipped; otherwise loading stops and -2 is passed to onConnect.
        if (getView() != null) {
            ((BaseActivity) getView()).hideLoading();
            ((MaintainView) getView()).onConnect(-2);
        }
    }

    public final void readCharacteristic() {
        this.bluetoothHelper.getConnector().callback = this;
        BluetoothConnector connector = this.bluetoothHelper.getConnector();
        boolean z = connector.connected;
        MessageHandler handler = connector.handler;
        String str = "Ao";
        // When connected and a read starts, the answer arrives through the GATT callback. Every
        // other case posts message 3 with arg 102 and an empty packet to the connector's handler:
        // not connected, no GATT, no characteristic, or a refused read.
        if (z) {
            connector.pendingCount = 0;
            BluetoothGatt bluetoothGatt = connector.gatt;
            BluetoothGattCharacteristic bluetoothGattCharacteristic = ObjectAllocatorBase.readCharacteristic;
            if (bluetoothGatt == null) {
                Log.e(str, "invalid arguments");
            } else {
                BluetoothGattCharacteristic bluetoothGattCharacteristic2 = ObjectAllocatorBase.readCharacteristic;
                if (bluetoothGattCharacteristic2 != null && bluetoothGatt.readCharacteristic(bluetoothGattCharacteristic2)) {
                    return;
                }
            }
            Message obtain = Message.obtain(handler, 3, 102, CachedPacket.of(null));
            obtain.sendToTarget();
            return;
        }
        Message obtain2 = Message.obtain(handler, 3, 102, CachedPacket.of(null));
        obtain2.sendToTarget();
    }

    public final void startScan(String str) {
        ContextHolder holder = this.bluetoothHelper;
        ScanListener worker = new ScanListener(this, str);
        holder.getConnector().worker = worker;
        getView().showLoading("正在搜索打印机...");
        BluetoothConnector connector = this.bluetoothHelper.getConnector();
        if (connector.adapter != null) {
            // Any running scan is stopped first, and then scanStopRunnable is posted to run 30
            // seconds later.
            connector.stopScan();
            Log.d("blue", "start search");
            connector.handler.postDelayed(connector.scanStopRunnable, 30000);
            int sdk = Build.VERSION.SDK_INT;
            BluetoothLeScanner bluetoothLeScanner = connector.adapter.getBluetoothLeScanner();
            connector.scanner = bluetoothLeScanner;
            if (bluetoothLeScanner != null) {
                // Scan mode 1 is balanced, and a report delay of 0 delivers each result at once.
                // From API 23 the helpers add first-match callbacks, aggressive matching and a
                // few-match count.
                ScanSettings settings = sdk >= 23
                        ? ApiCompat.withMatchNumFew(ApiCompat.withAggressiveMatchMode(ApiCompat.withFirstMatchCallback(new ScanSettings.Builder()
                                .setScanMode(1)
                                .setReportDelay(0L)))).build()
                        : new ScanSettings.Builder().setScanMode(1).build();
                // No filters are passed, so every advertising device found is reported to
                // scanCallback.
                connector.scanner.startScan(null, settings, connector.scanCallback);
            }
        }
    }

    /**
     * For a screen opened on an existing link: it hears the link from now on; when connected it is
     * told so and the state is read, otherwise the last printer is connected to again.
     */
    public final void connect() {
        BluetoothConnector connector = this.bluetoothHelper.getConnector();
        connector.callback = this;
        if (connector.connected) {
            ((MaintainView) getView()).onConnect(0);
            readCharacteristic();
        } else {
            connector.retryConnect(connector.address);
        }
    }

    public final void sendCommand(int i, int... iArr) {
        this.bluetoothHelper.getConnector().callback = this;
        ContextHolder holder = this.bluetoothHelper;
        CachedPacket packet = new CachedPacket();
        packet.command = i;
        // Each command packet carries three retries, and the connector either sends it now or
        // queues it.
        packet.retryCount = 3;
        packet.params = iArr;
        holder.getConnector().sendOrQueue(packet);
    }

    public final void saveTimeDown(long value, String str) {
        AdapterCallback prefs = (ContextHolder) this.model;
        // The key is the given string plus "_timedown", for example "A1_timedown". The commit runs
        // inside the lock, so writes made under the same lock object do not interleave.
        String key = str + "_timedown";
        AdapterCallback lock = (AdapterCallback) prefs.delegate;
        synchronized (lock) {
            SharedPreferences.Editor editor = ((SharedPreferences) lock.delegate).edit();
            editor.putLong(key, value);
            editor.commit();
        }
    }
}
