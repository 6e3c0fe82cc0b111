/*
 * Sends print jobs to a network printer through a PrintTcpThread per address. onCheck adds the job
 * to taskCount, then reuses or starts the thread and queues the job. onReset stops the reader and
 * the sender and zeroes the count. release also drops the listener, the shared handler and the
 * static instance. The static fields are read and written under the WifiPrinter class lock in
 * getHandler and release.
 */
package app.print;

import android.content.Context;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class WifiPrinter implements PrintCallback {

    /**
     * release clears this only when it still refers to the object being released.
     */
    public static WifiPrinter instance;

    /**
     * Created lazily on the main looper by getHandler and handed to every new sender thread.
     */
    public static MessageHandler handler;

    /**
     * Context
     */
    public WeakReference context;

    /**
     * 连接地址
     */
    public String address;
    /**
     * The sender thread for the current address; connect replaces it only when it is null or
     * stopped.
     */
    public PrintTcpThread connection;
    public SocketReader reader;

    /**
     * 任务数量
     */
    public volatile int taskCount;
    /**
     * Set through onDataLoaded and cleared by release.
     */
    public PrintResult listener;

    @Override
    public final void onDataLoaded(PrintResult listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when there is neither a sender thread nor a reader, so taskCount keeps its value
     * then.
     */
    @Override
    public final void onReset() {
        Logger.debug("closeConnect: " + isConnected());
        if (!isConnected() && connection == null && reader == null) {
            return;
        }
        Logger.debug("closeConnect: " + taskCount);
        // The reader's stopped and reportErrors flags are set before the interrupt, and the field
        // is then dropped.
        if (reader != null) {
            reader.idleReads = 0;
            reader.stopped = true;
            reader.reportErrors = false;
            reader.interrupt();
            reader = null;
        }
        // Reset to 0, not to a negative value, so the next onCheck adds to it.
        taskCount = 0;
        if (connection != null) {
            // The field is cleared whether or not a thread existed.
            connection.stopSending();
        }
        connection = null;
    }

    @Override
    public final boolean onCheck(PrintData data, String macAddress) {
        Logger.debug("wifi send: " + data.toString());
        // A negative count is replaced instead of added to. With quality 4, data.data is cast to a
        // List: 3 pages with 2 copies count as 6. Any other quality counts as 1.
        if (taskCount < 0) {
            taskCount = data.quality == 4 ? (((List) data.data).size() * data.copies) : 1;
        } else {
            taskCount += data.quality == 4 ? (((List) data.data).size() * data.copies) : 1;
        }
        // equals is called on macAddress, so it must not be null.
        if (macAddress.equals(address)) { // 存在连接
            if (isConnected()) {
                connection.enqueue(data);
            } else {
                // If the thread exists and is not stopped but its socket is not connected, connect
                // does nothing and the job goes to that same thread's queue.
                connect(address);
                connection.enqueue(data);
            }
        } else { // 新连接
            // A new address first tears down the old connection and reader.
            onReset();
            address = macAddress;
            connect(address);
            connection.enqueue(data);
        }

        Logger.info("task count: " + taskCount);
        // Always returns false.
        return false;
    }

    /**
     * Closes the connection and drops the shared instance and its handler, so a later job starts
     * afresh.
     */
    public final void release() {
        onReset();
        listener = null;
        synchronized (WifiPrinter.class) {
            if (handler != null) {
                // Drops any pending messages and callbacks before the handler is discarded.
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (instance == this) {
                instance = null;
            }
        }
    }

    /**
     * 创建MessageHandler
     * @return MessageHandler
     */
    public final MessageHandler getHandler() {
        synchronized (WifiPrinter.class) {
            if (handler == null) {
                handler = new MessageHandler(this, Looper.getMainLooper(), 6);
            }
            return handler;
        }
    }

    /**
     * 判断socket通道是否正常
     * @return boolean
     */
    public final boolean isConnected() {
        // True only when a sender thread exists, its socket is set and the socket reports
        // connected.
        return connection != null && connection.socket != null && connection.socket.isConnected();
    }

    /**
     * 连接设备
     * @param address 地址
     */
    public final void connect(String address) {
        // An existing thread that is not stopped is kept even if its host differs from address.
        if (connection == null || connection.stopped) {
            // The context comes from a weak reference and is null once it has been collected; the
            // new thread receives it as is.
            Context context = (Context) this.context.get();
            MessageHandler handler = getHandler();
            PrintTcpThread thread = new PrintTcpThread();
            ConcurrentLinkedQueue queue = thread.taskQueue = new ConcurrentLinkedQueue<>();
            thread.host = address;
            thread.handler = handler;
            thread.context = context;
            queue.clear();
            thread.stopped = false;
            connection = thread;
            thread.start();
        }
    }
}
