package app.print;

import android.content.Context;
import android.os.Looper;

import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

/**
 * The process-wide local print session: searches printers on the LAN (UDP broadcast) or over
 * Bluetooth, keeps the devices found, and holds the active transport (WifiPrinter or
 * PairingController) as callback.
 */
public final class PrintSession2 {
    /** Port the search listens on for the printers' answers to the broadcast sent to 10002. */
    public static final int LISTEN_PORT = 10003;
    /** How long a search runs before it is reported as failed. */
    public static final long SEARCH_TIMEOUT_MS = 10000L;

    public static PrintSession2 instance;
    public static Object sStateListener;
    public static Object sResultListener;

    public PairingController pairingController;
    public WifiPrinter wifiPrinter;
    /** The transport the last job went to. */
    public PrintCallback callback;
    public DeviceSearchCallback searchCallback;
    /** Every device found so far, one entry per address and port. */
    public final List<DeviceEvent> devices = new ArrayList<>();
    public final List<Object> pendingTasks = new ArrayList<>();
    public Object currentPrinter;
    public Object connectListener;
    public Object printListener;

    public PrintProgressListener progressListener;
    public final Runnable timeoutRunnable = new SwitchRunnable(this, 2);
    public boolean scanning;
    public BroadcastThread broadcastThread;
    public BroadcastListenerThread listenerThread;
    public MessageHandler handler;

    public static synchronized PrintSession2 getInstance() {
        if (instance == null) {
            instance = new PrintSession2();
        }
        return instance;
    }

    /** Handles the devices the search threads post (what 20) on the main thread. */
    public synchronized MessageHandler getHandler() {
        if (handler == null) {
            handler = new MessageHandler(this, Looper.getMainLooper(), 4);
        }
        return handler;
    }

    /**
     * Starts a search: type 2 broadcasts on the LAN and listens for the answers, type 1 runs a
     * Bluetooth discovery. Each device found goes to callback; after SEARCH_TIMEOUT_MS the search
     * stops and callback hears onDeviceSearchFailed.
     */
    public synchronized void searchDevices(Context context, int type, DeviceSearchCallback callback) {
        setScanning(false);
        searchCallback = callback;
        scanning = true;
        MessageHandler handler = getHandler();
        if (type == 2) {
            BroadcastListenerThread listener = new BroadcastListenerThread();
            listener.port = LISTEN_PORT;
            listener.handler = handler;
            try {
                // Bound here, so that setScanning can always close it.
                listener.socket = new DatagramSocket(LISTEN_PORT);
            } catch (SocketException e) {
                Logger.error("listen port " + LISTEN_PORT + ": " + e.getMessage());
            }
            listenerThread = listener;
            listener.start();
            broadcastThread = new BroadcastThread();
            broadcastThread.start();
        } else if (type == 1) {
            progressListener = new BluetoothScanner(context.getApplicationContext(), handler);
            progressListener.onProgress(0);
        }
        handler.postDelayed(timeoutRunnable, SEARCH_TIMEOUT_MS);
    }

    /** false stops the running search: both LAN threads, the Bluetooth discovery and the timeout. */
    public synchronized void setScanning(boolean scanning) {
        this.scanning = scanning;
        if (scanning) {
            return;
        }
        if (broadcastThread != null) {
            broadcastThread.stopped = true;
            broadcastThread.interrupt();
            if (broadcastThread.socket != null) {
                broadcastThread.socket.close();
            }
            broadcastThread = null;
        }
        if (listenerThread != null) {
            listenerThread.isClose = true;
            if (listenerThread.socket != null) {
                listenerThread.socket.close();
            }
            listenerThread = null;
        }
        if (progressListener != null) {
            progressListener.onStart();
        }
        getHandler().removeCallbacks(timeoutRunnable);
    }

    /** Ends the search; when it ran out of time, the search callback is told it failed. */
    public void update(boolean timedOut) {
        setScanning(false);
        DeviceSearchCallback callback = searchCallback;
        if (timedOut && callback != null) {
            callback.onDeviceSearchFailed();
        }
    }
}
