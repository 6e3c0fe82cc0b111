/*
 * Background thread that reads length-prefixed JSON frames from a socket and posts each one to a
 * handler as a DeviceEvent. run calls readFrame repeatedly. readFrame blocks on the stream, splits
 * the buffered bytes into frames of a 6-byte header plus payload, and passes each payload to
 * handleResponse. The loop ends on an error, when stopped is set, or after more than ten empty
 * reads in a row, and can then post an error event.
 */
package app.print;

import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocketReader extends Thread {
    public Socket socket;
    public boolean stopped;
    /**
     * Counts readFrame calls in a row that ended without data. It is reset to 0 whenever bytes
     * arrive and raised by one each time readFrame returns.
     */
    public int idleReads;

    public boolean reportErrors;

    public MessageHandler handler;

    public final void handleResponse(String string) {
        try {
            Logger.debug("read= " + string);
            JSONObject object = new JSONObject(string);
            DeviceEvent event = new DeviceEvent();
            // optInt and optString give 0 and an empty string for missing keys, so a partial
            // object still produces an event.
            event.code = object.optInt("tp");
            event.type = object.optInt("type");
            event.name = object.optString("did");
            event.taskId = object.optString("taskid");
            event.state = object.optInt("state");
            event.result = object.optInt("result");
            event.progress = object.optInt("progress");
            event.status = object.optInt("status");
            Message message = Message.obtain(handler,
                    6, event);
            message.sendToTarget();
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.debug("json 解析异常:" + e.getMessage());
        }
    }

    public final void readFrame() throws IOException {
        InputStream inputStream = socket.getInputStream();
        // 创建一个ByteArrayOutputStream来存储读取的数据
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(
                102400);

        byte[] buffer = new byte[1024];
        int bytesRead;

        int len = 0;

        Logger.debug("readData: " + idleReads);

        while ((bytesRead = inputStream.read(buffer)) != -1) {
            idleReads = 0;
            byteArrayOutputStream.write(buffer, 0, bytesRead);

            byte[] byteBuffer = byteArrayOutputStream.toByteArray();

            // The buffer always starts at a frame. One read can hold several frames: each complete
            // one is handled, and an incomplete rest (or fewer than 6 header bytes, length 0)
            // waits for the next read.
            int offset = 0;
            len = EscPosEncoder.readDataLength(byteBuffer);
            Logger.debug("dataLen= " + len);
            // Example: 26 buffered bytes holding a frame of length 8 and one of length 6 yield two
            // payloads, leaving offset at 14 and then 26. If only 4 payload bytes of the second
            // frame had arrived, offset would stay at 14 and those 10 bytes would be kept for the
            // next read.
            while (len != 0 && offset + 6 + len <= byteBuffer.length) {
                handleResponse(new String(byteBuffer, offset + 6, len, "UTF-8"));
                offset += len + 6;
                len = EscPosEncoder.readDataLength(Arrays.copyOfRange(byteBuffer, offset, byteBuffer.length));
            }
            // The method returns only when the buffered bytes end exactly on a frame boundary or
            // the stream ends.
            if (offset == byteBuffer.length) {
                byteArrayOutputStream.close();
                break;
            }
            byteArrayOutputStream.reset(); // 重置字节流
            byteArrayOutputStream.write(byteBuffer, offset, byteBuffer.length - offset);
        }
        // After data this takes idleReads from 0 to 1. Once the stream has ended, read returns -1
        // at once and the count keeps climbing on each call.
        idleReads++;

    }

    @Override
    public final void run() {
        while (!stopped) {
            try {
                readFrame();
                Logger.info("read done: " + idleReads);
                // Since idleReads rises by one per empty readFrame, the eleventh empty call in a
                // row ends the loop.
                if (idleReads > 10) {
                    // too many reads in a row without data
                    break;
                }
            } catch (Exception e) {
                Logger.info("read error: " + e.getMessage());
                break;
            }
        }
        // The error event is posted whenever reportErrors is set, however the loop ended,
        // including an outside stop.
        if (reportErrors) {
            DeviceEvent event = new DeviceEvent();
            event.message = "连接异常: 读取数据失败";
            Message message = Message.obtain(handler,
                    12, event);
            message.sendToTarget();
        }
        stopped = true;
    }
}
