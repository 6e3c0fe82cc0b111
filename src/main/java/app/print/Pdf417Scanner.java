package app.print;

import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.ECIStringBuilder;
import com.google.zxing.pdf417.PDF417Common;
import com.google.zxing.pdf417.PDF417ResultMetadata;
import com.google.zxing.pdf417.decoder.ec.ErrorCorrection;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Locale;

/**
 * The steps of zxing's PDF417 reading that BarcodeDecoder2 and Logger.findCandidates call: finding
 * a symbol's start and stop patterns, reading codewords along image rows, the row indicator
 * columns and the box they span, and turning the codewords into text (error correction by zxing's
 * ErrorCorrection, then the text, byte and numeric compaction modes and the Macro PDF417 control
 * block of ISO/IEC 15438).
 */
public final class Pdf417Scanner {
    // Codewords that switch modes or start blocks.
    public static final int TEXT_LATCH = 900;
    public static final int BYTE_LATCH = 901;
    public static final int NUMERIC_LATCH = 902;
    public static final int BYTE_SHIFT = 913;
    public static final int MACRO_TERMINATOR = 922;
    public static final int MACRO_OPTIONAL_FIELD = 923;
    public static final int BYTE_LATCH_6 = 924;
    public static final int ECI_USER = 925;
    public static final int ECI_GENERAL = 926;
    public static final int ECI_CHARSET = 927;
    public static final int MACRO_CONTROL_BLOCK = 928;

    // Text compaction sub-modes.
    private static final int ALPHA = 0;
    private static final int LOWER = 1;
    private static final int MIXED = 2;
    private static final int PUNCT = 3;
    private static final int ALPHA_SHIFT = 4;
    private static final int PUNCT_SHIFT = 5;

    /**
     * How far, in pixels, a codeword's start may be moved or its width may differ from the
     * expected one.
     */
    private static final int CODEWORD_SKEW = 2;
    private static final int MAX_EC_CODEWORDS = 512;
    /**
     * Erasures beyond half the error correction codewords that are still tried.
     */
    private static final int MAX_EXTRA_ERASURES = 3;
    private static final int MAX_NUMERIC_GROUP = 15;

    // Start and stop patterns as bar and space widths in modules, bar first.
    private static final int[] START_PATTERN = {8, 1, 1, 1, 1, 1, 1, 3};
    private static final int[] STOP_PATTERN = {7, 1, 1, 3, 1, 1, 1, 2, 1};
    // Where the top, bottom, top-inner and bottom-inner points of each pattern go among the
    // eight vertices: the start pattern gives 0, 1, 4, 5 and the stop pattern 2, 3, 6, 7.
    private static final int[] START_VERTICES = {0, 4, 1, 5};
    private static final int[] STOP_VERTICES = {6, 2, 7, 3};
    private static final float MAX_AVG_VARIANCE = 0.42f;
    private static final float MAX_INDIVIDUAL_VARIANCE = 0.8f;
    private static final int MAX_PIXEL_DRIFT = 3;
    private static final int MAX_PATTERN_DRIFT = 5;
    private static final int SKIPPED_ROW_COUNT_MAX = 25;
    private static final int ROW_STEP = 5;
    private static final int BARCODE_MIN_HEIGHT = 10;
    /**
     * The part of the start pattern's height that the stop pattern must span at least.
     */
    private static final float MIN_STOP_PATTERN_HEIGHT = 0.5f;

    private static final BigInteger NINE_HUNDRED = BigInteger.valueOf(900);

    private Pdf417Scanner() {
    }

