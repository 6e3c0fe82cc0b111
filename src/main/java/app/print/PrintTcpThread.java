/*
 * A worker thread that drains a queue of print tasks and sends each one over one TCP connection to
 * host on port 10001, reporting progress through MessageHandler messages with numeric what codes.
 * Other threads call enqueue, which offers the task and interrupts the thread so it wakes from its
 * 10-second idle sleep; run polls tasks in FIFO order and dispatches on task.quality to build a
 * byte payload with EscPosEncoder and BitmapEncoder. Every send goes through sendData, which opens
 * the shared socket lazily through connect and writes the payload in chunks. stopSending is
 * permanent: it clears the queue and closes the socket, and sendData calls it on a failed write,
 * so one write failure ends the thread and drops all queued tasks.
 */
package app.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public final class PrintTcpThread extends Thread {
    /**
     * Paired with the fixed port 10001 and resolved again on every connect.
     */
    public String host;
    /**
     * Receives every status message; code 12 carries failure events, code 5 is sent after each
     * connect and each successful send.
     */
    public MessageHandler handler;
    /**
     * Never assigned in this class, so it must be set before start() or enqueue(); a concurrent
     * queue lets enqueue offer from other threads while run polls.
     */
    public ConcurrentLinkedQueue<PrintData> taskQueue;
    /**
     * Once true, enqueue ignores new tasks and run leaves its loop after the current pass; nothing
     * here sets it back to false.
     */
    public boolean stopped;
    /**
     * One connection shared by every task: run and sendData open it when it is null or closed, and
     * stopSending closes and clears it.
     */
    public Socket socket;
    /**
     * Used only by the quality 4 branch to load images from their Uris.
     */
    public Context context;

    /**
     * Builds a fresh socket on each call and returns null instead of throwing when the connection
     * fails or does not complete within 5000 ms; every caller treats null as a connect failure.
     */
    public Socket connect() {
        int TCP_PORT = 10001;
        try {
            Socket socket = new Socket();
            socket.setReuseAddress(true);
            // Linger on with a zero timeout makes close() discard unsent data and reset the
            // connection at once rather than wait for a graceful shutdown.
            socket.setSoLinger(true, 0);
            Logger.debug("start connect: " + host + "  port:" + TCP_PORT);

            SocketAddress socketAddress = new InetSocketAddress(host, TCP_PORT);
            socket.connect(socketAddress, 5000);

            // Posted on every successful connect, before the caller has sent anything.
            handler.sendEmptyMessage(5);

            return socket;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Synchronized so a task cannot be offered between checking stopped and the queue; if run is
     * busy rather than sleeping, the interrupt cuts short its next sleep instead.
     */
    public synchronized void enqueue(PrintData task) {
        if (stopped)
            return;
        taskQueue.offer(task);
        interrupt();
    }

    /**
     * Posts code 1, and the final interrupt wakes run from its sleep so it sees stopped and ends;
     * tasks already being processed by run keep going until their next send.
     */
    public void stopSending() {
        Logger.info("stop Tcp Send");
        stopped = true;
        taskQueue.clear();
        handler.sendEmptyMessage(1);
        if (socket != null) {
            Logger.debug("close socket: " + host + "  :port" + 10001);
            try {
                socket.close();
                socket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        interrupt();
    }

    /**
     * Returns true only when every chunk was written. A connect failure posts code 12 and returns
     * false without stopping the thread; any later failure, a write IOException or a socket
     * reported as not connected, posts code 12 and calls stopSending.
     */
    public boolean sendData(byte[] data, DeviceEvent event) {
        boolean ok = false;
        MessageHandler handler = this.handler;
        try {
            Logger.debug("data len: " + data.length);
            Socket socket = this.socket;
            if (socket == null || socket.isClosed())
                this.socket = socket = connect();
            if (socket == null) {
                event.message = "连接失败:" + host;
                Message.obtain(handler, 12, event).sendToTarget();
                return false;
            }
            // isConnected stays true after the peer drops the link, so a broken connection usually
            // shows up as an IOException from write instead of this else branch.
            if (socket.isConnected()) {
                OutputStream outputStream = socket.getOutputStream();
                // split is given a size of 500 * 1024 = 512000 bytes. Each returned piece is
                // written and flushed, followed by a 100 ms pause. An interrupt only cuts that
                // pause short.
                List<byte[]> bytes = EscPosEncoder.split(500 * 1024, data);
                for (byte[] b : bytes) {
                    outputStream.write(b);
                    outputStream.flush();
                    Logger.debug("send len= " + b.length);
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                }
                // Reached only after the loop has written and flushed every chunk.
                ok = true;
            } else {
                Logger.debug("socket disconnected, not write");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!ok) {
            Logger.info("数据发送异常");
            event.message = "数据发送异常";
            Message.obtain(handler, 12, event).sendToTarget();
            stopSending();
        }
        return ok;
    }

    @Override
    public void run() {
        while (!stopped) {
            for (PrintData task; (task = taskQueue.poll()) != null; ) {
                Logger.debug("打印任务: " + task.toString());
                DeviceEvent event = new DeviceEvent();
                // One event per task carries all of that task's status messages; its message field
                // is overwritten before each post.
                event.taskId = task.printerName;
                MessageHandler handler = this.handler;
                // Quality 100 is a connect-only probe: nothing is sent, and the outcome is posted
                // as code 0 on success or code 2 on failure.
                if (task.quality == 100) {
                    if (socket == null || socket.isClosed())
                        socket = connect();
                    if (socket == null) {
                        event.message = "连接失败:" + host;
                        Message.obtain(handler, 2, event).sendToTarget();
                    } else {
                        event.message = "连接成功";
                        Message.obtain(handler, 0, event).sendToTarget();
                    }
                    continue;
                }
                Object data = task.data;
                // A task without data is reported with code 12 and skipped; later tasks still run.
                if (data == null) {
                    Logger.info("WIFI: data为空");
                    event.message = "data为空";
                    Message.obtain(handler, 12, event).sendToTarget();
                    continue;
                }
                byte[] bytes;
                // Quality 0 expects ready-made bytes and only wraps them in a packet.
                if (task.quality == 0) {
                    if (data instanceof byte[]) {
                        bytes = EscPosEncoder.wrapPacket((byte[]) data);
                    } else {
                        event.message = "数据类型错误";
                        Message.obtain(handler, 12, event).sendToTarget();
                        continue;
                    }
                    // sendData posts its own failures, so each branch posts only the success case.
                    boolean ok = sendData(bytes, event);
                    if (ok) {
                        event.message = "发送成功";
                        Message.obtain(handler, 5, event).sendToTarget();
                    }
                } else if (task.quality == 1) {
                    String json = "";
                    if (data instanceof String) {
                        byte[] initCommand = EscPosEncoder.initCommand;
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("tp", 1002);
                            jsonObject.put("taskid", task.printerName);
                            jsonObject.put("copies", task.copies);
                            // ptype records task.quality, which is always 1 on this branch.
                            jsonObject.put("ptype", task.quality);
                            jsonObject.put("paper_width", task.paperWidth);
                            jsonObject.put("paper_height", task.paperHeight);
                            jsonObject.put("paper_type", 1);
                            if (data instanceof String) {
                                String p_data = (String) data;
                                jsonObject.put("pdata", p_data);
                            }

                            json = jsonObject.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        byte[] b0 = EscPosEncoder.stringToBytes(json);

                        // Frame layout is a 6-byte header followed by the payload: byte 0xbc, the
                        // type byte 0x01, then 4 bytes from intToBytes(payload length). A
                        // 100-byte JSON payload gives a 106-byte frame.
                        bytes = new byte[b0.length + 6];
                        System.arraycopy(b0, 0, bytes, 6, b0.length);
                        bytes[0] = (byte) 0xbc;
                        bytes[1] = 0x01;
                        byte[] length = EscPosEncoder.intToBytes(b0.length);
                        for (int i = 0; i < 4; i++) {
                            bytes[i + 2] = length[i];
                        }

                    } else {
                        event.message = "数据类型错误";
                        Message.obtain(handler, 12, event).sendToTarget();
                        continue;
                    }
                    boolean ok = sendData(bytes, event);
                    if (ok) {
                        event.message = "发送成功";
                        Message.obtain(handler, 5, event).sendToTarget();
                    }
                } else if (task.quality == 2) {
                    if (data instanceof Bitmap) {
                        Bitmap bitmap = (Bitmap) data;
                        byte[] rasterData = null;
                        // on a rasterizer failure rasterData stays null
                        if (task.printType == 1) {
                            BitmapEncoder rasterizer = new BitmapEncoder(bitmap);
                            ByteArrayOutputStream bao = new ByteArrayOutputStream();
                            try {
                                rasterizer.writeRasterTo(bao);
                                rasterData = bao.toByteArray();
                            } catch (Exception e) {
                            }
                        } else if (task.printType == 2) {
                            byte[] initCommand = EscPosEncoder.initCommand;
                            int width = bitmap.getWidth(), height = bitmap.getHeight();
                            // Trims the height down to a multiple of 24 by dropping the bottom
                            // rows, unless the image is shorter than 24 rows. For example,
                            // height 250 gives clip 10 and a 240-row bitmap.
                            int clip = height % 24;
                            if (clip != 0 && height > clip) {
                                // clip image
                                int clippedHeight = height - clip;
                                Bitmap clipped = Bitmap.createBitmap(bitmap, 0, 0, width, clippedHeight);
                                bitmap = clipped;
                            }
                            BitmapEncoder rasterizer = new BitmapEncoder(bitmap);
                            ByteArrayOutputStream bao = new ByteArrayOutputStream();
                            try {
                                rasterizer.writeBitImageTo(bao);
                                rasterData = bao.toByteArray();
                            } catch (Exception e) {
                            }
                        } else {
                            // Unlike printType 2, the height is not trimmed here before bit-image
                            // encoding.
                            BitmapEncoder rasterizer = new BitmapEncoder(bitmap);
                            ByteArrayOutputStream bao = new ByteArrayOutputStream();
                            try {
                                rasterizer.writeBitImageTo(bao);
                                rasterData = bao.toByteArray();
                            } catch (Exception e) {
                            }
                        }
                        // Only when a paper height is set: the image is preceded by the headerCommand
                        // bytes and followed by byte 12, the ASCII form feed.
                        if (task.paperHeight > 0) {
                            rasterData = EscPosEncoder.concat(EscPosEncoder.headerCommand(task.paperHeight), rasterData);
                            rasterData = EscPosEncoder.append(rasterData, new byte[]{12});
                        }
                        // The header and form feed, when added, sit inside the packet that
                        // wrapPacket builds.
                        boolean ok = sendData(EscPosEncoder.wrapPacket(rasterData), event);
                        if (ok) {
                            event.message = "发送成功";
                            Message.obtain(handler, 5, event).sendToTarget();
                        }
                    } else {
                        // 数据类型错误
                        event.message = "数据类型错误";
                        Message.obtain(handler, 12, event).sendToTarget();
                    }

                } else if (task.quality == 3) {
                    if (data instanceof Bitmap) {
                        byte[] imageData = EscPosEncoder.getImageData((Bitmap) data);
                        int package_len = imageData.length + 6;
                        bytes = new byte[package_len];
                        System.arraycopy(imageData, 0, bytes, 6, imageData.length);
                        bytes[0] = (byte) 0xbc;
                        bytes[1] = 0x03;
                        byte[] bytes1 = EscPosEncoder.intToBytes(imageData.length);
                        for (int i = 0; i < 4; i++) {
                            bytes[i + 2] = bytes1[i];
                        }
                        Logger.info("img len: " + imageData.length);

                        boolean ok = sendData(bytes, event);
                        if (ok) {
                            event.message = "发送成功";
                            Message.obtain(handler, 5, event).sendToTarget();
                        }
                    } else {
                        // 数据类型错误
                        event.message = "数据类型错误";
                        Message.obtain(handler, 12, event).sendToTarget();
                    }
                } else if (task.quality == 4) {
                    // Quality 4 takes a List of image Uris and sends each image as its own packet,
                    // once per copy, stopping at the first failed send.
                    if (data instanceof List) {
                        // A dpi of 0 or less falls back to 180.
                        int dpi = task.dpi > 0 ? task.dpi : 180;
                        // Page size in dots after a 2 mm margin; for example paperWidth 58 at 180
                        // dpi gives 56 * 180 / 25.4 = 396.85, cast to 396, and a paperHeight of 0
                        // gives -14.
                        int pageWidth = (int) ((task.paperWidth - 2) * dpi / 25.4);
                        int pageHeight = (int) ((task.paperHeight - 2) * dpi / 25.4);
                        // When the width leaves no positive dots, the model's default paper width
                        // is used instead, with no margin subtracted.
                        if (pageWidth <= 0) {
                            pageWidth = (int) (PrintData.getPaperWidth(task.printModel) * dpi / 25.4);
                        }
                        List<Uri> paths = (List<Uri>) data;
                        Logger.info("bitmap size: " + paths.size());
                        byte[] tempBytes;
                        for (int i = 0; i < paths.size(); i++) {
                            Bitmap bitmap;
                            // Cloud images are loaded at full size and also skip the fitting step
                            // below.
                            if (task.cloud) {
                                bitmap = Logger.loadBitmap(context, paths.get(i));
                            } else {
                                bitmap = Logger.loadScaledBitmap(context, paths.get(i), pageWidth, pageHeight);
                            }
                            // An unreadable image is skipped without a status message; because
                            // isLast depends on the index, a null last image means no image of the
                            // job receives endCommand.
                            if (bitmap == null) {
                                Logger.info("bitmap is null: " + paths.get(i));
                                continue;
                            }
                            // For local images with effect 0, printType 3 is scaled to the page
                            // width only, other types to fit both width and height.
                            if (!task.cloud && task.effect == 0) {
                                if (task.printType != 3)
                                    bitmap = Logger.fitSize(bitmap, pageWidth, pageHeight);
                                else
                                    bitmap = Logger.fitWidth(bitmap, pageWidth);
                            }
                            byte[] rasterData = null;
                            // on a rasterizer failure rasterData stays null
                            if (task.printType == 3) {
                                BitmapEncoder rasterizer = new BitmapEncoder(bitmap);
                                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                                try {
                                    rasterizer.writeBitImageTo(bao);
                                    rasterData = bao.toByteArray();
                                } catch (Exception e) {
                                }
                            } else if (task.printType == 2) {
                                BitmapEncoder rasterizer = new BitmapEncoder(bitmap);
                                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                                try {
                                    rasterizer.writeBitImageTo(bao);
                                    rasterData = bao.toByteArray();
                                } catch (Exception e) {
                                }
                            } else {
                                BitmapEncoder rasterizer = new BitmapEncoder(bitmap);
                                ByteArrayOutputStream bao = new ByteArrayOutputStream();
                                try {
                                    rasterizer.writeRasterTo(bao);
                                    rasterData = bao.toByteArray();
                                } catch (Exception e) {
                                }
                            }
                            // Computed from the list index, not from how many images were actually
                            // sent.
                            boolean isLast = i == paths.size() - 1;

                            int printType = task.printType;
                            String printModel = task.printModel;

                            int copies = task.copies;
                            Logger.info("copies= " + copies);
                            Logger.info("开始：添加头部指令");
                            // printType 3 starts each image with 27, 64, the ESC/POS initialise
                            // sequence. Every other type starts with the headerCommand bytes.
                            tempBytes = EscPosEncoder.concat((printType != 3 ? EscPosEncoder.headerCommand(task.paperHeight) : new byte[]{27, 64}), rasterData);
                            // Choosing the trailer: only the last image with a single copy gets
                            // endCommand. Every other case gets feedCommand, so paper advances
                            // between pages and between copies.
                            if (isLast) {
                                if (copies == 1) {
                                    Logger.info("结束：添加尾部指令");
                                    tempBytes = EscPosEncoder.append(tempBytes, EscPosEncoder.endCommand(printModel, printType, isLast));
                                } else {

                                    Logger.info("结束但是份数大于1：添加走纸指令");

                                    tempBytes = EscPosEncoder.append(tempBytes, EscPosEncoder.feedCommand(printType, printModel));
                                }
                            } else {
                                Logger.info("中间：添加走纸指令");
                                tempBytes = EscPosEncoder.append(tempBytes, EscPosEncoder.feedCommand(printType, printModel));
                            }
                            boolean result = false;
                            // A single copy is sent as one packet and its success posted with code
                            // 5.
                            if (copies == 1) {
                                bytes = EscPosEncoder.wrapPacket(tempBytes);
                                result = sendData(bytes, event);
                                if (result) {
                                    Logger.info("1份发送成功");
                                    event.message = "发送成功";
                                    Message.obtain(handler, 5, event).sendToTarget();
                                }
                            } else {
                                // Each copy is a separate sendData call followed by a 500 ms
                                // pause, including after the last copy; an interrupt only shortens
                                // that pause.
                                for (int j = 0; j < copies; j++) {
                                    // Every copy resends the same tempBytes. Only on the final
                                    // copy of the last image, and only for printType 3, is
                                    // endCommand appended after the feedCommand.
                                    if (j == copies - 1) {
                                        Logger.info("如果是全部最后一份添加尾部指令：" + isLast);
                                        if (isLast && printType == 3) {
                                            tempBytes = EscPosEncoder.append(tempBytes, EscPosEncoder.endCommand(printModel, printType, false));
                                        }
                                    }
                                    bytes = EscPosEncoder.wrapPacket(tempBytes);
                                    result = sendData(bytes, event);
                                    Logger.info("第" + (j + 1) + "份发送: " + result);
                                    if (result) {
                                        event.message = "发送成功";
                                        Message.obtain(handler, 5, event).sendToTarget();
                                    } else {
                                        // sendData has already posted the failure and, unless the
                                        // connect itself failed, stopped the thread.
                                        break;
                                    }
                                    try {
                                        Thread.sleep(500);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                            Logger.info("第" + (i + 1) + "个bitmap发送：" + result);
                            // A failed image ends this task, so remaining images in the list are
                            // not sent.
                            if (!result)
                                break;
                        }
                    } else {
                        // 数据类型错误
                        event.message = "数据类型错误";
                        Message.obtain(handler, 12, event).sendToTarget();
                    }
                } else {
                    // 不支持的打印类型
                    event.message = "不支持的打印类型";
                    Message.obtain(handler, 12, event).sendToTarget();
                }
            }
            try {
                // Every exception, including the InterruptedException from enqueue or stopSending,
                // is swallowed so the loop simply rechecks stopped.
                Thread.sleep(1000 * 10);
            } catch (Exception e) {
            }
        }
        stopped = true;
    }
}
