package app.print;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * ESC/POS commands and the frames that carry them to the printer. A frame is a 6-byte header,
 * 0xBC, the frame type and the payload length as 4 bytes, high byte first, followed by the
 * payload. Frame types: on TCP and UDP 0x01 JSON, 0x02 ESC/POS commands, 0x03 a raster image; on
 * Bluetooth 80 ESC/POS commands, 81 a raster image, 82 UTF-8 text.
 */
public final class EscPosEncoder {
    public static final int FRAME_MAGIC = 0xBC;
    public static final int FRAME_JSON = 0x01;
    public static final int FRAME_ESC_POS = 0x02;
    public static final int FRAME_RASTER = 0x03;

    /** ESC @: reset the printer. */
    public static final byte[] initCommand = {27, 64};
    /** ESC E 1, GS ! 0x11: bold, double width and height. */
    public static final byte[] TITLE_STYLE = {27, 69, 1, 29, 33, 0x11};
    /** ESC E 0, GS ! 0: back to plain text. */
    public static final byte[] NORMAL_STYLE = {27, 69, 0, 29, 33, 0};

    private static final Charset GBK = Charset.forName("GBK");

    private EscPosEncoder() {
    }

    /** The payload length as 4 bytes, high byte first. */
    public static byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /** The payload length a frame header announces, or 0 while fewer than 6 header bytes are there. */
    public static int readDataLength(byte[] frame) {
        if (frame == null || frame.length < 6 || (frame[0] & 0xFF) != FRAME_MAGIC) {
            return 0;
        }
        return ((frame[2] & 0xFF) << 24) | ((frame[3] & 0xFF) << 16) | ((frame[4] & 0xFF) << 8) | (frame[5] & 0xFF);
    }

    /** Puts data in a frame of the given type. */
    public static byte[] packet(int type, byte[] data) {
        if (data == null) {
            data = new byte[0];
        }
        byte[] frame = new byte[data.length + 6];
        frame[0] = (byte) FRAME_MAGIC;
        frame[1] = (byte) type;
        System.arraycopy(intToBytes(data.length), 0, frame, 2, 4);
        System.arraycopy(data, 0, frame, 6, data.length);
        return frame;
    }

    /** Puts ESC/POS commands in a TCP frame. */
    public static byte[] wrapPacket(byte[] data) {
        return packet(FRAME_ESC_POS, data);
    }

    /** Cuts data into pieces of at most size bytes. */
    public static List<byte[]> split(int size, byte[] data) {
        List<byte[]> pieces = new ArrayList<>();
        for (int start = 0; start < data.length; start += size) {
            int end = Math.min(data.length, start + size);
            byte[] piece = new byte[end - start];
            System.arraycopy(data, start, piece, 0, piece.length);
            pieces.add(piece);
        }
        return pieces;
    }

    /** a followed by b; a null part counts as empty. */
    public static byte[] concat(byte[] a, byte[] b) {
        if (a == null) {
            a = new byte[0];
        }
        if (b == null) {
            b = new byte[0];
        }
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    public static byte[] append(byte[] data, byte[] tail) {
        return concat(data, tail);
    }

    public static byte[] stringToBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /** Text as the printer's character set (GBK) reads it. */
    public static byte[] encode(String text) {
        return text.getBytes(GBK);
    }

    /**
     * Starts a page: ESC @ and, for a page height in millimetres, ESC ( C with the page length in
     * 1/360 inch.
     */
    public static byte[] headerCommand(double paperHeight) {
        if (paperHeight <= 0) {
            return initCommand;
        }
        int length = (int) Math.round(paperHeight / 25.4 * 360);
        return new byte[]{27, 64, 27, 40, 67, 2, 0, (byte) length, (byte) (length >> 8)};
    }

    /** Between pages: a thermal printer feeds 3 lines (ESC d 3), the others eject the page (FF). */
    public static byte[] feedCommand(int printType, String printModel) {
        if (printType == 3) {
            return new byte[]{27, 100, 3};
        }
        return new byte[]{12};
    }

    /**
     * Ends the job: a thermal printer cuts (GS V 1), feeding 4 lines first (ESC d 4) unless the
     * page feed was already sent; the others eject the page (FF).
     */
    public static byte[] endCommand(String printModel, int printType, boolean feed) {
        if (printType == 3) {
            return feed ? new byte[]{27, 100, 4, 29, 86, 1} : new byte[]{29, 86, 1};
        }
        return new byte[]{12};
    }

    /** The bitmap as a GS v 0 raster image. */
    public static byte[] getImageData(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            new BitmapEncoder(bitmap).writeRasterTo(stream);
        } catch (IOException e) {
            // a ByteArrayOutputStream does not fail
        }
        return stream.toByteArray();
    }

    /** The body of the test page, after its title: printer facts and a character sample. */
    public static byte[] testPage(String printModel, int printerType, boolean end) {
        String type = printerType == 3 ? "热敏" : (printerType == 1 ? "9针" : "24针");
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        String text = "\n\n"
                + "打印机型号: " + printModel + "\n"
                + "打印类型: " + type + "\n"
                + "打印时间: " + time + "\n"
                + "--------------------------------\n"
                + "ABCDEFGHIJKLMNOPQRSTUVWXYZ\n"
                + "abcdefghijklmnopqrstuvwxyz\n"
                + "0123456789 !@#$%^&*()-+=\n"
                + "中文测试：打印正常\n"
                + "--------------------------------\n\n";
        byte[] body = concat(new byte[]{27, 97, 0}, encode(text));
        return end ? concat(body, endCommand(printModel, printerType, true)) : body;
    }
}