    /**
     * The eight vertices of a symbol searched from startRow and startColumn on: 0 and 1 the top and
     * bottom of the start pattern's outer edge, 2 and 3 those of the stop pattern's outer edge,
     * 4 to 7 the inner edges of start and stop pattern (top left, bottom left, top right, bottom
     * right of the codeword area). Points of a pattern that isn't found stay null; a stop pattern
     * spanning less than half the start pattern's rows isn't taken.
     */
    public static ResultPoint[] findVertices(BitMatrix matrix, int startRow, int startColumn) {
        ResultPoint[] vertices = new ResultPoint[8];
        int minHeight = BARCODE_MIN_HEIGHT;
        place(vertices, findRowsWithPattern(matrix, startRow, startColumn, minHeight, START_PATTERN), START_VERTICES);
        if (vertices[4] != null) {
            startColumn = (int) vertices[4].getX();
            startRow = (int) vertices[4].getY();
            if (vertices[5] != null) {
                int startHeight = (int) vertices[5].getY() - startRow;
                minHeight = (int) Math.max(startHeight * MIN_STOP_PATTERN_HEIGHT, BARCODE_MIN_HEIGHT);
            }
        }
        place(vertices, findRowsWithPattern(matrix, startRow, startColumn, minHeight, STOP_PATTERN), STOP_VERTICES);
        return vertices;
    }

    /**
     * Reads a row indicator column, from the start point down to the box's bottom and then up to
     * its top; each codeword found becomes the next row's start.
     */
    public static CenterColumn scanLeftOrCenterColumn(BitMatrix matrix, BoundingBox box, ResultPoint start,
                                                      boolean leftToRight, int minWidth, int maxWidth) {
        CenterColumn column = new CenterColumn(box, leftToRight);
        for (int step = 1; step >= -1; step -= 2) {
            int startColumn = (int) start.getX();
            for (int y = (int) start.getY(); y <= box.maxY && y >= box.minY; y += step) {
                GridCell cell = findGridCell(matrix, 0, matrix.getWidth(), leftToRight, startColumn, y,
                        minWidth, maxWidth);
                if (cell != null) {
                    column.cells[column.indexOf(y)] = cell;
                    startColumn = leftToRight ? cell.startRow : cell.rows;
                }
            }
        }
        return column;
    }

    /**
     * The box of a row indicator column, grown by the rows it missed at its top and bottom: rows
     * of the symbol that the column holds fewer image rows of than its tallest row count as
     * missing, less the empty cells already at that end. Null without a column or a layout.
     */
    public static BoundingBox boundingBoxOf(CenterColumn column) throws NotFoundException, FormatException {
        if (column == null) {
            return null;
        }
        int[] heights = column.rowHeights();
        if (heights == null) {
            return null;
        }
        int tallest = -1;
        for (int height : heights) {
            tallest = Math.max(tallest, height);
        }
        int missingStart = 0;
        for (int row = 0; row < heights.length; row++) {
            missingStart += tallest - heights[row];
            if (heights[row] > 0) {
                break;
            }
        }
        GridCell[] cells = column.cells;
        for (int row = 0; missingStart > 0 && cells[row] == null; row++) {
            missingStart--;
        }
        int missingEnd = 0;
        for (int row = heights.length - 1; row >= 0; row--) {
            missingEnd += tallest - heights[row];
            if (heights[row] > 0) {
                break;
            }
        }
        for (int row = cells.length - 1; missingEnd > 0 && cells[row] == null; row--) {
            missingEnd--;
        }
        return column.box.addMissingRows(missingStart, missingEnd, column.isLeft);
    }

    /**
     * The codeword on an image row from startColumn on, read rightwards or leftwards between
     * minColumn and maxColumn: a GridCell of type 1 with its start and end column, bucket and
     * value, or null when the runs found don't make a codeword of a width near minWidth..maxWidth.
     */
    public static GridCell findGridCell(BitMatrix matrix, int minColumn, int maxColumn, boolean leftToRight,
                                        int startColumn, int imageRow, int minWidth, int maxWidth) {
        startColumn = adjustStartColumn(matrix, minColumn, maxColumn, leftToRight, startColumn, imageRow);
        int[] runs = readRuns(matrix, minColumn, maxColumn, leftToRight, startColumn, imageRow);
        if (runs == null) {
            return null;
        }
        int width = PDF417Common.getBitCountSum(runs);
        int endColumn;
        if (leftToRight) {
            endColumn = startColumn + width;
        } else {
            for (int i = 0, j = runs.length - 1; i < j; i++, j--) {
                int run = runs[i];
                runs[i] = runs[j];
                runs[j] = run;
            }
            endColumn = startColumn;
            startColumn = endColumn - width;
        }
        if (width < minWidth - CODEWORD_SKEW || width > maxWidth + CODEWORD_SKEW) {
            return null;
        }
        int pattern = patternOf(runs, width);
        int codeword = PDF417Common.getCodeword(pattern);
        if (codeword == -1) {
            return null;
        }
        return new GridCell(startColumn, endColumn, bucketOf(pattern), codeword, 1);
    }

