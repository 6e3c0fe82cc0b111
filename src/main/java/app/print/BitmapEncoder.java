package app.print;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Turns a bitmap into ESC/POS image commands, one dot per pixel: a pixel is black when it is
 * mostly opaque and darker than mid grey.
 */
public final class BitmapEncoder {
    public final Bitmap bitmap;

    public BitmapEncoder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    private boolean[][] dots() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        boolean[][] dots = new boolean[height][width];
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int c = row[x];
                int gray = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                dots[y][x] = Color.alpha(c) >= 128 && gray < 128;
            }
        }
        return dots;
    }

    /** GS v 0: the whole image as one raster block, 8 dots a byte, rows top to bottom. */
    public void writeRasterTo(OutputStream out) throws IOException {
        boolean[][] dots = dots();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rowBytes = (width + 7) / 8;
        out.write(new byte[]{29, 118, 48, 0, (byte) rowBytes, (byte) (rowBytes >> 8), (byte) height, (byte) (height >> 8)});
        byte[] line = new byte[rowBytes];
        for (int y = 0; y < height; y++) {
            Arrays.fill(line, (byte) 0);
            for (int x = 0; x < width; x++) {
                if (dots[y][x]) {
                    line[x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
            out.write(line);
        }
    }

    /**
     * ESC * 33: bands of 24 dot rows, 3 bytes a column, each band ended by a line feed with the
     * line spacing set to 24 dots (ESC 3 24); rows below the image fill the last band with white.
     */
    public void writeBitImageTo(OutputStream out) throws IOException {
        boolean[][] dots = dots();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        out.write(new byte[]{27, 51, 24});
        for (int top = 0; top < height; top += 24) {
            byte[] band = new byte[5 + width * 3 + 1];
            band[0] = 27;
            band[1] = 42;
            band[2] = 33;
            band[3] = (byte) width;
            band[4] = (byte) (width >> 8);
            for (int x = 0; x < width; x++) {
                for (int k = 0; k < 24; k++) {
                    int y = top + k;
                    if (y < height && dots[y][x]) {
                        band[5 + x * 3 + k / 8] |= (byte) (0x80 >> (k % 8));
                    }
                }
            }
            band[band.length - 1] = 10;
            out.write(band);
        }
        out.write(new byte[]{27, 50});
    }
}
