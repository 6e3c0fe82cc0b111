/*
 * Receives UDP datagrams on port until isClose is set, creating the socket lazily so that a failed
 * one can be rebuilt on the next pass. A datagram is accepted only if the length read from its
 * 6-byte header by EscPosEncoder.readDataLength equals the number of bytes after that header.
 * Those bytes become a JSON string, which receiveData turns into a DeviceEvent for handler, tagged
 * with the sender's host name.
 */
package app.print;

import android.os.Message;
import android.text.TextUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public final class BroadcastListenerThread extends Thread {
    public int port;
    public MessageHandler handler;
    public boolean isClose;
    public DatagramSocket socket;

    /**
     * Only tp 9001 is forwarded to the handler; other frames are parsed then dropped. Missing
     * keys read as 0 or empty.
     */
    public final void receiveData(String str, String str2) {
        try {
            DeviceEvent deviceEvent = new DeviceEvent();
            JSONObject jSONObject = new JSONObject(str);
            deviceEvent.code = jSONObject.optInt("tp");
            deviceEvent.name = jSONObject.optString("did");
            deviceEvent.model = jSONObject.optString("mdl");
            deviceEvent.address = str2;
            deviceEvent.printStatus = jSONObject.optInt("pstatus");
            // Forwarded events are queued as message what 20 with the event as obj, so handler
            // processes them on its own thread rather than this one.
            if (deviceEvent.code == 9001) {
                deviceEvent.type = 2;
                Message.obtain(this.handler, 20, deviceEvent).sendToTarget();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error("json 解析异常:" + e.getMessage());
        }
    }

    @Override
    public final void run() {
        byte[] bArr = new byte[1024];
        DatagramPacket datagramPacket = new DatagramPacket(bArr, 1024);
        while (!this.isClose) {
            try {
                if (this.socket == null) {
                    this.socket = new DatagramSocket(this.port);
                }
                this.socket.receive(datagramPacket);
                byte[] copyOfRange = Arrays.copyOfRange(datagramPacket.getData(), datagramPacket.getOffset(), datagramPacket.getLength());
                Logger.debug("byteData:" + copyOfRange.length + " - " + datagramPacket.getAddress().getHostName());
                int d = EscPosEncoder.readDataLength(copyOfRange);
                // Example: a 106-byte datagram passes only when its header reads 100; any mismatch
                // drops the packet after logging.
                if (d == copyOfRange.length - 6) {
                    byte[] bArr2 = new byte[d];
                    System.arraycopy(copyOfRange, 6, bArr2, 0, d);
                    String str = new String(bArr2);
                    Logger.debug("收到数据:" + str);
                    if (!TextUtils.isEmpty(str)) {
                        receiveData(str, datagramPacket.getAddress().getHostName());
                    }
                } else {
                    Logger.error("数据校验出错");
                }
            } catch (Exception e) {
                // Once isClose is set, the error is ignored and the loop ends; otherwise the
                // socket is closed and nulled so the next pass binds port again.
                if (!this.isClose) {
                    Logger.error("receive broadcast error:" + e.getMessage());
                    DatagramSocket datagramSocket = this.socket;
                    if (datagramSocket != null) {
                        datagramSocket.close();
                        this.socket = null;
                    }
                }
            }
        }
    }
}
