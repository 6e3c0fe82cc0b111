package app.print;

import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads frames made of a 6-byte header holding the body length, followed by a UTF-8 JSON body;
 * each body becomes a DeviceEvent.
 */
public final class SocketReader extends Thread {
    public Socket socket;
    public boolean stopped;
    public int idleReads;

    public boolean reportErrors;

    public MessageHandler handler;

    public final void handleResponse(String string) {
        try {
            Logger.debug("read= " + string);
            JSONObject object = new JSONObject(string);
            DeviceEvent event = new DeviceEvent();
            // Missing keys do not fail: optInt gives 0 and optString gives an empty string.
            event.code = object.optInt("tp");
            event.type = object.optInt("type");
            event.name = object.optString("did");
            event.taskId = object.optString("taskid");
            event.state = object.optInt("state");
            event.result = object.optInt("result");
            event.progress = object.optInt("progress");
            event.status = object.optInt("status");
            // Posted to the handler with what 6; a malformed body is only logged and sends
            // nothing.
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

            // 判断是否已经获取到长度信息
            if (len == 0) { // 首次获取到长度信息

                // 截取字节数组的前6个字节，并计算出长度
                len = EscPosEncoder.readDataLength(byteBuffer);
                Logger.debug("dataLen= " + len);
                // A zero length leaves len at 0, so the header is parsed again after the next
                // read.
                if (len != 0) {
                    // The buffer holds exactly one frame; for example, len 20 with 26 bytes
                    // buffered.
                    if (len == byteBuffer.length - 6) {
                        byte[] realData = new byte[len];
                        System.arraycopy(byteBuffer, 6, realData, 0, len);
                        handleResponse(new String(realData, "UTF-8"));
                        byteArrayOutputStream.close();
                        break;
                    } else if (len < byteBuffer.length - 6) {
                        byte[] realData = new byte[len];
                        System.arraycopy(byteBuffer, 6, realData, 0, len);
                        handleResponse(new String(realData, "UTF-8"));
                        byteArrayOutputStream.reset(); // 重置字节流
                        byteArrayOutputStream.write(byteBuffer, len + 6,
                                byteBuffer.length - (len + 6));
                        continue;
                    }
                }

            } else {
                if (len == byteBuffer.length - 6) {
                    byte[] realData = new byte[len];
                    System.arraycopy(byteBuffer, 6, realData, 0, len);
                    handleResponse(new String(realData, "UTF-8"));
                    byteArrayOutputStream.close();
                    break;
                } else if (len < byteBuffer.length - 6) {
                    byte[] realData = new byte[len];
                    System.arraycopy(byteBuffer, 6, realData, 0, len);
                    handleResponse(new String(realData, "UTF-8"));
                    byteArrayOutputStream.reset(); // 重置字节流
                    byteArrayOutputStream.write(byteBuffer, len + 6,
                            byteBuffer.length - (len + 6));
                    continue;
                }
            }
        }
        // Runs after every return, so a call that received data leaves 1 and each call that
        // received nothing adds 1.
        idleReads++;

    }

    @Override
    public final void run() {
        while (!stopped) {
            try {
                readFrame();
                Logger.info("read done: " + idleReads);
                // This takes about ten consecutive calls that received no bytes.
                if (idleReads > 10) {
                    // too many reads in a row without data
                    break;
                }
            } catch (Exception e) {
                Logger.info("read error: " + e.getMessage());
                break;
            }
        }
        // Every exit posts this when reportErrors is set, including the idle limit and a stop
        // request.
        if (reportErrors) {
            DeviceEvent event = new DeviceEvent();
            event.message = "连接异常: 读取数据失败";
            Message message = Message.obtain(handler,
                    12, event);
            message.sendToTarget();
        }
        // Set on every exit, so stopped also marks that the thread has finished.
        stopped = true;
    }
}
