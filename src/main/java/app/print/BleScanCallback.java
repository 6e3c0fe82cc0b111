/*
 * Keeps only Bluetooth LE scan results whose device name fits a fixed pattern and posts each such
 * device to the connector's handler as message 10. Batch results and scan failures are only logged
 * under the tag "blue".
 */
package app.print;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.util.List;
import java.util.regex.Pattern;

public final class BleScanCallback extends ScanCallback {
    public final BluetoothConnector connector;

    public BleScanCallback(BluetoothConnector bluetoothConnector) {
        this.connector = bluetoothConnector;
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onBatchScanResults(List list) {
        super.onBatchScanResults(list);
        Log.d("blue", "onBatchScanResults= " + list);
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanFailed(int i) {
        super.onScanFailed(i);
        Log.d("blue", "onScanFailed= " + i);
    }

    @Override // android.bluetooth.le.ScanCallback
    public final void onScanResult(int i, ScanResult scanResult) {
        super.onScanResult(i, scanResult);
        BluetoothDevice device = scanResult.getDevice();
        // Pattern.matches needs the whole name to fit: an uppercase letter, a hyphen, then at
        // least ten letters or digits. "P-AB12345678" passes, while "P-AB123" and "p-AB12345678"
        // do not.
        if (device == null || TextUtils.isEmpty(device.getName()) || !Pattern.matches("^[A-Z]-[A-Za-z0-9]{10,}", device.getName())) {
            return;
        }
        // Message.obtain sets what to 10 and obj to the device, so the device is handled later on
        // the handler's own thread.
        Message.obtain(this.connector.handler, 10, device).sendToTarget();
    }
}
