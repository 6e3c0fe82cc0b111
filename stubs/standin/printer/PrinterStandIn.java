package standin.printer;

import app.print.EscPosEncoder;
import app.print.PrintSession2;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for a receipt or dot-matrix printer on the LAN or over Bluetooth, which this machine
 * lacks. On the LAN it answers the app's discovery broadcast on UDP 10002 (tp 1001) with its code
 * and model (tp 9001, sent to the app's listen port) and takes jobs on TCP 10001: frames in the
 * app's framing (EscPosEncoder), each answered with a tp 9002 reply. Over Bluetooth it reads the
 * frames the app writes to the RFCOMM socket (serveBluetooth) and sends nothing back, as the app
 * expects. The ESC/POS in the frames is played onto paper: each page (ended by a form feed or a
 * cut) is kept as an image, and text lines as text.
 *
 * Run: java -cp target/classes standin.printer.PrinterStandIn CODE [MODEL [PAGE_DIR]]
 */
public final class PrinterStandIn {
    public static final int DISCOVERY_PORT = 10002;
    public static final int JOB_PORT = 10001;

    private static final Charset GBK = Charset.forName("GBK");

    public final String code;
    public final String model;
    /** Folder each finished page is written to as page-N.png; null keeps pages in memory only. */
    public File pageDir;
    /** The result each job frame is answered with: 0 printed, anything else a failure. */
    public volatile int result;

    private final List<BufferedImage> pages = Collections.synchronizedList(new ArrayList<>());
    private final List<String> lines = Collections.synchronizedList(new ArrayList<>());
    private final List<String> jsonJobs = Collections.synchronizedList(new ArrayList<>());
    private volatile int frames;
    private volatile int discoveries;

    private DatagramSocket discoverySocket;
    private ServerSocket jobSocket;
    private final List<Socket> clients = Collections.synchronizedList(new ArrayList<>());
    private volatile boolean running;

    public PrinterStandIn(String code, String model) {
        this.code = code;
        this.model = model;
    }

    /** Answers discovery and takes jobs. */
    public synchronized PrinterStandIn start() throws IOException {
        startDiscovery();
        startJobs();
        return this;
    }

    /** Answers discovery only; a job's connection is then refused. */
    public synchronized PrinterStandIn startDiscovery() throws IOException {
        running = true;
        discoverySocket = new DatagramSocket(null);
        discoverySocket.setReuseAddress(true);
        discoverySocket.bind(new InetSocketAddress(DISCOVERY_PORT));
        thread("discovery", this::answerDiscovery);
        return this;
    }

    public synchronized PrinterStandIn startJobs() throws IOException {
        running = true;
        jobSocket = new ServerSocket();
        jobSocket.setReuseAddress(true);
        jobSocket.bind(new InetSocketAddress(JOB_PORT));
        thread("jobs", this::acceptJobs);
        return this;
    }

    public synchronized void stop() {
        running = false;
        if (discoverySocket != null) {
            discoverySocket.close();
        }
        try {
            if (jobSocket != null) {
                jobSocket.close();
            }
        } catch (IOException ignored) {
        }
        synchronized (clients) {
            for (Socket client : clients) {
                try {
                    client.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Reads what the app writes to the Bluetooth socket, on a thread of its own. */
    public void serveBluetooth(InputStream in) {
        running = true;
        thread("bluetooth", () -> {
            Paper paper = new Paper();
            try {
                readFrames(new DataInputStream(in), paper, null);
            } catch (IOException e) {
                // the app closed the link
            }
            paper.endPage();
        });
    }

    public List<BufferedImage> pages() {
        synchronized (pages) {
            return new ArrayList<>(pages);
        }
    }

    public List<String> lines() {
        synchronized (lines) {
            return new ArrayList<>(lines);
        }
    }

    public List<String> jsonJobs() {
        synchronized (jsonJobs) {
            return new ArrayList<>(jsonJobs);
        }
    }

    /** Job frames received so far. */
    public int frames() {
        return frames;
    }

    /** Discovery broadcasts answered so far. */
    public int discoveries() {
        return discoveries;
    }

    private void thread(String name, Runnable body) {
        Thread thread = new Thread(body, "printer-stand-in-" + name);
        thread.setDaemon(true);
        thread.start();
    }

    private void answerDiscovery() {
        byte[] buffer = new byte[1024];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                discoverySocket.receive(packet);
                byte[] data = new byte[packet.getLength()];
                System.arraycopy(packet.getData(), packet.getOffset(), data, 0, data.length);
                if (EscPosEncoder.readDataLength(data) != data.length - 6
                        || !new String(data, 6, data.length - 6, StandardCharsets.UTF_8).contains("\"tp\":1001")) {
                    continue;
                }
                String json = "{\"tp\":9001,\"did\":\"" + code + "\",\"mdl\":\"" + model + "\",\"pstatus\":0}";
                byte[] reply = EscPosEncoder.packet(EscPosEncoder.FRAME_JSON, json.getBytes(StandardCharsets.UTF_8));
                discoverySocket.send(new DatagramPacket(reply, reply.length,
                        new InetSocketAddress(packet.getAddress(), PrintSession2.LISTEN_PORT)));
                discoveries++;
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    private void acceptJobs() {
        while (running) {
            try {
                Socket client = jobSocket.accept();
                clients.add(client);
                thread("job", () -> serveJob(client));
            } catch (IOException e) {
                if (!running) {
                    return;
                }
            }
        }
    }

    private void serveJob(Socket client) {
        Paper paper = new Paper();
        try {
            readFrames(new DataInputStream(client.getInputStream()), paper, client.getOutputStream());
        } catch (IOException e) {
            // the app closed the connection
        } finally {
            paper.endPage();
            clients.remove(client);
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Reads frames until the stream ends; with out set, each is answered with a 9002 reply. */
    private void readFrames(DataInputStream in, Paper paper, OutputStream out) throws IOException {
        byte[] header = new byte[6];
        while (true) {
            try {
                in.readFully(header);
            } catch (EOFException e) {
                return;
            }
            int length = EscPosEncoder.readDataLength(header);
            if ((header[0] & 0xFF) != EscPosEncoder.FRAME_MAGIC || length < 0) {
                throw new IOException("not a frame");
            }
            byte[] payload = new byte[length];
            in.readFully(payload);
            frames++;
            int type = header[1] & 0xFF;
            String taskId = "";
            if (type == EscPosEncoder.FRAME_JSON) {
                String json = new String(payload, StandardCharsets.UTF_8);
                jsonJobs.add(json);
                Matcher m = Pattern.compile("\"taskid\":\"?([^\",}]*)").matcher(json);
                if (m.find()) {
                    taskId = m.group(1);
                }
            } else if (type == 82) {
                for (String line : new String(payload, StandardCharsets.UTF_8).split("\n")) {
                    lines.add(line);
                }
            } else {
                // 0x02/0x03 on TCP, 80/81 over Bluetooth: ESC/POS commands or a GS v 0 image
                paper.play(payload);
            }
            if (out != null) {
                String reply = "{\"tp\":9002,\"did\":\"" + code + "\",\"taskid\":\"" + taskId + "\",\"type\":2,\"state\":0,\"result\":"
                        + result + ",\"status\":0,\"progress\":100}";
                out.write(EscPosEncoder.packet(EscPosEncoder.FRAME_JSON, reply.getBytes(StandardCharsets.UTF_8)));
                out.flush();
            }
        }
    }

    private void pageDone(BufferedImage image) {
        int number;
        synchronized (pages) {
            pages.add(image);
            number = pages.size();
        }
        if (pageDir != null) {
            try {
                pageDir.mkdirs();
                ImageIO.write(image, "png", new File(pageDir, "page-" + number + ".png"));
            } catch (IOException e) {
                System.err.println("page " + number + ": " + e.getMessage());
            }
        }
    }

    /** The paper under the head: dots set so far on the current page, and the ESC/POS state. */
    private final class Paper {
        private final List<BitSet> rows = new ArrayList<>();
        private int width;
        private int y;
        private int lineSpacing = 30;
        private int align;
        private int charWidth = 12;
        private int charHeight = 24;
        private final ByteArrayOutputStream text = new ByteArrayOutputStream();
        private final StringBuilder line = new StringBuilder();
        private int x;
        private int lineHeight;

        void play(byte[] data) {
            int i = 0;
            while (i < data.length) {
                int b = data[i] & 0xFF;
                if (b == 0x1B && i + 1 < data.length) {
                    i = escape(data, i + 1);
                } else if (b == 0x1D && i + 1 < data.length) {
                    i = groupSeparator(data, i + 1);
                } else if (b == 0x0A) {
                    lineFeed();
                    i++;
                } else if (b == 0x0C) {
                    flushText();
                    endPage();
                    i++;
                } else if (b == 0x0D) {
                    i++;
                } else {
                    text.write(b);
                    i++;
                }
            }
        }

        private int escape(byte[] d, int i) {
            int c = d[i] & 0xFF;
            switch (c) {
                case '@':
                    lineSpacing = 30;
                    align = 0;
                    charWidth = 12;
                    charHeight = 24;
                    return i + 1;
                case '2':
                    lineSpacing = 30;
                    return i + 1;
                case '3':
                    lineSpacing = arg(d, i + 1);
                    return i + 2;
                case 'a':
                    flushText();
                    align = arg(d, i + 1) % 48;
                    return i + 2;
                case 'J':
                    flushText();
                    y += arg(d, i + 1);
                    return i + 2;
                case 'd':
                    flushText();
                    y += arg(d, i + 1) * lineSpacing;
                    return i + 2;
                // ESC E, ESC !, ESC - and ESC M only skip their one argument here, so bold, print
                // mode, underline and font choice leave the dots and the kept text unchanged,
                // whereas a real ESC/POS printer changes how the following text is printed.
                case 'E':
                case '!':
                case '-':
                case 'M':
                    return i + 2;
                case 'C':
                    return arg(d, i + 1) == 0 ? i + 3 : i + 2;
                case '(':
                    // ESC ( commands are stepped over by their pL pH length and their functions
                    // are never carried out, unlike an ESC/POS printer, which acts on them.
                    return i + 4 + arg(d, i + 2) + arg(d, i + 3) * 256;
                case '*':
                    return bitImage(d, i + 1);
                default:
                    return i + 1;
            }
        }

        private int groupSeparator(byte[] d, int i) {
            int c = d[i] & 0xFF;
            switch (c) {
                case 'v':
                    return raster(d, i + 1);
                case 'V': {
                    flushText();
                    int m = arg(d, i + 1);
                    // A cut only closes the current page as an image. For m 65 and 66 the extra
                    // byte, which asks an ESC/POS printer to feed that much paper before cutting,
                    // is skipped without moving the paper here.
                    endPage();
                    return m == 65 || m == 66 ? i + 3 : i + 2;
                }
                case '!': {
                    flushText();
                    int n = arg(d, i + 1);
                    charWidth = 12 * (((n >> 4) & 7) + 1);
                    charHeight = 24 * ((n & 7) + 1);
                    return i + 2;
                }
                default:
                    return i + 2;
            }
        }

        /** ESC * m nL nH: 8-dot (m 0, 1) or 24-dot (m 32, 33) columns at the current line. */
        private int bitImage(byte[] d, int i) {
            flushText();
            int m = arg(d, i);
            int columns = arg(d, i + 1) + arg(d, i + 2) * 256;
            int bytesPerColumn = m >= 32 ? 3 : 1;
            int start = i + 3;
            // Each column is drawn one dot wide whatever m is, whereas in ESC/POS the
            // single-density modes m 0 and 32 print every column twice as wide.
            for (int x = 0; x < columns; x++) {
                for (int k = 0; k < bytesPerColumn * 8; k++) {
                    int index = start + x * bytesPerColumn + k / 8;
                    if (index < d.length && (d[index] & (0x80 >> (k % 8))) != 0) {
                        dot(x, y + k);
                    }
                }
            }
            width = Math.max(width, columns);
            return start + columns * bytesPerColumn;
        }

        /** GS v 0 m xL xH yL yH: a raster block; the paper moves on by its height. */
        private int raster(byte[] d, int i) {
            flushText();
            // The mode byte m at d[i + 1] is never read, so raster blocks always print at normal
            // scale here, unlike ESC/POS, where m selects double-width, double-height or quadruple
            // printing.
            int rowBytes = arg(d, i + 2) + arg(d, i + 3) * 256;
            int height = arg(d, i + 4) + arg(d, i + 5) * 256;
            int start = i + 6;
            for (int r = 0; r < height; r++) {
                for (int x = 0; x < rowBytes * 8; x++) {
                    int index = start + r * rowBytes + x / 8;
                    if (index < d.length && (d[index] & (0x80 >> (x % 8))) != 0) {
                        dot(x, y + r);
                    }
                }
            }
            width = Math.max(width, rowBytes * 8);
            y += height;
            return start + rowBytes * height;
        }

        private int arg(byte[] d, int i) {
            return i < d.length ? d[i] & 0xFF : 0;
        }

        private void dot(int x, int yy) {
            while (rows.size() <= yy) {
                rows.add(new BitSet());
            }
            rows.get(yy).set(x);
        }

        private void lineFeed() {
            flushText();
            if (line.length() > 0) {
                lines.add(line.toString());
                line.setLength(0);
            }
            y += Math.max(lineSpacing, lineHeight);
            x = 0;
            lineHeight = 0;
        }

        /** Prints the pending text at the head: each character a box of dots, the text kept. */
        private void flushText() {
            if (text.size() == 0) {
                return;
            }
            String segment = new String(text.toByteArray(), GBK);
            text.reset();
            line.append(segment);
            if (x == 0 && align != 0) {
                int segmentWidth = 0;
                for (int k = 0; k < segment.length(); k++) {
                    segmentWidth += segment.charAt(k) < 128 ? charWidth : charWidth * 2;
                }
                int paper = Math.max(width, 384);
                x = align == 1 ? Math.max(0, (paper - segmentWidth) / 2) : Math.max(0, paper - segmentWidth);
            }
            for (int k = 0; k < segment.length(); k++) {
                int w = segment.charAt(k) < 128 ? charWidth : charWidth * 2;
                // Each non-space character becomes a filled box of dots rather than a glyph, so a
                // page shows where text falls and how wide it is but not what it says, which only
                // the kept lines record; a real printer prints the character's shape.
                if (segment.charAt(k) != ' ') {
                    for (int yy = 4; yy < charHeight - 4; yy++) {
                        for (int xx = 2; xx < w - 2; xx++) {
                            dot(x + xx, y + yy);
                        }
                    }
                }
                x += w;
            }
            lineHeight = Math.max(lineHeight, charHeight);
            width = Math.max(width, x);
        }

        void endPage() {
            flushText();
            if (line.length() > 0) {
                lines.add(line.toString());
                line.setLength(0);
            }
            x = 0;
            lineHeight = 0;
            if (rows.isEmpty()) {
                y = 0;
                return;
            }
            int w = Math.max(width, 1);
            BufferedImage image = new BufferedImage(w, rows.size(), BufferedImage.TYPE_BYTE_BINARY);
            for (int yy = 0; yy < rows.size(); yy++) {
                for (int xx = 0; xx < w; xx++) {
                    image.setRGB(xx, yy, rows.get(yy).get(xx) ? 0xFF000000 : 0xFFFFFFFF);
                }
            }
            rows.clear();
            width = 0;
            y = 0;
            pageDone(image);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: PrinterStandIn CODE [MODEL [PAGE_DIR]]");
            System.exit(2);
        }
        PrinterStandIn printer = new PrinterStandIn(args[0], args.length > 1 ? args[1] : "CLP-180");
        printer.pageDir = new File(args.length > 2 ? args[2] : "target/printer-pages");
        printer.start();
        System.out.println("printer " + printer.code + " (" + printer.model + "): discovery UDP " + DISCOVERY_PORT
                + ", jobs TCP " + JOB_PORT + ", pages to " + printer.pageDir.getAbsolutePath());
        Thread.currentThread().join();
    }
}
