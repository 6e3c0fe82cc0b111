/*
 * Keeps one BLE GATT connection to a printer and moves outgoing packets to it. The constructor
 * builds a handler on the main looper, the GATT callback and a broadcast receiver, and registers
 * that receiver for adapter and device events. connect opens the GATT link. sendOrQueue hands
 * packets to a WriteThread while connected; otherwise it keeps them in pendingWrites and starts
 * retryConnect. disconnect, start and release share the retry flags, the writer and the queue, and
 * release also clears the static instance.
 */
package app.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentLinkedQueue;

// Manages the BLE GATT connection, retries and queued writes.
public final class BluetoothConnector {
    /**
     * Set by connect. disconnect closes it but keeps the reference, so refreshGatt can still call
     * refresh on it afterwards.
     */
    public BluetoothGatt gatt;
    public BluetoothAdapter adapter;
    public BluetoothLeScanner scanner;
    public BluetoothManager bluetoothManager;
    public Context context;
    public ScanListener worker;
    /**
     * True while retryConnect is working, so sendOrQueue does not start a second retry. disconnect
     * and start clear it.
     */
    public boolean retrying = false;
    /**
     * Read by sendOrQueue to choose between writing and queueing; disconnect and start set it
     * false.
     */
    public boolean connected;
    public String address;
    public WriteThread writer;
    public BleScanCallback scanCallback;
    public static BluetoothConnector instance;
    /**
     * Posted to the handler to end a scan; stopScan removes it so it cannot fire after the scan
     * has already been stopped.
     */
    public final SwitchRunnable scanStopRunnable = new SwitchRunnable(BluetoothConnector.this, 0);
    /**
     * Packets offered while no link was up; disconnect and start drop them all.
     */
    public final ConcurrentLinkedQueue pendingWrites = new ConcurrentLinkedQueue();
    public PrinterPresenter callback;
    /**
     * Incremented only when retryConnect actually issues a new connect; reset by disconnect, start
     * and by retryConnect once it reaches 3.
     */
    public int retryCount = 0;
    public int pendingCount = 0;
    public final MessageHandler handler;
    public final GattCallback gattCallback;
    public AppBroadcastReceiver receiver;

