/*
 * Decodes a Code 93 barcode from one row of pixels. decodeRow slides a six-run window along the
 * row until toBitPattern turns it into the start/stop encoding. It then records six runs at a
 * time, maps each pattern through CHARACTER_ENCODINGS to ALPHABET, and stops at the next '*'. The
 * two trailing check characters are verified with verifyChecksum and dropped, shift pairs a-d are
 * expanded to full ASCII, and the text is returned as a PrintJob with two points on the row. The
 * counters array and resultBuilder belong to the instance and every call overwrites them, so calls
 * on one instance must not overlap.
 */
package app.print;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ChecksumException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitArray;

import java.util.Arrays;
import java.util.Map;

public final class Code93Reader extends OneDReader {
    /**
     * Encoding of '*', which marks both start and stop; the static block takes it from index 47 of
     * CHARACTER_ENCODINGS, the index of '*' in ALPHABET.
     */
    public static final int ASTERISK_ENCODING;
    /**
     * Index i here and index i in CHARACTER_ENCODINGS describe the same symbol; the lowercase a-d
     * are shift symbols that decodeRow combines with the following character, and '*' at index 47
     * is the start/stop symbol.
     */
    public static final char[] ALPHABET = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".toCharArray();
    /**
     * One 9-bit pattern per ALPHABET entry in the same order, 48 entries for 48 characters,
     * compared with toBitPattern output by a linear search.
     */
    public static final int[] CHARACTER_ENCODINGS = {276, 328, 324, 322, 296, 292, 290, 336, 274, 266, 424, 420, 418, 404, 402, 394, 360, 356, 354, 308, 282, 344, 332, 326, 300, 278, 436, 434, 428, 422, 406, 410, 364, 358, 310, 314, 302, 468, 466, 458, 366, 374, 430, 294, 474, 470, 306, 350};
    /**
     * Cleared when a start pattern is found, then collects the raw symbols, check characters
     * included, before they are removed.
     */
    public final StringBuilder resultBuilder = new StringBuilder(20);
    public final int[] counters;

    public Code93Reader() {
        // Six runs because every symbol is read as three bars and three spaces, the layout
        // toBitPattern expects.
        this.counters = new int[6];
    }

