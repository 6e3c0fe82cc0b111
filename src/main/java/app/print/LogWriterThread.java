/*
 * Background writer that appends queued log lines to the file at path. enqueue puts a line on the
 * concurrent queue and wakes the thread through lock. run drains the queue, writing each line plus
 * a newline and flushing it, then waits on lock until it is woken again or closed. The file stream
 * opens lazily in append mode on the first line, and close stops the loop and releases both
 * streams.
 */
package app.print;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class LogWriterThread extends Thread {
    public final String path;
    public final LogWriter owner;
    public final Object lock = new Object();
    public boolean closed = false;
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue();
    public BufferedWriter writer;
    public FileOutputStream outputStream;

    public LogWriterThread(LogWriter source, String fileName) {
        owner = source;
        path = fileName;
        // 启动文件输出线程
        if (fileName != null) {
            start();
        }
    }

    public void close() {
        queue.clear();
        closed = true;
        try {
            if (writer != null) {
                writer.close();
                writer = null;
            }
            if (null != outputStream) {
                outputStream.close();
                outputStream = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void waitForData() {
        synchronized (lock) {
            try {
                lock.wait();
            } catch (InterruptedException ignored) {
            }
        }
    }

    public void enqueue(String data) {
        queue.offer(data);
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        if (path == null) {
            return;
        }

        File file = new File(path);
        // Missing parent directories are created first so that the append stream can open.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        // The size check runs once, when the thread starts: a file over 10 * 1024 * 1024 =
        // 10,485,760 bytes is deleted and the log restarts empty.
        if (file.exists() && file.length() > 10 * 1024 * 1024) {
            file.delete();
        }
        String data;
        while (!closed) {
            // Drains every queued line before checking closed again or waiting.
            while (null != (data = (String) queue.poll())) {
                synchronized (this) {
                    data += "\n"; //换行
                    try {
                        if (outputStream == null) {
                            outputStream = new FileOutputStream(path, true);
                            writer = new BufferedWriter(new OutputStreamWriter(outputStream));
                        }
                        writer.write(data);
                        writer.flush();
                    } catch (IOException e) { // 写入失败时关闭并释放日志线程
                        e.printStackTrace();
                        // On a write failure the owner's thread is closed and detached, and
                        // LogWriter.instance is cleared. When owner.thread is this thread, close
                        // sets closed and the loop ends.
                        LogWriterThread thread = owner.thread;
                        if (thread != null) {
                            thread.close();
                            owner.thread = null;
                        }
                        LogWriter.instance = null;
                    }
                }
            }
            if (!closed) {
                waitForData();
            }
        }
    }
}