    /**
     * The handler, GATT callback and receiver are created even for a null context. With a null
     * context, adapter and bluetoothManager stay null, no receiver is registered, and connect then
     * takes its error branch.
     */
    public BluetoothConnector(Context context) {
        MessageHandler handler = new MessageHandler(this, Looper.getMainLooper(), 0);
        this.handler = handler;
        this.gattCallback = new GattCallback(this);
        AppBroadcastReceiver receiver = new AppBroadcastReceiver(this, 0);
        this.receiver = receiver;
        if (context != null) {
            this.context = context;
            // "bluetooth" is the value of Context.BLUETOOTH_SERVICE.
            this.bluetoothManager = (BluetoothManager) context.getSystemService("bluetooth");
            BluetoothAdapter adapter = this.bluetoothManager.getAdapter();
            this.adapter = adapter;
            this.scanCallback = new BleScanCallback(this);
            IntentFilter filter = new IntentFilter("android.bluetooth.adapter.action.DISCOVERY_STARTED");
            filter.addAction("android.bluetooth.device.action.FOUND");
            filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
            filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
            filter.addAction("android.bluetooth.device.action.ACL_CONNECTED");
            filter.addAction("android.bluetooth.device.action.ACL_DISCONNECTED");
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * Disconnects first, then looks up a refresh method on the GATT object by reflection, since
     * BluetoothGatt does not expose one publicly. getMethod throws rather than returning null when
     * the method is absent; that and any invoke failure are printed and ignored, so the call never
     * propagates an exception.
     */
    public final void refreshGatt() {
        disconnect();
        if (this.gatt != null) {
            try {
                Method refresh = this.gatt.getClass().getMethod("refresh");
                if (refresh != null) {
                    ((Boolean) refresh.invoke(this.gatt)).booleanValue();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true as soon as a connectGatt call has been issued, not when the link is up. The
     * link state arrives later through gattCallback. Example: with an adapter and an empty
     * address, it logs, re-fetches the adapter (non-null), and returns false without calling
     * resetConnection.
     */
    public final boolean connect(String address) {
        if (this.adapter == null || TextUtils.isEmpty(address)) {
            Log.e("blue", "connectDev error: mBluetoothAdapter= " + this.adapter + " and  address= " + address);
            // Re-fetching the adapter lets a later call succeed if Bluetooth has become available.
            // resetConnection is reported only when there is still no adapter.
            this.adapter = this.bluetoothManager != null ? this.bluetoothManager.getAdapter() : null;
            if (this.adapter == null) {
                this.callback.resetConnection();
            }
            return false;
        } else {
            // The address is stored before the attempt, so sendOrQueue can retry the same device
            // later.
            this.address = address;
            BluetoothDevice device = this.adapter.getRemoteDevice(address);
            Log.d("blue", "开始连接: " + address);
            if (device == null) {
                Log.e("blue", "未找到指定设备，无法连接。");
                return false;
            } else {
                if (Build.VERSION.SDK_INT >= 23) {
                    // connectGatt gained a transport-taking overload in API 23; ApiCompat wraps
                    // that call.
                    this.gatt = ApiCompat.connectGattTransport(device, this.context, this.gattCallback);
                } else {
                    // autoConnect false asks for a direct connection attempt instead of waiting
                    // for the device to appear.
                    this.gatt = device.connectGatt(this.context, false, this.gattCallback);
                }

                Log.d("blue", "正在创建一个新的连接" + this.gatt);
                return true;
            }
        }
    }

    /**
     * Resets the retry state and drops queued writes even when there is no GATT. The writer is
     * only flagged as stopped here, not woken, and the writer reference is kept.
     */
    public final void disconnect() {
        this.retrying = false;
        this.connected = false;
        this.retryCount = 0;
        this.pendingWrites.clear();
        if (this.adapter != null && this.gatt != null) {
            this.gatt.disconnect();
            this.gatt.close();
            this.connected = false;
            if (this.writer != null) {
                this.writer.stopped = true;
            }

            Log.d("blue", "mBluetoothGatt.disconnect-------------断开连接");
        }

    }

    /**
     * Tears down the old GATT through refreshGatt before reconnecting. Message 0 goes to the
     * handler when connect fails at once or when retryCount has reached 3.
     */
    public final void retryConnect(String address) {
        Log.e("blue", "retryConnect: " + address);
        this.refreshGatt();
        if (this.retryCount < 3) {
            this.retrying = true;
            if (this.connect(address)) {
                ++this.retryCount;
            } else {
                this.handler.sendEmptyMessage(0);
            }
        } else {
            this.retryCount = 0;
            this.handler.sendEmptyMessage(0);
        }

    }

    /**
     * Returns true when the packet was handed to the writer, false when it was only queued. While
     * disconnected, the first call starts retryConnect with the stored address, and later calls
     * just queue until retrying is cleared.
     */
    public final boolean sendOrQueue(CachedPacket packet) {
        if (this.connected) {
            if (this.writer == null || this.writer.stopped) {
                // A stopped writer is not reused; a fresh one is bound to the current gatt.
                this.writer = new WriteThread(this.gatt);
            }

            WriteThread writer = this.writer;
            // The packet is queued before notifyAll, so the woken writer finds it.
            writer.queue.offer(packet);
            synchronized (writer.lock) {
                writer.lock.notifyAll();
                return true;
            }
        } else {
            if (!this.retrying) {
                this.retryConnect(this.address);
            }
            this.pendingWrites.add(packet);

            return false;
        }
    }

    /**
     * Makes the connector ready for a new attempt after a failed connect or a lost link: the retry
     * state is reset, the writer stopped and queued writes dropped. The address is kept.
     */
    public final void start() {
        this.retrying = false;
        this.retryCount = 0;
        this.connected = false;
        this.pendingWrites.clear();
        // Unlike disconnect, this wakes the writer so it can see the stopped flag, then drops the
        // reference so the next sendOrQueue builds a new writer.
        WriteThread writer = this.writer;
        if (writer != null) {
            writer.stopped = true;
            synchronized (writer.lock) {
                writer.lock.notifyAll();
            }
            this.writer = null;
        }
    }

    /**
     * Ends the search and the connection and forgets the shared instance; the next getConnector
     * builds a new one.
     */
    public final void release() {
        // stopScan, disconnect and start run in that order, so scanning ends before the link and
        // writer are torn down.
        stopScan();
        disconnect();
        start();
        // The receiver is registered only when the connector was built with a context.
        if (this.context != null && this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
        // Locks on the class so the check and the clear are not interleaved with other code
        // locking on BluetoothConnector.class; a newer instance stored there is left alone.
        synchronized (BluetoothConnector.class) {
            if (instance == this) instance = null;
        }
    }

    /**
     * Removing scanStopRunnable first keeps a pending timed stop from running after this one.
     * Scanner errors are only logged.
     */
    public final void stopScan() {
        Log.d("blue", "stop search");

        try {
            this.handler.removeCallbacks(this.scanStopRunnable);
            if (this.scanner != null) {
                this.scanner.stopScan(this.scanCallback);
            }
        } catch (Exception e) {
            Log.d("blue", "stop search Exception");
        }
    }
}
