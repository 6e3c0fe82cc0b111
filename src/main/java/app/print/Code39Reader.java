/*
 * Decodes one row of pixels as a Code 39 barcode. decodeRow slides a nine-element window of bar
 * and space widths along the row until it finds the '*' start pattern after enough white space. It
 * then reads one nine-element pattern at a time and maps each to a character through the patterns
 * table until '*' appears again. decodePatternBits turns nine widths into a 9-bit mask with
 * exactly three wide elements. An optional mod-43 check digit is verified and removed, and the
 * result carries the text and the centers of the start and stop patterns.
 */
package app.print;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;

import java.util.Arrays;
import java.util.Map;

public final class Code39Reader extends OneDReader {
    /**
     * Reused for every decodeRow call on this instance, like counters, so calls on one reader must
     * not overlap.
     */
    public final StringBuilder resultBuilder;
    public final boolean useCheckDigit;
    public final int[] counters;
    /**
     * Entry j is the 9-bit wide/narrow mask for character j of the alphabet string used in
     * decodeRow, with the first element in the highest bit.
     */
    public static final int[] patterns = {52, 289, 97, 352, 49, 304, 112, 37, 292, 100, 265, 73, 328, 25, 280, 88, 13, 268, 76, 28, 259, 67, 322, 19, 274, 82, 7, 262, 70, 22, 385, 193, 448, 145, 400, 208, 133, 388, 196, 148, 168, 162, 138, 42};
    /**
     * Index 39 of the decode alphabet is '*', the start and stop character.
     */
    public static final int asteriskPattern = patterns[39];

    public Code39Reader(boolean useCheckDigit) {
        this.useCheckDigit = useCheckDigit;
        this.resultBuilder = new StringBuilder(20);
        this.counters = new int[9];
    }

