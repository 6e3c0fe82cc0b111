package standin.camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;
import java.util.Collections;

/**
 * Stand-in for the phone's camera, which this machine lacks: the preview frames of a camera held
 * over a printer's QR label. The label's text is the system property "standin.camera.qrcode" (a
 * run or test sets it); without it the frames show blank paper. Frames are NV21, WIDTH x HEIGHT.
 */
public final class StandInCamera {
    public static final int WIDTH = 640;
    public static final int HEIGHT = 480;
    private static final int CODE_SIZE = 360;

    private StandInCamera() {
    }

    public static byte[] nextFrame() {
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(frame, 0, WIDTH * HEIGHT, (byte) 0xEB);
        Arrays.fill(frame, WIDTH * HEIGHT, frame.length, (byte) 0x80);
        String text = System.getProperty("standin.camera.qrcode");
        if (text == null || text.isEmpty()) return frame;
        try {
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, CODE_SIZE, CODE_SIZE,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8"));
            int left = (WIDTH - code.getWidth()) / 2;
            int top = (HEIGHT - code.getHeight()) / 2;
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) frame[(top + y) * WIDTH + left + x] = 0x10;
                }
            }
        } catch (WriterException e) {
            return frame;
        }
        return frame;
    }
}