    /**
     * Corrects the codewords with the error correction codewords of ecLevel (2^(ecLevel+1) of
     * them), then decodes the data. The payload's extra is the level, its cache the Macro PDF417
     * metadata.
     */
    public static Payload2 decodeCodewords(int[] codewords, int[] erasures, int ecLevel)
            throws ChecksumException, FormatException {
        if (codewords.length == 0) {
            throw FormatException.getFormatInstance();
        }
        int ecCount = 1 << (ecLevel + 1);
        if ((erasures != null && erasures.length > ecCount / 2 + MAX_EXTRA_ERASURES)
                || ecCount < 0 || ecCount > MAX_EC_CODEWORDS) {
            throw ChecksumException.getChecksumInstance();
        }
        new ErrorCorrection().decode(codewords, ecCount, erasures);
        // The first codeword counts the data codewords, itself and padding included; 0 stands for
        // all but the error correction codewords.
        if (codewords.length < 4 || codewords[0] > codewords.length) {
            throw FormatException.getFormatInstance();
        }
        if (codewords[0] == 0) {
            if (ecCount >= codewords.length) {
                throw FormatException.getFormatInstance();
            }
            codewords[0] = codewords.length - ecCount;
        }
        return parse(codewords, String.valueOf(ecLevel));
    }

    private static void place(ResultPoint[] vertices, ResultPoint[] found, int[] indexes) {
        for (int i = 0; i < indexes.length; i++) {
            vertices[indexes[i]] = found[i];
        }
    }

    /**
     * The first and last rows holding the pattern, from startRow on in steps of ROW_STEP and then
     * back up to the pattern's first row: its left and right end on the top row, then on the
     * bottom row. All null when the pattern spans fewer than minHeight rows.
     */
    private static ResultPoint[] findRowsWithPattern(BitMatrix matrix, int startRow, int startColumn, int minHeight,
                                                     int[] pattern) {
        int height = matrix.getHeight();
        ResultPoint[] found = new ResultPoint[4];
        int[] counters = new int[pattern.length];
        int row = startRow;
        boolean seen = false;
        for (; row < height; row += ROW_STEP) {
            int[] ends = findGuardPattern(matrix, startColumn, row, pattern, counters);
            if (ends != null) {
                while (row > 0) {
                    int[] above = findGuardPattern(matrix, startColumn, row - 1, pattern, counters);
                    if (above == null) {
                        break;
                    }
                    ends = above;
                    row--;
                }
                found[0] = new ResultPoint(ends[0], row);
                found[1] = new ResultPoint(ends[1], row);
                seen = true;
                break;
            }
        }
        int stopRow = row + 1;
        if (seen) {
            // Rows below count as the same symbol while the pattern drifts less than
            // MAX_PATTERN_DRIFT; up to SKIPPED_ROW_COUNT_MAX rows without it are passed over.
            int skipped = 0;
            int[] last = {(int) found[0].getX(), (int) found[1].getX()};
            for (; stopRow < height; stopRow++) {
                int[] ends = findGuardPattern(matrix, last[0], stopRow, pattern, counters);
                if (ends != null && Math.abs(last[0] - ends[0]) < MAX_PATTERN_DRIFT
                        && Math.abs(last[1] - ends[1]) < MAX_PATTERN_DRIFT) {
                    last = ends;
                    skipped = 0;
                } else if (skipped > SKIPPED_ROW_COUNT_MAX) {
                    break;
                } else {
                    skipped++;
                }
            }
            stopRow -= skipped + 1;
            found[2] = new ResultPoint(last[0], stopRow);
            found[3] = new ResultPoint(last[1], stopRow);
        }
        if (stopRow - row < minHeight) {
            Arrays.fill(found, null);
        }
        return found;
    }

