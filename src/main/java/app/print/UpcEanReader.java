package app.print;

import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.common.BitArray;

import java.util.Arrays;
import java.util.Map;

/**
 * Base of the UPC/EAN readers (zxing's UPCEANReader). Every UPC/EAN code opens with the same
 * bar-space-bar guard, so BarcodeDecoder finds it once per row and hands it to each reader.
 */
public abstract class UpcEanReader extends OneDReader {
    private static final int[] START_END_PATTERN = {1, 1, 1};
    /**
     * How far measured widths may stray from the guard: on average per pixel, and for any one
     * element in modules.
     */
    private static final float MAX_AVG_VARIANCE = 0.48f;
    private static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

    /**
     * Decodes the row from the start guard found at startGuardRange {start, end}.
     */
    public abstract PrintJob decodeRowFromGuard(int rowNumber, BitArray row, int[] startGuardRange, Map hints)
            throws ReaderException;

    @Override
    public PrintJob decodeRow(int rowNumber, BitArray row, Map hints) throws ReaderException {
        return decodeRowFromGuard(rowNumber, row, findStartGuardPattern(row), hints);
    }

    /**
     * The first start guard, as {start, end}, with white before it at least as wide as the guard.
     * A guard that close to the left edge that the white would run off it is passed over.
     */
    public static int[] findStartGuardPattern(BitArray row) throws NotFoundException {
        int[] counters = new int[START_END_PATTERN.length];
        int from = 0;
        while (true) {
            int[] range = findGuard(row, from, counters);
            int start = range[0];
            from = range[1];
            int quietStart = start - (from - start);
            if (quietStart >= 0 && row.isRange(quietStart, start, false)) {
                return range;
            }
        }
    }

    private static int[] findGuard(BitArray row, int from, int[] counters) throws NotFoundException {
        Arrays.fill(counters, 0);
        int width = row.getSize();
        int offset = row.getNextSet(from);
        int last = counters.length - 1;
        int position = 0;
        int patternStart = offset;
        boolean white = false;
        for (int x = offset; x < width; x++) {
            if (row.get(x) != white) {
                counters[position]++;
                continue;
            }
            if (position == last) {
                if (patternMatchVariance(counters, START_END_PATTERN, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
                    return new int[]{patternStart, x};
                }
                // Slide on by one bar and one space, so the window still opens on a bar.
                patternStart += counters[0] + counters[1];
                System.arraycopy(counters, 2, counters, 0, last - 1);
                counters[last - 1] = 0;
                counters[last] = 0;
                position--;
            } else {
                position++;
            }
            counters[position] = 1;
            white = !white;
        }
        throw NotFoundException.getNotFoundInstance();
    }

}