    @Override
    public PrintJob decodeRow(int rowNumber, BitArray row, Map map) throws SharedStackTraceError, ChecksumException, NotFoundException {
        int width = row.getSize();
        // Scanning starts at the first dark pixel; on a row with no dark pixel this equals width,
        // the loop never runs and NotFoundException is thrown.
        int rowOffset = row.getNextSet(0);
        int[] counters = this.counters;
        Arrays.fill(counters, 0);
        int patternLength = counters.length;
        int patternStart = rowOffset;
        boolean isWhite = false;
        int counterPosition = 0;
        for (int position = rowOffset; position < width; position++) {
            // get is true for a dark pixel, so while isWhite is false dark pixels extend the
            // current run and while it is true light ones do; any other pixel ends the run.
            if (row.get(position) != isWhite) {
                counters[counterPosition] = counters[counterPosition] + 1;
            } else {
                // A colour change with all six runs filled means a complete candidate window
                // ending at position.
                if (counterPosition == patternLength - 1) {
                    if (toBitPattern(counters) == ASTERISK_ENCODING) {
                        // Start pattern found; decode characters until the stop pattern.
                        int[] startRange = {patternStart, position};
                        // Character decoding starts at the first bar after the start pattern,
                        // skipping any gap.
                        int nextStart = row.getNextSet(startRange[1]);
                        int end = row.getSize();
                        Arrays.fill(counters, 0);
                        StringBuilder sb = this.resultBuilder;
                        sb.setLength(0);
                        while (true) {
                            // Refills counters with the widths of the six runs beginning at
                            // nextStart.
                            OneDReader.recordPattern(nextStart, row, counters);
                            int bitPattern = toBitPattern(counters);
                            // Any run rounding to fewer than one or more than four modules makes
                            // toBitPattern return -1, and the row is rejected.
                            if (bitPattern < 0) {
                                throw NotFoundException.getNotFoundInstance();
                            }
                            int index = 0;
                            while (true) {
                                int[] encodings = CHARACTER_ENCODINGS;
                                // A pattern missing from the table rejects the whole row.
                                if (index >= encodings.length) {
                                    throw NotFoundException.getNotFoundInstance();
                                }
                                if (encodings[index] != bitPattern) {
                                    index++;
                                } else {
                                    char decodedChar = ALPHABET[index];
                                    sb.append(decodedChar);
                                    int counterCount = counters.length;
                                    int patternEnd = nextStart;
                                    // patternEnd becomes nextStart plus the total width of the six
                                    // runs, the first pixel after this symbol.
                                    for (int k = 0; k < counterCount; k++) {
                                        patternEnd += counters[k];
                                    }
                                    int afterPattern = row.getNextSet(patternEnd);
                                    if (decodedChar != '*') {
                                        // The next symbol starts at the next bar, so light pixels
                                        // between symbols are skipped.
                                        nextStart = afterPattern;
                                        break;
                                    } else {
                                        // The '*' just appended is the stop symbol, not data, so
                                        // it is removed; nextStart is left at the stop symbol's
                                        // first pixel for the end point below.
                                        sb.deleteCharAt(sb.length() - 1);
                                        int lastPatternSize = 0;
                                        for (int counter : counters) {
                                            lastPatternSize += counter;
                                        }
                                        // A dark pixel must follow the stop symbol somewhere in
                                        // the row; if getNextSet reaches the row end the row is
                                        // rejected.
                                        if (afterPattern == end || !row.get(afterPattern)) {
                                            throw NotFoundException.getNotFoundInstance();
                                        }
                                        // At least the two check characters must lie between start
                                        // and stop; fewer means no valid symbol.
                                        if (sb.length() < 2) {
                                            throw NotFoundException.getNotFoundInstance();
                                        }
                                        int resultLength = sb.length();
                                        // C is second to last with weights cycling up to 20 over
                                        // everything before it, K is last with weights up to 15
                                        // over the data plus C; both are checked before either is
                                        // removed because K's sum includes C.
                                        verifyChecksum(sb, resultLength - 2, 20);
                                        verifyChecksum(sb, resultLength - 1, 15);
                                        // Drops C and K so only data symbols are expanded.
                                        sb.setLength(sb.length() - 2);
                                        int encodedLength = sb.length();
                                        StringBuilder decoded = new StringBuilder(encodedLength);
                                        int charIndex = 0;
                                        while (charIndex < encodedLength) {
                                            char current = sb.charAt(charIndex);
                                            if (current < 'a' || current > 'd') {
                                                decoded.append(current);
                                            } else {
                                                // Shift characters a-d combine with the next character (full ASCII mode).
                                                if (charIndex >= encodedLength - 1) {
                                                    // A shift symbol in the last position has no partner
                                                    // and fails as a checksum error.
                                                    throw ChecksumException.getChecksumInstance();
                                                }
                                                char next = sb.charAt(charIndex + 1);
                                                char decodedValue = 0;
                                                switch (current) {
                                                    case 'a':
                                                        if (next >= 'A' && next <= 'Z') {
                                                            // 'a' maps A..Z to codes 1..26; for example 'M' (77)
                                                            // minus '@' (64) gives 13.
                                                            decodedValue = (char) (next - '@');
                                                            break;
                                                        } else {
                                                            throw ChecksumException.getChecksumInstance();
                                                        }
                                                    case 'b':
                                                        // 'b' covers five ranges: A..E minus '&' (38) give
                                                        // 27..31, F..J minus 11 give 59..63, K..O plus 16
                                                        // give 91..95, P..S plus '+' (43) give 123..126, and
                                                        // T..Z all give 127.
                                                        if (next < 'A' || next > 'E') {
                                                            if (next >= 'F' && next <= 'J') {
                                                                decodedValue = (char) (next - 11);
                                                                break;
                                                            } else if (next >= 'K' && next <= 'O') {
                                                                decodedValue = (char) (next + 16);
                                                                break;
                                                            } else if (next >= 'P' && next <= 'S') {
                                                                decodedValue = (char) (next + '+');
                                                                break;
                                                            } else if (next >= 'T' && next <= 'Z') {
                                                                decodedValue = 127;
                                                                break;
                                                            } else {
                                                                throw ChecksumException.getChecksumInstance();
                                                            }
                                                        } else {
                                                            decodedValue = (char) (next - '&');
                                                            break;
                                                        }
                                                    case 'c':
                                                        // 'c' maps A..O to 33..47 by subtracting a space
                                                        // (32), so 'A' gives '!', and Z alone gives ':'; any
                                                        // other letter fails.
                                                        if (next >= 'A' && next <= 'O') {
                                                            decodedValue = (char) (next - ' ');
                                                            break;
                                                        } else if (next == 'Z') {
                                                            decodedValue = ':';
                                                            break;
                                                        } else {
                                                            throw ChecksumException.getChecksumInstance();
                                                        }
                                                    case 'd':
                                                        // 'd' adds 32, turning A..Z into a..z.
                                                        if (next >= 'A' && next <= 'Z') {
                                                            decodedValue = (char) (next + ' ');
                                                            break;
                                                        } else {
                                                            throw ChecksumException.getChecksumInstance();
                                                        }
                                                }
                                                decoded.append(decodedValue);
                                                // This increment and the one below together step
                                                // past the partner character already consumed.
                                                charIndex++;
                                            }
                                            charIndex++;
                                        }
                                        String text = decoded.toString();
                                        // The start point is the middle of the start pattern and
                                        // the end point the middle of the stop symbol, since
                                        // nextStart holds its first pixel and lastPatternSize its
                                        // width.
                                        float left = (startRange[1] + startRange[0]) / 2.0f;
                                        float y = rowNumber;
                                        return new PrintJob(text, null, new ResultPoint[]{new ResultPoint(left, y), new ResultPoint(lastPatternSize / 2.0f + nextStart, y)}, BarcodeFormat.CODE_93);
                                    }
                                }
                            }
                        }
                    } else {
                        // Not a start pattern: drop the first bar and space, move patternStart
                        // past them, and shift the other four runs down so the window advances by
                        // one bar-space pair.
                        patternStart += counters[0] + counters[1];
                        int shift = counterPosition - 1;
                        System.arraycopy(counters, 2, counters, 0, shift);
                        counters[shift] = 0;
                        // counterPosition is 5 here, so the last two slots are cleared and the
                        // position moves back to 4, where the current pixel then starts a run of
                        // width 1.
                        counters[counterPosition] = 0;
                        counterPosition--;
                    }
                } else {
                    counterPosition++;
                }
                // The pixel that ended a run is the first pixel of the next one, hence width 1,
                // and the expected colour flips.
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Weights run 1, 2, ... up to weightMax and back to 1, from the character just before
     * checkPosition backwards; each ALPHABET index times its weight is summed and the sum modulo
     * 47 must index the check character. For data "AB" with weightMax 20, B gives 11×1 and A 10×2,
     * total 31, so C must be 'V'; K over "ABV" with weights up to 15 is 31×1 + 11×2 + 10×3 = 83,
     * and 83 mod 47 = 36, so K must be '-'.
     */
    public static void verifyChecksum(CharSequence result, int checkPosition, int weightMax) throws SharedStackTraceError {
        int total = 0;
        int weight = 1;
        for (int i = checkPosition - 1; i >= 0; i--) {
            total += "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%abcd*".indexOf(result.charAt(i)) * weight;
            if (++weight > weightMax) {
                weight = 1;
            }
        }
        if (result.charAt(checkPosition) != ALPHABET[total % 47]) {
            throw SharedStackTraceError.getInstance();
        }
    }

    /**
     * Scales each run to a nine-module symbol by rounding width×9/total, then writes bars as 1
     * bits and spaces as 0 bits, first run in the highest bit. Runs of 2, 2, 2, 2, 2, 8 (total 18)
     * round to 1, 1, 1, 1, 1, 4 modules and give bits 101010000, which is 336; a run rounding
     * outside 1..4 returns -1.
     */
    public static int toBitPattern(int[] counters) {
        int sum = 0;
        for (int counter : counters) {
            sum += counter;
        }
        int length = counters.length;
        int pattern = 0;
        for (int i = 0; i < length; i++) {
            float scaled = counters[i] * 9.0f;
            int modules = Math.round(scaled / sum);
            if (modules < 1 || modules > 4) {
                return -1;
            }
            if ((i & 1) == 0) {
                for (int j = 0; j < modules; j++) {
                    pattern = (pattern << 1) | 1;
                }
            } else {
                pattern <<= modules;
            }
        }
        return pattern;
    }

    static {
        ASTERISK_ENCODING = CHARACTER_ENCODINGS[47];
    }
}
