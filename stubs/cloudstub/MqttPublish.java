package cloudstub;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in part of the cloud API stand-in (CloudStub): publishes one MQTT 3.1.1 message at QoS 0
 * to the broker the app is told to use (GetMQTTConfigList), as the cloud service does when a
 * print task changes state. Plain socket code: connect, publish, disconnect.
 */
final class MqttPublish {

    private MqttPublish() {
    }

    /**
     * Before the PUBLISH, only the fixed 4-byte CONNACK is read, and only its type byte and the
     * return code in byte 3 are checked.
     */
    static void publish(String host, int port, String user, String password, String topic, String payload)
            throws IOException {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 3000);
            socket.setSoTimeout(3000);
            OutputStream out = socket.getOutputStream();
            ByteArrayOutputStream connect = new ByteArrayOutputStream();
            writeString(connect, "MQTT");
            connect.write(4);
            int flags = 0x02;
            if (user != null) flags |= 0x80;
            if (password != null) flags |= 0x40;
            connect.write(flags);
            connect.write(0);
            connect.write(60);
            writeString(connect, "cloudstub-" + System.nanoTime());
            if (user != null) writeString(connect, user);
            if (password != null) writeString(connect, password);
            writePacket(out, 0x10, connect.toByteArray());
            DataInputStream in = new DataInputStream(socket.getInputStream());
            byte[] connack = new byte[4];
            in.readFully(connack);
            if ((connack[0] & 0xff) != 0x20 || connack[3] != 0) {
                throw new IOException("broker refused the connection (" + connack[3] + ")");
            }
            ByteArrayOutputStream publish = new ByteArrayOutputStream();
            writeString(publish, topic);
            publish.write(payload.getBytes(StandardCharsets.UTF_8));
            writePacket(out, 0x30, publish.toByteArray());
            // QoS 0 gets no acknowledgement from the broker, so the DISCONNECT follows at once and
            // nothing confirms delivery.
            writePacket(out, 0xE0, new byte[0]);
            out.flush();
        }
    }

    private static void writeString(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        out.write(bytes.length >> 8);
        out.write(bytes.length & 0xff);
        out.write(bytes, 0, bytes.length);
    }

    private static void writePacket(OutputStream out, int type, byte[] body) throws IOException {
        out.write(type);
        int length = body.length;
        do {
            int digit = length % 128;
            length /= 128;
            // The remaining length uses 7 bits per byte, with the high bit meaning "more follows":
            // a 300-byte body gives 0xAC (44 | 0x80) and then 0x02.
            out.write(length > 0 ? digit | 0x80 : digit);
        } while (length > 0);
        out.write(body);
    }
}
