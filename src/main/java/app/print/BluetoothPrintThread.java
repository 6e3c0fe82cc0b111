/*
 * Runs as a worker thread that takes PrintData jobs from taskQueue, turns each into printer
 * command bytes and writes them to the Bluetooth socket. Each job that finishes without an
 * exception is reported to the handler as message 10 carrying a PrintBean, with state 11 on
 * success and 12 on failure. run keeps calling processQueue, which branches on data.quality: 0 is
 * raw bytes, 1 is UTF-8 text, 2 and 3 are a single Bitmap, and 4 is a list of image Uris. Every
 * branch ends in writeData. Once the queue is drained the thread waits on lock until some other
 * code notifies that monitor or interrupts the thread.
 */
package app.print;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class BluetoothPrintThread extends Thread {
    /**
     * True from the start of a job's encoding until the whole queue has been drained; a job with
     * null data does not set it.
     */
    public boolean busy = false;
    /**
     * Checked by run's loop and again before waiting on lock; run also sets it to true on the way
     * out.
     */
    public boolean stopped;
    /**
     * processQueue waits on this monitor when it has nothing to do, so a caller that adds a job
     * must notify this same object to wake the thread.
     */
    public final Object lock;   // 同步锁
    public final BluetoothSocket socket;
    public final Context context;
    /**
     * Other threads may add jobs while this thread polls; poll returns null if the queue has been
     * emptied in the meantime.
     */
    public final ConcurrentLinkedQueue<PrintData> taskQueue = new ConcurrentLinkedQueue<>();
    public final MessageHandler handler;
    /**
     * When false, run ends without sending message 1 to the handler.
     */
    public boolean notifyOnExit = true;

    public BluetoothPrintThread(Context context, BluetoothSocket socket, MessageHandler handler) {
        this.handler = handler;
        this.socket = socket;
        this.context = context;
        taskQueue.clear();
        this.stopped = false;
        lock = new Object();
    }

    @Override
    public void run() {
        // An exception from processQueue, such as an IOException from a socket write, breaks the
        // loop instead of retrying, so one failed write ends the thread.
        while (!stopped) {
            try {
                processQueue();
            } catch (Exception e) {
                e.printStackTrace();
                Logger.debug("打印异常: " + e.getMessage());
                break;
            }
        }

        // This message is sent whether the loop ended through stopped or through an exception.
        if (notifyOnExit) {
            handler.sendEmptyMessage(1);
        }
        stopped = true;
    }

    /**
     * Handles one job completely before polling the next. An IOException thrown from writeData
     * leaves this method in the middle of a job, so that job gets no message 10.
     */
    public final void processQueue() throws IOException {
        while (taskQueue.isEmpty() == false) {
            // Can return null if another thread emptied the queue after the isEmpty check, and the
            // null check below skips that case.
            PrintData data = taskQueue.poll();
            if (data != null) {
                Logger.debug("蓝牙打印任务: " + data.toString());
                PrintBean printBean = new PrintBean();
                // The result's task id comes from the job's printerName.
                printBean.taskId = data.printerName;
                Object content = data.data;
                // A job without content is reported as failed at once and skips encoding, and busy
                // is not changed.
                if (content == null) {
                    printBean.state = 12;
                    printBean.message = "打印失败：data为空";
                    handler.obtainMessage(10, printBean).sendToTarget();
                    continue;   // 处理下一个任务
                }

                boolean success;
                busy = true;
                // quality selects the encoding branch. Any value other than 0 to 4 falls through
                // to the unsupported branch and fails.
                int printLang = data.quality;
                if (printLang == 0) {
                    if (content instanceof byte[]) {
                        // Raw bytes go out unchanged inside a type-80 packet, the same packet type
                        // that modes 2 and 4 use; text uses 82 and mode 3 uses 81.
                        success = writeData(EscPosEncoder.packet(80, (byte[]) content),
                                data.printType, data.copies);
                    } else {
                        Logger.info("CLASSIC: data数据类型错误");
                        success = false;
                    }
                } else if (printLang == 1) {
                    if (content instanceof String) {
                        String text = (String) content;
                        // An empty or null string gives an empty payload, but a packet is still
                        // written.
                        success = writeData(EscPosEncoder.packet(82,
                                TextUtils.isEmpty(text) ? new byte[0] : text.getBytes(StandardCharsets.UTF_8)),
                                data.printType, data.copies);
                    } else {
                        Logger.info("CLASSIC: data数据类型错误");
                        success = false;
                    }
                } else if (printLang == 2) {
                    if (content instanceof Bitmap) {
                        Bitmap source = (Bitmap) content;
                        int height = source.getHeight();
                        // 转为灰度图
                        Bitmap grayBitmap = Bitmap.createBitmap(source.getWidth(), height, Bitmap.Config.RGB_565);
                        Canvas canvas = new Canvas(grayBitmap);
                        Paint paint = new Paint();
                        ColorMatrix matrix = new ColorMatrix();
                        // Redraws the source onto an RGB_565 bitmap of the same size through a
                        // saturation-0 colour matrix, so the encoder receives a grayscale copy.
                        matrix.setSaturation(0.0F);
                        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
                        canvas.drawBitmap(source, 0.0F, 0.0F, paint);
                        int printType = data.printType;
                        byte[] imgData;
                        // printType 1 uses writeBitImageTo; printType 2 crops the height and then
                        // uses writeRasterTo; every other printType uses writeRasterTo without
                        // cropping.
                        if (printType == 1) {
                            BitmapEncoder encoder = new BitmapEncoder(grayBitmap);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            try {
                                encoder.writeBitImageTo(stream);
                                imgData = stream.toByteArray();
                            } catch (Exception e) {
                                imgData = null;
                            }
                        } else if (printType == 2) {
                            // 高度裁剪为24的整数倍
                            int width = grayBitmap.getWidth();
                            int grayHeight = grayBitmap.getHeight();
                            // Rows are trimmed to a multiple of 24: a height of 100 leaves
                            // remainder 4 and is cropped to 96. A height under 24 is left
                            // uncropped, since it would crop to 0 rows.
                            int remainder = grayHeight - grayHeight / 24 * 24;
                            if (remainder != 0 && grayHeight > remainder) {
                                grayBitmap = Bitmap.createBitmap(grayBitmap, 0, 0, width, grayHeight - remainder);
                            }
                            BitmapEncoder encoder = new BitmapEncoder(grayBitmap);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            try {
                                encoder.writeRasterTo(stream);
                                imgData = stream.toByteArray();
                            } catch (Exception e) {
                                imgData = null;
                            }
                        } else {
                            BitmapEncoder encoder = new BitmapEncoder(grayBitmap);
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            try {
                                encoder.writeRasterTo(stream);
                                imgData = stream.toByteArray();
                            } catch (Exception e) {
                                imgData = null;
                            }
                        }
                        double paperHeight = data.paperHeight;
                        // Only a positive paperHeight adds framing: the output of
                        // headerCommand(paperHeight) goes in front and a single byte 12 goes at
                        // the end.
                        if (paperHeight > 0.0) {
                            imgData = EscPosEncoder.append(
                                    EscPosEncoder.concat(EscPosEncoder.headerCommand(paperHeight), imgData),
                                    new byte[]{12});
                        }
                        success = writeData(EscPosEncoder.packet(80, imgData), data.printType, data.copies);
                    } else {
                        Logger.info("CLASSIC: data数据类型错误");
                        success = false;
                    }
                } else if (printLang == 4) {
                    if (content instanceof List) {
                        int dpi = data.dpi;
                        // A dpi of zero or below falls back to 180.
                        if (dpi <= 0) {
                            dpi = 180;
                        }
                        // One millimetre is taken off the paper size before converting to dots.
                        // For example, paperWidth 58 at 180 dpi gives (57 × 180) / 25.4 = 403.9,
                        // which truncates to 403.
                        int maxWidth = (int) ((data.paperWidth - 1.0) * dpi / 25.4);
                        int maxHeight = (int) ((data.paperHeight - 1.0) * dpi / 25.4);
                        if (maxWidth <= 0) {
                            // Used when paperWidth is 1 mm or less. The fallback width from the
                            // print model is converted without the 1 mm reduction.
                            maxWidth = (int) (PrintData.getPaperWidth(data.printModel) * dpi / 25.4);
                        }
                        List<Uri> uriList = (List<Uri>) data.data;
                        Logger.info("bitmap size: " + uriList.size() + " isCloud:" + data.cloud);

                        success = false;
                        for (int i = 0; i < uriList.size(); i++) {
                            Bitmap bitmap;
                            // Cloud images are loaded at full size and never fitted; local images
                            // are loaded scaled to maxWidth by maxHeight.
                            if (data.cloud) {
                                bitmap = Logger.loadBitmap(context, uriList.get(i));
                            } else {
                                bitmap = Logger.loadScaledBitmap(context, uriList.get(i),
                                        maxWidth, maxHeight);
                            }
                            // An image that fails to load is skipped and success keeps its
                            // previous value, so if every image fails to load the job reports
                            // failure.
                            if (bitmap == null) {
                                Logger.info("bitmap is null: " + uriList.get(i));
                                continue;
                            }
                            if (!data.cloud && (data.effect == 0)) {
                                if (data.printType == 3) {
                                    // When effect is 0, printType 3 fits only the width; other
                                    // types fit the image inside both maxWidth and maxHeight.
                                    bitmap = Logger.fitWidth(bitmap, maxWidth);
                                } else {
                                    bitmap = Logger.fitSize(bitmap, maxWidth, maxHeight);
                                }
                            }

                            byte[] imgData;
                            // printType 3 and 2 are encoded as raster data; any other printType is
                            // encoded with writeBitImageTo.
                            if (data.printType == 3) {
                                BitmapEncoder encoder = new BitmapEncoder(bitmap);
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                try {
                                    encoder.writeRasterTo(stream);
                                    imgData = stream.toByteArray();
                                } catch (Exception e) {
                                    imgData = null;
                                }
                            } else if (data.printType == 2) {
                                BitmapEncoder encoder = new BitmapEncoder(bitmap);
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                try {
                                    encoder.writeRasterTo(stream);
                                    imgData = stream.toByteArray();
                                } catch (Exception e) {
                                    imgData = null;
                                }
                            } else {
                                BitmapEncoder encoder = new BitmapEncoder(bitmap);
                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                try {
                                    encoder.writeBitImageTo(stream);
                                    imgData = stream.toByteArray();
                                } catch (Exception e) {
                                    imgData = null;
                                }
                            }

                            // Only the last Uri in the list counts as last, even when an earlier
                            // image was skipped.
                            boolean isLast = (i == uriList.size() - 1);
                            int printType = data.printType;
                            String printModel = data.printModel;
                            int copies = data.copies;
                            Logger.info("copies= " + copies);
                            Logger.info("开始：添加头部指令");
                            byte[] header;
                            // The header starts every image, so each image's command can be sent
                            // on its own.
                            if (printType != 3) {
                                header = EscPosEncoder.headerCommand(data.paperHeight);
                            } else {
                                header = new byte[]{27, 64}; // ESC @
                            }
                            byte[] body = EscPosEncoder.concat(header, imgData);
                            byte[] command;
                            // Only the last image with a single copy gets the end command. Earlier
                            // images, and the last one when copies is above 1, get a feed command
                            // so that repeated copies are not closed off in between.
                            if (isLast) {
                                if (copies == 1) {
                                    Logger.info("结束：添加尾部指令");
                                    command = EscPosEncoder.append(body, EscPosEncoder.endCommand(printModel, printType, isLast));
                                } else {
                                    Logger.info("结束但是份数大于1：添加走纸指令");
                                    command = EscPosEncoder.append(body, EscPosEncoder.feedCommand(printType, printModel));
                                }
                            } else {
                                Logger.info("中间：添加走纸指令");
                                command = EscPosEncoder.append(body, EscPosEncoder.feedCommand(printType, printModel));
                            }

                            // writeData repeats this one image's command copies times. With three
                            // images and copies 2 the order is image1, image1, image2, image2,
                            // image3, image3.
                            success = writeData(EscPosEncoder.packet(80, command), printType, copies);
                            if (success && copies != 1) {
                                Logger.info("如果是全部最后一份添加尾部指令：" + isLast);
                                // For printType 3 with several copies, the end command is sent
                                // once after the last image's copies. Other printTypes with
                                // several copies get no end command.
                                if (isLast && (printType == 3)) {
                                    byte[] endCommand = EscPosEncoder.endCommand(printModel, printType, false);
                                    success = writeData(EscPosEncoder.packet(80, endCommand), printType, 1);
                                }
                            }
                            Logger.info("第" + (i + 1) + "个bitmap发送：" + success);
                            // The first image that fails to send stops the loop, and the remaining
                            // images are not sent.
                            if (!success) {
                                break;
                            }
                        }
                        // 循环结束，最后一份添加完成后，需要延迟
                        if (success) {
                            // A successful list job holds the thread for 2 s (printType 3) or 5 s
                            // before the next job is polled; an interrupt only cuts the pause
                            // short.
                            try {
                                if (data.printType == 3) {
                                    Thread.sleep(2000);
                                } else {
                                    Thread.sleep(5000);
                                }
                            } catch (Exception e) {

                            }
                        }
                    } else {
                        // Content that is not a List fails without a log line.
                        success = false;
                    }
                } else if (printLang == 3) {
                    if (content instanceof Bitmap) {
                        // The whole Bitmap goes to getImageData, with no grayscale or fitting
                        // step.
                        byte[] imgData = EscPosEncoder.getImageData((Bitmap) content);
                        byte[] packet = EscPosEncoder.packet(81, imgData);
                        success = writeData(packet, data.printType, data.copies);
                    } else {
                        Logger.info("CLASSIC: data数据类型错误");
                        success = false;
                    }
                } else {
                    // Any quality value outside 0 to 4 ends here and is reported as a failure.
                    Logger.info("CLASSIC: 不支持的打印类型");
                    success = false;
                }

                // Every branch that ran to here sends exactly one result message for its job.
                if (success) {
                    printBean.state = 11;
                    printBean.message = "打印成功";
                } else {
                    printBean.state = 12;
                    printBean.message = "打印失败";
                }
                handler.obtainMessage(10, printBean).sendToTarget();
            }
        }
        // Cleared only once the queue has been seen as empty, not after each job.
        busy = false;

        // If stopped is already true the method returns without waiting, and run's loop then
        // exits.
        if (!stopped) {
            synchronized (lock) {
                try {
                    Logger.debug("pauseThread");
                    // An interrupt or any wakeup simply returns; run then calls processQueue again
                    // as long as stopped is false. The queue is checked again under the lock, so a
                    // job queued (and notified) since the loop above ended is not slept through.
                    if (taskQueue.isEmpty() && !stopped) {
                        lock.wait(); // 暂停线程，等待唤醒
                    }
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Returns false only when getOutputStream yields null, because its IOException is caught and
     * printed. An IOException from write or flush propagates out to run and ends the thread. A
     * copyCount of zero or below writes nothing and returns true.
     */
    public final boolean writeData(byte[] data, int printType, int copyCount) throws IOException {
        // 分包：类型3每包500K，其他100K
        final int MAX_PACKET_SIZE = (printType == 3) ? 512000 : 100 * 1024;
        // The chunk size given to split is 512000 for printType 3 and 102400 otherwise; both
        // branches make the same call.
        List<byte[]> packets = (printType == 3) ? EscPosEncoder.split(MAX_PACKET_SIZE, data) : EscPosEncoder.split(MAX_PACKET_SIZE, data);
        // Every packet of a copy is sent before the next copy starts. With 3 packets and copyCount
        // 2 that is 6 writes, 300 ms of per-packet pauses and 200 ms of per-copy pauses.
        for (int copy = 0; copy < copyCount; copy++) {
            for (byte[] packet : packets) {
                OutputStream output = null;
                try {
                    // The stream is requested again for every packet.
                    output = this.socket.getOutputStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (output == null) {
                    return false;
                }
                output.write(packet);
                output.flush();
                Logger.debug("bt socket write " + packet.length + " bytes");

                try {
                    // The 50 ms pause after each packet, and the 100 ms pause after each copy,
                    // keep going on interrupt; the interrupt is only printed.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Logger.info("CLASSIC>>>>第" + (copy + 1) + "份发送完成");
        }
        return true;
    }
}
