/*
 * Converts a greyscale image to a black-and-white BitMatrix using a local threshold per 8x8 pixel
 * block. Images under 40 pixels on either side use the parent global-histogram method instead.
 * getBlackMatrix first estimates a black point for each block, then compares each block's pixels
 * against the mean of the surrounding 5x5 block estimates. The finished matrix is kept in a field,
 * so later calls return the same object without recomputing.
 */
package app.print;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;

public final class HybridBinarizer extends GlobalHistogramBinarizer {
    public HybridBinarizer(LuminanceSource source) {
        super(source);
    }

    /**
     * Cached output of getBlackMatrix; null until the first call completes.
     */
    public BitMatrix result;

    @Override
    public final BitMatrix getBlackMatrix() throws NotFoundException {
        if (result != null) {
            return result;
        }

        LuminanceSource source = getLuminanceSource();
        int width = source.getWidth();
        int height = source.getHeight();
        // Below 40 pixels the 5x5 block window cannot fit; at 40 or more, subWidth and subHeight
        // are at least 5.
        if (width < 40 || height < 40) {
            result = super.getBlackMatrix();
            return result;
        }

        byte[] imageData = source.getMatrix();
        // Rounds the block count up, so a partial block at the edge still gets an entry: a width
        // of 100 gives 12 plus 1, so 13 columns.
        int subWidth = width >> 3;
        if ((width & 7) != 0) {
            subWidth += 1;
        }
        int subHeight = height >> 3;
        if ((height & 7) != 0) {
            subHeight += 1;
        }

        int[][] blackPoints = new int[subHeight][subWidth];

        // Estimate a black point for every 8x8 block
        for (int y = 0; y < subHeight; y++) {
            int yOffset = y << 3;
            // The last block is shifted back so it ends on the image edge, overlapping its
            // neighbour, and all 64 reads stay inside the data; for width 100 the thirteenth block
            // starts at column 92, not 96.
            int startRow = yOffset > (height - 8) ? height - 8 : yOffset;
            for (int x = 0; x < subWidth; x++) {
                int xOffset = x << 3;
                int startCol = xOffset > (width - 8) ? width - 8 : xOffset;

                int sum = 0;
                int min = 255;
                int max = 0;

                int currentIdx = startRow * width + startCol;
                for (int yy = 0; yy < 8; yy++) {
                    for (int xx = 0; xx < 8; xx++) {
                        int pixel = imageData[currentIdx + xx] & 0xff;
                        sum += pixel;
                        if (pixel < min) {
                            min = pixel;
                        }
                        if (pixel > max) {
                            max = pixel;
                        }
                    }
                    // Once a row shows a spread above 24, the remaining rows are only summed,
                    // because min and max can no longer change which branch is taken below.
                    if (max - min > 24) {
                        for (yy++, currentIdx += width; yy < 8; yy++, currentIdx += width) {
                            for (int xx = 0; xx < 8; xx++) {
                                sum += imageData[currentIdx + xx] & 0xff;
                            }
                        }
                        break;
                    }
                    currentIdx += width;
                }

                // Shifting by 6 divides by the 64 pixels of the block.
                int average = sum >> 6;
                if (max - min <= 24) {
                    // Low-contrast block: fall back to half the minimum or the neighbours' estimate
                    average = min / 2;
                    if (y > 0 && x > 0) {
                        // Weights the left block twice and the upper and upper-left blocks once;
                        // these are already filled because blocks are computed row by row, left to
                        // right.
                        int averageNeighborBlackPoint = (blackPoints[y - 1][x] + (2 * blackPoints[y][x - 1]) + blackPoints[y - 1][x - 1]) / 4;
                        if (min < averageNeighborBlackPoint) {
                            average = averageNeighborBlackPoint;
                        }
                    }
                }
                blackPoints[y][x] = average;
            }
        }

        // Threshold each block against the average of its 5x5 block neighbourhood
        BitMatrix matrix = new BitMatrix(width, height);
        for (int y = 0; y < subHeight; y++) {
            int yOffset = y << 3;
            int startRow = yOffset > (height - 8) ? height - 8 : yOffset;

            for (int x = 0; x < subWidth; x++) {
                int xOffset = x << 3;
                int startCol = xOffset > (width - 8) ? width - 8 : xOffset;

                // Clamps the window centre to between 2 and subWidth minus 3, so edge blocks reuse
                // the nearest full 5x5 window instead of reading outside the array.
                int left = (x < 2) ? 2 : (x <= subWidth - 3 ? x : subWidth - 3);
                int top = (y < 2) ? 2 : (y <= subHeight - 3 ? y : subHeight - 3);
                int sum = 0;
                for (int k = -2; k <= 2; k++) {
                    int[] blackRow = blackPoints[top + k];
                    sum += blackRow[left - 2] + blackRow[left - 1] + blackRow[left] + blackRow[left + 1] + blackRow[left + 2];
                }

                int average = sum / 25;
                int currentIdx = startRow * width + startCol;
                for (int yy = 0; yy < 8; yy++) {
                    for (int xx = 0; xx < 8; xx++) {
                        // Pixels at or below the local average are set, meaning black, in the
                        // matrix.
                        if ((imageData[currentIdx + xx] & 0xff) <= average) {
                            matrix.set(startCol + xx, startRow + yy);
                        }
                    }
                    currentIdx += width;
                }
            }
        }

        result = matrix;
        return result;
    }

    /**
     * Gives callers a new binarizer of the same kind for another source, with its own empty cache.
     */
    @Override
    public final Binarizer createBinarizer(LuminanceSource source) {
        return new HybridBinarizer(source);
    }
}