    /**
     * The left and right end of the pattern on a row, searched rightwards from column (moved left
     * over up to MAX_PIXEL_DRIFT black pixels first), or null.
     */
    private static int[] findGuardPattern(BitMatrix matrix, int column, int row, int[] pattern, int[] counters) {
        Arrays.fill(counters, 0);
        int width = matrix.getWidth();
        int patternStart = column;
        int drift = 0;
        while (matrix.get(patternStart, row) && patternStart > 0 && drift++ < MAX_PIXEL_DRIFT) {
            patternStart--;
        }
        int last = pattern.length - 1;
        int position = 0;
        boolean black = true;
        int x = patternStart;
        for (; x < width; x++) {
            if (matrix.get(x, row) == black) {
                counters[position]++;
                continue;
            }
            if (position == last) {
                if (OneDReader.patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
                    return new int[]{patternStart, x};
                }
                // Drop the first bar and space and look again one pair further on.
                patternStart += counters[0] + counters[1];
                System.arraycopy(counters, 2, counters, 0, last - 1);
                counters[last - 1] = 0;
                counters[last] = 0;
                position--;
            } else {
                position++;
            }
            counters[position] = 1;
            black = !black;
        }
        if (position == last && OneDReader.patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE) < MAX_AVG_VARIANCE) {
            return new int[]{patternStart, x - 1};
        }
        return null;
    }

    /**
     * Moves a codeword's start over the pixels of the wrong colour before it, then back over those
     * after it, at most CODEWORD_SKEW pixels either way; further off, the start stays.
     */
    private static int adjustStartColumn(BitMatrix matrix, int minColumn, int maxColumn, boolean leftToRight,
                                         int startColumn, int imageRow) {
        int corrected = startColumn;
        int step = leftToRight ? -1 : 1;
        boolean skipped = leftToRight;
        for (int pass = 0; pass < 2; pass++) {
            while ((skipped ? corrected >= minColumn : corrected < maxColumn)
                    && skipped == matrix.get(corrected, imageRow)) {
                if (Math.abs(startColumn - corrected) > CODEWORD_SKEW) {
                    return startColumn;
                }
                corrected += step;
            }
            step = -step;
            skipped = !skipped;
        }
        return corrected;
    }

    /**
     * The widths of the eight runs of a codeword (bar first reading rightwards, space first
     * reading leftwards), or null when the row doesn't hold eight runs; the last may end at the
     * edge.
     */
    private static int[] readRuns(BitMatrix matrix, int minColumn, int maxColumn, boolean leftToRight,
                                  int startColumn, int imageRow) {
        int[] runs = new int[8];
        int run = 0;
        int step = leftToRight ? 1 : -1;
        boolean colour = leftToRight;
        int x = startColumn;
        while ((leftToRight ? x < maxColumn : x >= minColumn) && run < runs.length) {
            if (matrix.get(x, imageRow) == colour) {
                runs[run]++;
                x += step;
            } else {
                run++;
                colour = !colour;
            }
        }
        int edge = leftToRight ? maxColumn : minColumn;
        if (run == runs.length || (x == edge && run == runs.length - 1)) {
            return runs;
        }
        return null;
    }

    /**
     * The 17-module pattern the runs stand for: sampled at each module's middle, or else the
     * pattern of the symbol table whose run ratios lie nearest (least squares).
     */
    private static int patternOf(int[] runs, int width) {
        int pattern = 0;
        int run = 0;
        int before = 0;
        for (int module = 0; module < PDF417Common.MODULES_IN_CODEWORD; module++) {
            // The middle of the module lies at (2 * module + 1) / 34 of the width.
            if ((before + runs[run]) * 2 * PDF417Common.MODULES_IN_CODEWORD <= (2 * module + 1) * width) {
                before += runs[run];
                run++;
            }
            pattern = (pattern << 1) | ((run & 1) ^ 1);
        }
        if (PDF417Common.getCodeword(pattern) != -1) {
            return pattern;
        }
        float[] ratios = new float[runs.length];
        if (width > 1) {
            for (int i = 0; i < runs.length; i++) {
                ratios[i] = runs[i] / (float) width;
            }
        }
        float bestError = Float.MAX_VALUE;
        int best = -1;
        for (int symbol = 0; symbol < PDF417Common.SYMBOL_TABLE.length; symbol++) {
            float[] table = FontBitmapTable.bitmaps[symbol];
            float error = 0.0f;
            for (int i = 0; i < ratios.length && error < bestError; i++) {
                float difference = table[i] - ratios[i];
                error += difference * difference;
            }
            if (error < bestError) {
                bestError = error;
                best = PDF417Common.SYMBOL_TABLE[symbol];
            }
        }
        return best;
    }

    /**
     * The cluster of a codeword pattern, 0, 3 or 6: (b1 - b2 + b3 - b4 + 9) % 9 over the widths of
     * its four bars.
     */
    private static int bucketOf(int pattern) {
        int[] runs = new int[8];
        int run = runs.length - 1;
        int previous = 0;
        for (int bit = 0; bit < PDF417Common.MODULES_IN_CODEWORD && run >= 0; bit++) {
            int value = (pattern >> bit) & 1;
            if (value != previous) {
                previous = value;
                run--;
                if (run < 0) {
                    break;
                }
            }
            runs[run]++;
        }
        return (runs[0] - runs[2] + runs[4] - runs[6] + 9) % 9;
    }

    /**
     * The data codewords (codewords[0] of them, counting itself) as text. Decoding starts in text
     * compaction; latch codewords switch modes.
     */
    private static Payload2 parse(int[] codewords, String ecLevel) throws FormatException {
        int count = codewords[0];
        if (count < 1 || count > codewords.length) {
            throw FormatException.getFormatInstance();
        }
        for (int i = 1; i < count; i++) {
            if (codewords[i] < 0 || codewords[i] >= PDF417Common.NUMBER_OF_CODEWORDS) {
                throw FormatException.getFormatInstance();
            }
        }
        ECIStringBuilder text = new ECIStringBuilder(codewords.length * 2);
        PDF417ResultMetadata metadata = new PDF417ResultMetadata();
        int index = textCompaction(codewords, 1, text);
        while (index < count) {
            int code = codewords[index++];
            switch (code) {
                case TEXT_LATCH:
                    index = textCompaction(codewords, index, text);
                    break;
                case BYTE_LATCH:
                case BYTE_LATCH_6:
                    index = byteCompaction(code, codewords, index, text);
                    break;
                case BYTE_SHIFT:
                    if (index >= count || codewords[index] > 255) {
                        throw FormatException.getFormatInstance();
                    }
                    text.append((char) codewords[index++]);
                    break;
                case NUMERIC_LATCH:
                    index = numericCompaction(codewords, index, text);
                    break;
                case ECI_CHARSET:
                case ECI_GENERAL:
                case ECI_USER:
                    index = eci(code, codewords, index, text);
                    break;
                case MACRO_CONTROL_BLOCK:
                    index = macroBlock(codewords, index, metadata);
                    break;
                case MACRO_OPTIONAL_FIELD:
                case MACRO_TERMINATOR:
                    // These belong inside a macro block only.
                    throw FormatException.getFormatInstance();
                default:
                    // Data without a leading mode codeword is read as text.
                    index = textCompaction(codewords, index - 1, text);
                    break;
            }
        }
        if (text.isEmpty() && metadata.getFileId() == null) {
            throw FormatException.getFormatInstance();
        }
        Payload2 payload = new Payload2(null, text.toString(), null, ecLevel);
        payload.cache = metadata;
        return payload;
    }

    private static boolean isEci(int code) {
        return code == ECI_CHARSET || code == ECI_GENERAL || code == ECI_USER;
    }

    /**
     * Applies an ECI: a character set ECI switches the encoding of the bytes that follow; general
     * purpose (two codewords) and user defined (one) ECIs are passed over.
     */
    private static int eci(int code, int[] codewords, int index, ECIStringBuilder out) throws FormatException {
        int count = codewords[0];
        if (code == ECI_CHARSET) {
            if (index >= count) {
                throw FormatException.getFormatInstance();
            }
            out.appendECI(codewords[index]);
            return index + 1;
        }
        int arguments = code == ECI_GENERAL ? 2 : 1;
        for (int i = 0; i < arguments; i++) {
            if (index + i >= count || codewords[index + i] >= TEXT_LATCH) {
                throw FormatException.getFormatInstance();
            }
        }
        return index + arguments;
    }

    /**
     * Text compaction: two base-30 values per codeword, read in the current sub-mode, up to a
     * codeword of another mode. A BYTE_SHIFT codeword brings in one byte.
     */
    private static int textCompaction(int[] codewords, int index, ECIStringBuilder out) throws FormatException {
        int count = codewords[0];
        int[] values = new int[(count - index) * 2];
        int[] shiftedBytes = new int[values.length];
        int length = 0;
        int mode = ALPHA;
        boolean end = false;
        while (index < count && !end) {
            int code = codewords[index++];
            if (code < TEXT_LATCH) {
                values[length++] = code / 30;
                values[length++] = code % 30;
                continue;
            }
            switch (code) {
                case TEXT_LATCH:
                    values[length++] = TEXT_LATCH;
                    break;
                case BYTE_LATCH:
                case BYTE_LATCH_6:
                case NUMERIC_LATCH:
                case MACRO_CONTROL_BLOCK:
                case MACRO_OPTIONAL_FIELD:
                case MACRO_TERMINATOR:
                    index--;
                    end = true;
                    break;
                case BYTE_SHIFT:
                    if (index >= count || codewords[index] > 255) {
                        throw FormatException.getFormatInstance();
                    }
                    values[length] = BYTE_SHIFT;
                    shiftedBytes[length++] = codewords[index++];
                    break;
                case ECI_CHARSET:
                case ECI_GENERAL:
                case ECI_USER:
                    mode = decodeText(values, shiftedBytes, length, out, mode);
                    index = eci(code, codewords, index, out);
                    length = 0;
                    break;
                default:
                    // Other codewords (reader initialisation) carry no text.
                    break;
            }
        }
        decodeText(values, shiftedBytes, length, out, mode);
        return index;
    }

    /**
     * Turns base-30 values into characters: upper case, lower case, mixed (digits and some
     * punctuation) and punctuation sub-modes, each with its latches and one-value shifts. Returns
     * the sub-mode latched at the end.
     */
    private static int decodeText(int[] values, int[] shiftedBytes, int length, ECIStringBuilder out, int mode) {
        int latched = mode;
        int beforeShift = mode;
        for (int i = 0; i < length; i++) {
            int value = values[i];
            int current = mode;
            if (mode == ALPHA_SHIFT || mode == PUNCT_SHIFT) {
                mode = beforeShift;
            }
            if (value == BYTE_SHIFT) {
                out.append((char) shiftedBytes[i]);
                continue;
            }
            if (value == TEXT_LATCH) {
                mode = latched = ALPHA;
                continue;
            }
            switch (current) {
                case ALPHA:
                case LOWER:
                    if (value < 26) {
                        out.append((char) ((current == ALPHA ? 'A' : 'a') + value));
                    } else if (value == 26) {
                        out.append(' ');
                    } else if (value == 27) {
                        if (current == ALPHA) {
                            mode = latched = LOWER;
                        } else {
                            beforeShift = current;
                            mode = ALPHA_SHIFT;
                        }
                    } else if (value == 28) {
                        mode = latched = MIXED;
                    } else {
                        beforeShift = current;
                        mode = PUNCT_SHIFT;
                    }
                    break;
                case MIXED:
                    if (value < 25) {
                        out.append((char) TextCodec.PRIMARY_ALPHABET[value]);
                    } else if (value == 25) {
                        mode = latched = PUNCT;
                    } else if (value == 26) {
                        out.append(' ');
                    } else if (value == 27) {
                        mode = latched = LOWER;
                    } else if (value == 28) {
                        mode = latched = ALPHA;
                    } else {
                        beforeShift = current;
                        mode = PUNCT_SHIFT;
                    }
                    break;
                case ALPHA_SHIFT:
                    if (value < 26) {
                        out.append((char) ('A' + value));
                    } else if (value == 26) {
                        out.append(' ');
                    }
                    break;
                default:
                    // PUNCT and PUNCT_SHIFT; value 29 latches back to upper case.
                    if (value < 29) {
                        out.append((char) TextCodec.SECONDARY_ALPHABET[value]);
                    } else {
                        mode = latched = ALPHA;
                    }
                    break;
            }
        }
        return latched;
    }

    /**
     * Byte compaction: five codewords hold six bytes (base 900), when the mode is BYTE_LATCH_6 or
     * more bytes follow; otherwise each codeword is one byte. Ends at a codeword of another mode.
     */
    private static int byteCompaction(int mode, int[] codewords, int index, ECIStringBuilder out)
            throws FormatException {
        int count = codewords[0];
        while (index < count) {
            while (index < count && isEci(codewords[index])) {
                int code = codewords[index++];
                index = eci(code, codewords, index, out);
            }
            if (index >= count || codewords[index] >= TEXT_LATCH) {
                break;
            }
            long value = 0;
            int group = 0;
            do {
                value = 900 * value + codewords[index++];
                group++;
            } while (group < 5 && index < count && codewords[index] < TEXT_LATCH);
            if (group == 5 && (mode == BYTE_LATCH_6 || moreBytesFollow(codewords, index))) {
                for (int i = 5; i >= 0; i--) {
                    out.append((byte) (value >> (8 * i)));
                }
                continue;
            }
            index -= group;
            while (index < count) {
                int code = codewords[index++];
                if (code < TEXT_LATCH) {
                    if (code > 255) {
                        throw FormatException.getFormatInstance();
                    }
                    out.append((byte) code);
                } else if (isEci(code)) {
                    index = eci(code, codewords, index, out);
                } else {
                    return index - 1;
                }
            }
        }
        return index;
    }

    /**
     * Whether a data codeword follows, past any complete ECIs.
     */
    private static boolean moreBytesFollow(int[] codewords, int index) {
        int count = codewords[0];
        while (index < count) {
            int code = codewords[index];
            if (code < TEXT_LATCH) {
                return true;
            }
            if (!isEci(code)) {
                return false;
            }
            int arguments = code == ECI_GENERAL ? 2 : 1;
            for (int i = 1; i <= arguments; i++) {
                if (index + i >= count || codewords[index + i] >= TEXT_LATCH) {
                    return false;
                }
            }
            index += arguments + 1;
        }
        return false;
    }

    /**
     * Numeric compaction: groups of up to 15 codewords, each a base-900 number whose decimal form
     * is a 1 followed by the digits. NUMERIC_LATCH ends a group early.
     */
    private static int numericCompaction(int[] codewords, int index, ECIStringBuilder out) throws FormatException {
        int count = codewords[0];
        int[] group = new int[MAX_NUMERIC_GROUP];
        int length = 0;
        while (index < count) {
            int code = codewords[index++];
            if (code < TEXT_LATCH) {
                group[length++] = code;
                if (length == MAX_NUMERIC_GROUP) {
                    out.append(digits(group, length));
                    length = 0;
                }
                continue;
            }
            if (length > 0 && (code == NUMERIC_LATCH || isEci(code))) {
                out.append(digits(group, length));
                length = 0;
            }
            if (code == NUMERIC_LATCH) {
                continue;
            }
            if (isEci(code)) {
                index = eci(code, codewords, index, out);
                continue;
            }
            index--;
            break;
        }
        if (length > 0) {
            out.append(digits(group, length));
        }
        return index;
    }

    /**
     * The digits of a numeric group: its base-900 value in decimal without the leading 1.
     */
    private static String digits(int[] group, int length) throws FormatException {
        BigInteger value = BigInteger.ZERO;
        for (int i = 0; i < length; i++) {
            value = value.multiply(NINE_HUNDRED).add(BigInteger.valueOf(group[i]));
        }
        String decimal = value.toString();
        if (decimal.charAt(0) != '1') {
            throw FormatException.getFormatInstance();
        }
        return decimal.substring(1);
    }

    /**
     * The Macro PDF417 control block: the segment index (two codewords), the file id (three digits
     * per codeword) and the optional fields, up to the terminator or the padding.
     */
    @SuppressWarnings("deprecation")
    private static int macroBlock(int[] codewords, int index, PDF417ResultMetadata metadata) throws FormatException {
        int count = codewords[0];
        if (index < 0 || index > count - 2 || codewords[index] >= TEXT_LATCH || codewords[index + 1] >= TEXT_LATCH) {
            throw FormatException.getFormatInstance();
        }
        String segmentIndex = digits(new int[]{codewords[index], codewords[index + 1]}, 2);
        index += 2;
        metadata.setSegmentIndex(segmentIndex.isEmpty() ? 0 : parseInt(segmentIndex));
        StringBuilder fileId = new StringBuilder();
        while (index < count && codewords[index] < TEXT_LATCH) {
            fileId.append(String.format(Locale.ROOT, "%03d", codewords[index++]));
        }
        if (fileId.length() == 0) {
            throw FormatException.getFormatInstance();
        }
        metadata.setFileId(fileId.toString());
        int optionalStart = index < count && codewords[index] == MACRO_OPTIONAL_FIELD ? index + 1 : -1;
        int optionalEnd = -1;
        while (index < count) {
            int code = codewords[index];
            if (code == MACRO_OPTIONAL_FIELD) {
                index++;
                if (index >= count) {
                    throw FormatException.getFormatInstance();
                }
                index = optionalField(codewords[index], codewords, index + 1, metadata);
                optionalEnd = index;
            } else if (code == MACRO_TERMINATOR || code == TEXT_LATCH) {
                if (code == MACRO_TERMINATOR) {
                    metadata.setLastSegment(true);
                    index++;
                }
                // Only padding may follow.
                for (; index < count; index++) {
                    if (codewords[index] != TEXT_LATCH) {
                        throw FormatException.getFormatInstance();
                    }
                }
            } else {
                throw FormatException.getFormatInstance();
            }
        }
        if (optionalStart != -1 && optionalEnd > optionalStart) {
            metadata.setOptionalData(Arrays.copyOfRange(codewords, optionalStart, optionalEnd));
        }
        return index;
    }

    /**
     * One optional field of the macro block: 0 file name, 3 sender, 4 addressee (text);
     * 1 segment count, 2 time stamp, 5 file size, 6 checksum (numbers).
     */
    private static int optionalField(int field, int[] codewords, int index, PDF417ResultMetadata metadata)
            throws FormatException {
        ECIStringBuilder value = new ECIStringBuilder();
        switch (field) {
            case 0:
            case 3:
            case 4:
                index = textCompaction(codewords, index, value);
                if (field == 0) {
                    metadata.setFileName(value.toString());
                } else if (field == 3) {
                    metadata.setSender(value.toString());
                } else {
                    metadata.setAddressee(value.toString());
                }
                return index;
            case 1:
            case 6:
                index = numericCompaction(codewords, index, value);
                if (field == 1) {
                    metadata.setSegmentCount(parseInt(value.toString()));
                } else {
                    metadata.setChecksum(parseInt(value.toString()));
                }
                return index;
            case 2:
            case 5:
                index = numericCompaction(codewords, index, value);
                long number;
                try {
                    number = Long.parseLong(value.toString());
                } catch (NumberFormatException e) {
                    throw FormatException.getFormatInstance();
                }
                if (field == 2) {
                    metadata.setTimestamp(number);
                } else {
                    metadata.setFileSize(number);
                }
                return index;
            default:
                throw FormatException.getFormatInstance();
        }
    }

    private static int parseInt(String digits) throws FormatException {
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            throw FormatException.getFormatInstance();
        }
    }
}
