package app.print;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;

import java.util.Arrays;
import java.util.Map;

/**
 * Base of the one-dimensional readers (zxing's OneDReader). A subclass decodes a single row into a
 * PrintJob; decode scans the image's rows from the middle outwards, each row also read right to
 * left, and hands out the first row that decodes as a zxing Result.
 */
public abstract class OneDReader implements Reader {

    /**
     * The row last read from an image, reused by the next decode while it is wide enough.
     */
    private BitArray rowBuffer;

    public abstract PrintJob decodeRow(int rowNumber, BitArray row, Map hints)
            throws ReaderException, LightweightException;

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, FormatException {
        return decode(image, null);
    }

    /**
     * With TRY_HARDER an image that yields nothing is turned a quarter counter-clockwise and
     * scanned again; the points are then mapped back and ORIENTATION grows by 270.
     */
    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
            throws NotFoundException, FormatException {
        try {
            return toResult(scanRows(image, hints));
        } catch (NotFoundException notFound) {
            boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
            if (!tryHarder || !image.isRotateSupported()) {
                throw notFound;
            }
            BinaryBitmap rotated = image.rotateCounterClockwise();
            PrintJob job = scanRows(rotated, hints);
            int orientation = 270;
            Object before = job.attributes == null ? null : job.attributes.get(ResultMetadataType.ORIENTATION);
            if (before != null) {
                orientation = (orientation + (Integer) before) % 360;
            }
            job.setAttribute(ResultMetadataType.ORIENTATION, orientation);
            ResultPoint[] points = job.items;
            if (points != null) {
                int height = rotated.getHeight();
                for (int i = 0; i < points.length; i++) {
                    points[i] = new ResultPoint(height - points[i].getY() - 1, points[i].getX());
                }
            }
            return toResult(job);
        }
    }

    /**
     * Drops the row buffer kept between decodes. Readers with state of their own clear it too.
     */
    @Override
    public void reset() {
        rowBuffer = null;
    }

    /**
     * Rows are taken every 1/32 of the height (1/256 with TRY_HARDER), alternately below and above
     * the middle: 15 rows at most, or every such row with TRY_HARDER. A row read right to left
     * gets ORIENTATION 180 and its points mirrored.
     */
    private PrintJob scanRows(BinaryBitmap image, Map hints) throws NotFoundException {
        int width = image.getWidth();
        int height = image.getHeight();
        BitArray row = rowBuffer != null && rowBuffer.getSize() >= width ? rowBuffer : new BitArray(width);
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        int rowStep = Math.max(1, height >> (tryHarder ? 8 : 5));
        int maxLines = tryHarder ? height : 15;
        int middle = height / 2;
        for (int line = 0; line < maxLines; line++) {
            int steps = (line + 1) / 2;
            int rowNumber = middle + rowStep * ((line & 1) == 0 ? steps : -steps);
            if (rowNumber < 0 || rowNumber >= height) {
                break;
            }
            try {
                row = image.getBlackRow(rowNumber, row);
            } catch (NotFoundException unreadable) {
                continue;
            }
            rowBuffer = row;
            for (int attempt = 0; attempt < 2; attempt++) {
                if (attempt == 1) {
                    row.reverse();
                }
                try {
                    PrintJob job = decodeRow(rowNumber, row, hints);
                    if (attempt == 1) {
                        job.setAttribute(ResultMetadataType.ORIENTATION, 180);
                        ResultPoint[] points = job.items;
                        if (points != null) {
                            for (int i = 0; i < points.length; i++) {
                                points[i] = new ResultPoint(width - points[i].getX() - 1, points[i].getY());
                            }
                        }
                    }
                    return job;
                } catch (ReaderException | LightweightException missed) {
                    // this row, this way round, holds no code
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Fills counters with the widths of the runs of equal pixels from start on, the first run
     * being the colour at start. The row may end inside the last run, not before it.
     */
    public static void recordPattern(int start, BitArray row, int[] counters) throws NotFoundException {
        int count = counters.length;
        Arrays.fill(counters, 0);
        int end = row.getSize();
        if (start >= end) {
            throw NotFoundException.getNotFoundInstance();
        }
        boolean colour = row.get(start);
        int position = 0;
        int i = start;
        for (; i < end; i++) {
            if (row.get(i) == colour) {
                counters[position]++;
            } else {
                position++;
                if (position == count) {
                    break;
                }
                counters[position] = 1;
                colour = !colour;
            }
        }
        if (position != count && !(position == count - 1 && i == end)) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * The zxing Result of a reader that zxing implements, as a PrintJob with its metadata.
     */
    protected static PrintJob toPrintJob(Result result) {
        PrintJob job = new PrintJob(result.getText(), result.getRawBytes(), result.getResultPoints(),
                result.getBarcodeFormat());
        Map<ResultMetadataType, Object> metadata = result.getResultMetadata();
        if (metadata != null) {
            for (Map.Entry<ResultMetadataType, Object> entry : metadata.entrySet()) {
                job.setAttribute(entry.getKey(), entry.getValue());
            }
        }
        return job;
    }

    /**
     * The PrintJob as a zxing Result, its metadata included; BarcodeDecoder2 hands its own out
     * this way too.
     */
    static Result toResult(PrintJob job) {
        Result result = new Result(job.name, job.data, job.items, job.type);
        if (job.attributes != null) {
            result.putAllMetadata(job.attributes);
        }
        return result;
    }

    /**
     * How far the run widths are from the pattern, as total difference over total width, the
     * pattern scaled to the runs' total; infinite when one run is off by more than
     * maxIndividualVariance modules or the runs are narrower than one pixel per module.
     */
    static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int total = 0;
        int modules = 0;
        for (int i = 0; i < counters.length; i++) {
            total += counters[i];
            modules += pattern[i];
        }
        if (total < modules) {
            return Float.POSITIVE_INFINITY;
        }
        float moduleWidth = (float) total / modules;
        float maxIndividual = maxIndividualVariance * moduleWidth;
        float sum = 0.0f;
        for (int i = 0; i < counters.length; i++) {
            float off = Math.abs(counters[i] - pattern[i] * moduleWidth);
            if (off > maxIndividual) {
                return Float.POSITIVE_INFINITY;
            }
            sum += off;
        }
        return sum / total;
    }
}
