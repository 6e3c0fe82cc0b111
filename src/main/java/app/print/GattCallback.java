/*
 * Turns BLE GATT events into numbered messages for a BluetoothConnector's handler. A successful
 * connection waits 600 ms and then starts service discovery. Discovery stores the write, notify
 * and read characteristics in static ObjectAllocatorBase fields, then posts 2 on success or 0 on
 * failure. Read results post message 3 and write results post message 4, each carrying
 * manager.pendingCount and a CachedPacket code. pendingCount is taken from the first byte written
 * to the 2a83 characteristic. It travels with the next successful read and is reset to 0
 * afterwards.
 */
package app.print;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Message;
import android.util.Log;

import java.util.UUID;

/**
 * gatt回调
 */
public final class GattCallback extends BluetoothGattCallback {
    public final BluetoothConnector manager;

    public GattCallback(BluetoothConnector manager) {
        this.manager = manager;
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        BluetoothConnector manager = this.manager;
        Log.d("blue", "onConnectionStateChange= " + status + " -- " + newState);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                try {
                    // Blocks the callback thread for 600 ms before discovery. If the sleep is
                    // interrupted, the stack trace is printed and discovery is not started.
                    Thread.sleep(600);
                    manager.gatt.discoverServices();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // A clean disconnect clears the connected flag and posts message 1; it does not
                // reconnect.
                manager.connected = false;
                manager.handler.sendEmptyMessage(1);
            }
            return;
        }
        // Any non-success status, whatever the new state, triggers a reconnect to the stored
        // address.
        manager.retryConnect(manager.address);
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        BluetoothConnector manager = this.manager;
        Log.d("blue", "onServicesDiscovered= " + status);
        BluetoothGatt bluetoothGatt = manager.gatt;
        // All three are cleared before the search, so a characteristic that is missing on this
        // device stays null instead of keeping one from an earlier connection.
        ObjectAllocatorBase.readCharacteristic = null;
        ObjectAllocatorBase.notifyCharacteristic = null;
        ObjectAllocatorBase.writeCharacteristic = null;

        if (bluetoothGatt == null) {
            Log.e("Ao", "invalid arguments");
        } else {
            BluetoothGattService service = bluetoothGatt.getService(UUID.fromString("00001888-0000-1000-8000-00805f9b34fb"));
            if (service != null) {
                // Matching is by substring of the UUID string. When several characteristics match
                // the same key, the last one in the list is kept.
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    if (c.getUuid().toString().contains("2a83")) {
                        ObjectAllocatorBase.writeCharacteristic = c;
                    }
                    if (c.getUuid().toString().contains("2a81")) {
                        ObjectAllocatorBase.notifyCharacteristic = c;
                    }
                    if (c.getUuid().toString().contains("2a82")) {
                        ObjectAllocatorBase.readCharacteristic = c;
                    }
                }
                // Message 2 is posted whenever the service exists, even if none of the three
                // characteristics matched.
                manager.handler.sendEmptyMessage(2);
                return;
            }
            Log.e("Ao", "Qpp service not found");
        }
        // Reached when the gatt is null or the service is missing; message 0 reports the failure.
        manager.handler.sendEmptyMessage(0);
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
        Log.d("blue", "onCharacteristicChanged= " + c);
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
        BluetoothConnector bluetoothConnector = this.manager;
        if (status == 0) {
            Log.d("blue", "read OK: " + bluetoothConnector.pendingCount);
            byte[] value = c.getValue();
            int arg2 = CachedPacket.of(c.getUuid().toString());
            // arg1 carries the count saved by the last write to 2a83, arg2 the code for this
            // characteristic's UUID, and obj the value read.
            Message.obtain(bluetoothConnector.handler, 3, bluetoothConnector.pendingCount, arg2, value).sendToTarget();
            // Reset so the count is delivered with one read only.
            bluetoothConnector.pendingCount = 0;
            return;
        }
        // On failure arg1 is 102, arg2 is the code for a null UUID, and no payload is attached.
        Message.obtain(bluetoothConnector.handler, 3, 102, CachedPacket.of(null)).sendToTarget();
        Log.d("blue", "read failed!!!!");
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
        BluetoothConnector connector = this.manager;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.d("blue", "Send OK");
            String uuid = c.getUuid().toString();
            if (uuid.contains("2a83")) {
                // The first byte is sign-extended into the int: 0x90 is stored as -112.
                connector.pendingCount = c.getValue()[0];
            }
            // Every successful write posts message 4, not only writes to 2a83. It carries the
            // current pendingCount and has the UUID string as obj.
            Message.obtain(connector.handler, 4, connector.pendingCount, CachedPacket.of(uuid), uuid).sendToTarget();
            return;
        }
        Log.d("blue", "Send failed!!!!");
        // A failed write posts 101 as arg1 and the code for a null UUID.
        Message.obtain(connector.handler, 4, 101, CachedPacket.of(null)).sendToTarget();
    }
}
