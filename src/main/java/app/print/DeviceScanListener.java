package app.print;

import android.bluetooth.BluetoothDevice;

/**
 * Told of each Bluetooth device a scan finds.
 */
public interface DeviceScanListener {
    void onDeviceFound(BluetoothDevice device);
}
