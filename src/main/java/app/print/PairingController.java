package app.print;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Bluetooth classic link to one printer: bonds with the job's PIN when the printer is not paired
 * yet, opens an RFCOMM socket and hands the jobs to a BluetoothPrintThread. Jobs that arrive
 * before the link stands wait in pendingData. Outcomes reach listener through the kind-1
 * MessageHandler.
 */
public final class PairingController implements PrintCallback {
    /** Serial port profile, the service a Bluetooth printer offers. */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static PrintCallback sCallback;
    public static PrintResult sListener;

    public final BluetoothAdapter bluetoothAdapter;
    public Reference contextRef;
    public PrintCallback callback;
    public PrintResult listener;
    public String address;
    public String pin;
    public boolean connected;
    public int retryCount;
    public BluetoothDevice targetDevice;
    public BluetoothDevice connectedDevice;
    /** The link being made or standing; null when there is none. */
    public Link printerModule;
    public final Queue<PrintData> pendingData = new ConcurrentLinkedQueue<>();
    public MessageHandler handler;
    public final PairingReceiver stateReceiver = new PairingReceiver(this, 0);
    public final PairingReceiver bondReceiver = new PairingReceiver(this, 1);
    public boolean stateRegistered;
    public boolean bondRegistered;

    private PairingController(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    public static PairingController create(Context context) {
        return new PairingController(context);
    }

    public synchronized MessageHandler getHandler() {
        if (handler == null) {
            handler = new MessageHandler(this, Looper.getMainLooper(), 1);
        }
        return handler;
    }

    private Context context() {
        Reference reference = contextRef;
        return reference == null ? null : (Context) reference.get();
    }

    @Override
    public void onDataLoaded(PrintResult printResult) {
        this.listener = printResult;
    }

    /**
     * Sends the job at once over a standing link to the same printer. Otherwise it waits in
     * pendingData while the printer is bonded (PIN from the job) and connected. Returns whether
     * the job went out at once.
     */
    @Override
    public synchronized boolean onCheck(PrintData printData, String address) {
        Logger.debug("bt send: " + printData + " to " + address);
        pin = printData.pin;
        Link link = printerModule;
        if (address.equals(this.address) && link != null && link.printThread != null && !link.printThread.stopped) {
            send(printData, address);
            return true;
        }
        if (!address.equals(this.address)) {
            close();
            pendingData.clear();
            clearPairing();
            this.address = address;
        }
        pendingData.offer(printData);
        registerStateReceiver();
        if (printerModule != null || bondRegistered) {
            // a link or a bond is under way; the job goes out once it stands
            return false;
        }
        if (bluetoothAdapter == null) {
            Message.obtain(getHandler(), 2, "设备连接失败:" + address).sendToTarget();
            return false;
        }
        targetDevice = bluetoothAdapter.getRemoteDevice(address);
        if (targetDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
            connect();
        } else {
            Logger.debug("设备配对: " + address);
            Context context = context();
            if (context != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
                filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
                // above the system pairing dialog, so that the PIN is answered without it
                filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY - 1);
                context.registerReceiver(bondReceiver, filter);
                bondRegistered = true;
            }
            if (!targetDevice.createBond()) {
                clearPairing();
                Message.obtain(getHandler(), 3, "设备配对失败:" + address).sendToTarget();
            }
        }
        return false;
    }

    /** Drops the link and every waiting job, and stops listening to the adapter. */
    @Override
    public synchronized void onReset() {
        close();
        pendingData.clear();
        clearPairing();
        Context context = context();
        if (stateRegistered && context != null) {
            context.unregisterReceiver(stateReceiver);
        }
        stateRegistered = false;
    }

    private void registerStateReceiver() {
        Context context = context();
        if (!stateRegistered && context != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            context.registerReceiver(stateReceiver, filter);
            stateRegistered = true;
        }
    }

    /** Opens the RFCOMM socket to targetDevice on a new thread. */
    public synchronized void connect() {
        if (targetDevice == null) {
            return;
        }
        Link link = new Link(targetDevice, context());
        printerModule = link;
        link.start();
    }

    /** Hands the job to the print thread, or keeps it until the link stands. */
    public synchronized void send(PrintData printData, String address) {
        Link link = printerModule;
        BluetoothPrintThread thread = link == null ? null : link.printThread;
        if (thread == null || thread.stopped) {
            pendingData.offer(printData);
            if (link == null) {
                connect();
            }
            return;
        }
        Logger.debug("bt queue: " + address);
        thread.taskQueue.offer(printData);
        synchronized (thread.lock) {
            thread.lock.notify();
        }
    }

    /** Ends the link without reporting it; waiting jobs stay. */
    public synchronized void close() {
        connected = false;
        connectedDevice = null;
        Link link = printerModule;
        printerModule = null;
        if (link != null) {
            link.cancel(false);
        }
    }

    /** Ends the link as a loss of connection: the print thread reports it (what 1). */
    public synchronized void disconnect() {
        Link link = printerModule;
        if (link != null) {
            link.cancel(true);
        }
    }

    /** Stops listening to the bonding of targetDevice. */
    public synchronized void clearPairing() {
        Context context = context();
        if (bondRegistered && context != null) {
            context.unregisterReceiver(bondReceiver);
        }
        bondRegistered = false;
    }

    /** One connection attempt and, once connected, its print thread. */
    public final class Link extends Thread {
        public final BluetoothDevice device;
        public final Context context;
        public BluetoothSocket socket;
        public BluetoothPrintThread printThread;
        public volatile boolean cancelled;

        public Link(BluetoothDevice device, Context context) {
            this.device = device;
            this.context = context;
        }

        @Override
        public void run() {
            if (bluetoothAdapter != null) {
                bluetoothAdapter.cancelDiscovery();
            }
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
            } catch (IOException | SecurityException e) {
                Logger.info("设备连接失败: " + e.getMessage());
                if (!cancelled) {
                    Message.obtain(getHandler(), 4).sendToTarget();
                }
                return;
            }
            MessageHandler messageHandler = getHandler();
            synchronized (this) {
                if (cancelled) {
                    closeSocket();
                    return;
                }
                printThread = new BluetoothPrintThread(context, socket, messageHandler);
                printThread.start();
            }
            messageHandler.sendEmptyMessage(0);
        }

        /** Stops the print thread, which reports the end (what 1) only when notify is set. */
        public synchronized void cancel(boolean notify) {
            cancelled = true;
            BluetoothPrintThread thread = printThread;
            if (thread != null) {
                thread.notifyOnExit = notify;
                thread.stopped = true;
                synchronized (thread.lock) {
                    thread.lock.notify();
                }
            }
            closeSocket();
        }

        private void closeSocket() {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    Logger.debug("close socket: " + e.getMessage());
                }
            }
        }
    }
}
