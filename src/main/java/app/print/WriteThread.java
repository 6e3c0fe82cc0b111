package app.print;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Message;
import android.util.Log;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Writes queued commands to the printer's write characteristic, one at a time, with response.
 * It starts itself; BluetoothConnector adds to {@link #queue} and notifies {@link #lock}. A write
 * the stack refuses (it is busy with the previous one) is tried again after a short pause, up to
 * the packet's retryCount; then the connector's handler gets what 4 with 101 / -1.
 */
public final class WriteThread extends Thread {
    private static final long RETRY_DELAY_MS = 200;

    public final Queue<CachedPacket> queue = new ConcurrentLinkedQueue<>();
    public final Object lock = new Object();
    public volatile boolean stopped;
    public final BluetoothGatt gatt;

    public WriteThread(BluetoothGatt gatt) {
        this.gatt = gatt;
        setDaemon(true);
        start();
    }

    @Override
    public void run() {
        while (!stopped) {
            CachedPacket packet;
            synchronized (lock) {
                while (!stopped && queue.isEmpty()) {
                    try {
                        // A timed wait, so a writer flagged stopped without a notify still ends.
                        lock.wait(1000);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                packet = queue.poll();
            }
            if (packet != null && !stopped) write(packet);
        }
    }

    private void write(CachedPacket packet) {
        byte[] bytes = packet.toBytes();
        for (int attempt = 0; attempt <= packet.retryCount && !stopped; attempt++) {
            BluetoothGattCharacteristic characteristic = ObjectAllocatorBase.writeCharacteristic;
            if (characteristic != null && gatt != null) {
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                characteristic.setValue(bytes);
                if (gatt.writeCharacteristic(characteristic)) return;
            }
            Log.d("blue", "write refused: " + packet.command + " attempt " + attempt);
            try {
                Thread.sleep(RETRY_DELAY_MS);
            } catch (InterruptedException e) {
                return;
            }
        }
        BluetoothConnector connector = BluetoothConnector.instance;
        if (connector != null) Message.obtain(connector.handler, 4, 101, -1).sendToTarget();
    }
}