    @Override
    public final PrintJob decodeRow(int rowNumber, BitArray row, Map hints) throws SharedStackTraceError, NotFoundException {
        int[] counters = this.counters;
        // Both buffers are cleared first because they still hold the previous row's data.
        Arrays.fill(counters, 0);
        StringBuilder result = this.resultBuilder;
        result.setLength(0);
        int width = row.getSize();
        // Scanning starts at the first set pixel, so counters[0] is always a bar width.
        int offset = row.getNextSet(0);
        int patternLength = counters.length;
        int patternStart = offset;
        boolean isWhite = false;
        int counterPosition = 0;
        // Look for the '*' start pattern
        for (int i = offset; i < width; i++) {
            // A pixel extends the current run when its color matches the run; isWhite false means
            // the run is a bar made of set pixels.
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                // Nine runs are counted and the color just changed at i, so counters hold one full
                // candidate character from patternStart to i.
                if (counterPosition == patternLength - 1) {
                    // The start pattern must be preceded by a quiet zone of half its width
                    if (decodePatternBits(counters) == asteriskPattern
                            && row.isRange(Math.max(0, patternStart - (i - patternStart) / 2), patternStart, false)) {
                        // Example: a start pattern spanning 40 to 88 is 48 wide, so pixels 16 up
                        // to 40 must all be white; near the row start the range is clipped at 0.
                        int[] start = {patternStart, i};
                        int nextStart = row.getNextSet(start[1]);
                        int end = row.getSize();
                        decode:
                        while (true) {
                            // Fills counters with the nine run widths that begin at nextStart.
                            OneDReader.recordPattern(nextStart, row, counters);
                            int pattern = decodePatternBits(counters);
                            // A width set without exactly three valid wide elements cannot be any
                            // character, so the whole row fails.
                            if (pattern < 0) {
                                throw NotFoundException.getNotFoundInstance();
                            }
                            // Linear search over all 44 masks; the match index also indexes the
                            // alphabet string on the next line.
                            for (int j = 0; j < 44; j++) {
                                if (patterns[j] == pattern) {
                                    char decodedChar = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. *$/+%".charAt(j);
                                    result.append(decodedChar);
                                    int patternEnd = nextStart;
                                    for (int counter : counters) {
                                        patternEnd += counter;
                                    }
                                    // Skips the gap between characters to the next bar; when no
                                    // bar follows, BitArray.getNextSet returns the row size, which
                                    // equals end.
                                    int next = row.getNextSet(patternEnd);
                                    if (decodedChar == '*') {
                                        // Drop the stop character
                                        result.setLength(result.length() - 1);
                                        // lastPatternSize is the stop pattern's width, the same
                                        // distance as patternEnd minus nextStart.
                                        int lastPatternSize = 0;
                                        for (int counter : counters) {
                                            lastPatternSize += counter;
                                        }
                                        // Unless the row ends, the stop pattern needs trailing white space of half its width
                                        if (next != end && (next - nextStart - lastPatternSize) * 2 < lastPatternSize) {
                                            // Example: a 48-pixel stop pattern followed by 20
                                            // white pixels before another bar gives 40 < 48 and
                                            // fails; 24 or more white pixels pass.
                                            throw NotFoundException.getNotFoundInstance();
                                        }
                                        if (this.useCheckDigit && result.length() > 0) {
                                            // The check character is the last one. Its expected
                                            // value is alphabet[sum of the earlier characters'
                                            // indexes mod 43], using the 43-character alphabet
                                            // without '*'.
                                            int max = result.length() - 1;
                                            int total = 0;
                                            for (int k = 0; k < max; k++) {
                                                total += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%"
                                                        .indexOf(result.charAt(k));
                                            }
                                            // Example: for "ABL", A is 10 and B is 11, so the
                                            // total is 21, which selects 'L'. The row passes and
                                            // yields "AB". A mismatch throws SharedStackTraceError
                                            // rather than NotFoundException.
                                            if (result.charAt(max)
                                                    != "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%".charAt(total % 43)) {
                                                throw SharedStackTraceError.getInstance();
                                            }
                                            result.setLength(max);
                                        }
                                        // Catches rows with no data between start and stop. It
                                        // also catches a single character that was consumed as its
                                        // own check digit, which needs that character to be '0'.
                                        if (result.length() == 0) {
                                            throw NotFoundException.getNotFoundInstance();
                                        }
                                        String text = result.toString();
                                        // The two points are the centers of the start and stop
                                        // patterns on this row, for example (40 + 88) / 2 = 64 for
                                        // the start.
                                        float left = (start[1] + start[0]) / 2.0F;
                                        float y = rowNumber;
                                        ResultPoint[] points = {new ResultPoint(left, y), new ResultPoint(lastPatternSize / 2.0F + nextStart, y)};
                                        BarcodeFormat format = BarcodeFormat.CODE_39;
                                        return new PrintJob(text, null, points, format);
                                    }
                                    nextStart = next;
                                    continue decode;
                                }
                            }
                            // A valid three-wide mask that is not in the table is not a Code 39
                            // character.
                            throw NotFoundException.getNotFoundInstance();
                        }
                    }
                    // Not a start pattern: the first bar and space are dropped, and patternStart
                    // moves past their widths.
                    patternStart += counters[0] + counters[1];
                    int last = counterPosition - 1;
                    // Shifts counters[2..8] down to [0..6] and zeroes slots 7 and 8.
                    // counterPosition becomes 7, so the run just beginning at i is counted in slot
                    // 7.
                    System.arraycopy(counters, 2, counters, 0, last);
                    counters[last] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                // Starts the new run at width 1 for pixel i, whose color is opposite to the
                // finished run.
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Returns the wide/narrow bit pattern of the counters, or -1 if they do not
     * form a pattern with exactly three wide elements.
     */
    public static int decodePatternBits(int[] counters) {
        int threshold;
        int numCounters = counters.length;
        int index = 0;
        int floor = 0;
        while (true) {
            // threshold becomes the smallest width above floor, and every counter wider than it is
            // treated as wide.
            threshold = Integer.MAX_VALUE;
            for (int counter : counters) {
                if (counter < threshold && counter > floor) {
                    threshold = counter;
                }
            }
            int wideCounters = 0;
            int totalWideWidth = 0;
            int pattern = 0;
            for (int j = 0; j < numCounters; j++) {
                int counter = counters[j];
                if (counter > threshold) {
                    // Counter j sets bit 8 - j for nine counters, so the first element is the
                    // highest bit.
                    pattern |= 1 << ((numCounters - 1) - j);
                    wideCounters++;
                    totalWideWidth += counter;
                }
            }
            // Example: widths {2,1,3,1,3,1,2,3,1} first give threshold 1 and five wide counters.
            // floor then rises to 1 and threshold to 2, leaving positions 2, 4 and 7 wide with a
            // total width of 9.
            if (wideCounters == 3) {
                while (index < numCounters && wideCounters > 0) {
                    int counter = counters[index];
                    if (counter > threshold) {
                        wideCounters--;
                        // Any single wide element at least half the total wide width is too
                        // uneven, so the pattern is rejected; in the example each 3 gives 6 < 9
                        // and passes.
                        if (counter * 2 >= totalWideWidth) {
                            return -1;
                        }
                    }
                    index++;
                }
                return pattern;
            }
            // Fewer than three wide elements, including the all-zero case where threshold stays
            // Integer.MAX_VALUE, cannot be a character.
            if (wideCounters <= 3) {
                return -1;
            }
            // More than three are wide, so the next pass raises the threshold to the next larger
            // distinct width.
            floor = threshold;
        }
    }
}
