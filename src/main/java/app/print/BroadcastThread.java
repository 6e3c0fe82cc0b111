package app.print;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

// Sends a discovery packet to UDP broadcast port 10002 once a second until stopped.
public final class BroadcastThread extends Thread {
    public DatagramSocket socket;
    public boolean stopped;

    @Override
    public final void run() {
        // Packet layout: byte 0 is 0xBC, byte 1 is 1, bytes 2 to 5 hold the payload length from
        // intToBytes, and the JSON payload follows from byte 6.
        byte[] data = EscPosEncoder.stringToBytes("{\"tp\":1001}");
        byte[] result = new byte[data.length + 6];
        System.arraycopy(data, 0, result, 6, data.length);
        result[0] = (byte) 0xBC;
        result[1] = 1;
        byte[] intBytes = EscPosEncoder.intToBytes(data.length);
        for (int i = 0; i < 4; i++) {
            result[i + 2] = intBytes[i];
        }
        DatagramPacket packet = new DatagramPacket(result, result.length);
        packet.setSocketAddress(new InetSocketAddress("255.255.255.255", 10002));

        // stopped is checked only once per loop, so stopping takes effect after the current send
        // and sleep. An interrupt only cuts the sleep short.
        while (!this.stopped) {
            try {
                if (this.socket == null) {
                    this.socket = new DatagramSocket();
                }
                this.socket.send(packet);
                Logger.debug("send broadcast OK");
            } catch (Exception e) {
                // Errors raised after stopping are not logged. Otherwise the socket is closed and
                // nulled, so the next pass opens a new one.
                if (!this.stopped) {
                    Logger.debug("send broadcast error: " + e.getMessage());
                    if (this.socket != null) {
                        this.socket.close();
                        this.socket = null;
                    }
                }
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
