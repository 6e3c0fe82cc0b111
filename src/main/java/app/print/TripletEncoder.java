package app.print;

import java.util.Arrays;

/**
 * The C40 encodation of Data Matrix (zxing's C40Encoder), base of the Text and X12 encodations:
 * each character becomes one or more values of 0 to 39, and every three values are written as two
 * codewords. It ends by handing the context back to ASCII.
 */
public class TripletEncoder {
    /**
     * Encodation numbers, as the look-ahead and EncoderContext.segmentIndex use them.
     */
    static final int ASCII = 0;
    static final int C40 = 1;
    static final int TEXT = 2;
    static final int X12 = 3;
    static final int EDIFACT = 4;
    static final int BASE256 = 5;
    /**
     * Codeword that leaves C40, Text or X12 for ASCII.
     */
    private static final char UNLATCH = '\u00fe';

    public final int mode;

    public TripletEncoder(int mode) {
        this.mode = mode;
    }

    /**
     * The encodation this encoder writes.
     */
    public int getCodeWordCount() {
        return mode;
    }

    /**
     * Encodes characters until the look-ahead, checked at each full triplet, picks another
     * encodation, or the message ends. At the end, characters that would leave a lone value in the
     * last triplet are handed back to ASCII.
     */
    public void encode(EncoderContext context) {
        StringBuilder buffer = new StringBuilder();
        while (context.hasMore()) {
            char c = context.currentChar();
            context.pos++;
            int lastCharSize = encodeChar(c, buffer);
            int written = context.codewords.length() + buffer.length() / 3 * 2;
            context.updateSymbolInfo(written);
            int available = context.symbolInfo.dataCapacity - written;
            if (!context.hasMore()) {
                StringBuilder removed = new StringBuilder();
                if (buffer.length() % 3 == 2 && available != 2) {
                    lastCharSize = backtrack(context, buffer, removed, lastCharSize);
                }
                while (buffer.length() % 3 == 1 && (lastCharSize > 3 || available != 1)) {
                    lastCharSize = backtrack(context, buffer, removed, lastCharSize);
                }
                break;
            }
            if (buffer.length() % 3 == 0) {
                int next = lookAhead(context.message, context.pos, getCodeWordCount());
                if (next != getCodeWordCount()) {
                    context.segmentIndex = next;
                    break;
                }
            }
        }
        finish(context, buffer);
    }

    /**
     * Takes the last character's values off the buffer and steps back onto it; returns the size
     * of the character before, which is the next to go. The symbol may shrink, so it is looked up
     * again.
     */
    private int backtrack(EncoderContext context, StringBuilder buffer, StringBuilder removed, int lastCharSize) {
        int length = buffer.length();
        buffer.delete(length - lastCharSize, length);
        context.pos--;
        int size = encodeChar(context.currentChar(), removed);
        context.symbolInfo = null;
        return size;
    }

    /**
     * Appends c's C40 values and returns how many: one for space, digits and capitals; shift 1
     * with the code for control characters; shift 2 for punctuation; shift 3 for lower case and
     * the rest of ASCII; characters from 128 on as shift 2, upper shift and c - 128.
     */
    public int encodeChar(char c, StringBuilder sb) {
        if (c == ' ') {
            sb.append('\3');
            return 1;
        }
        if (c >= '0' && c <= '9') {
            sb.append((char) (c - '0' + 4));
            return 1;
        }
        if (c >= 'A' && c <= 'Z') {
            sb.append((char) (c - 'A' + 14));
            return 1;
        }
        if (c < ' ') {
            sb.append('\0');
            sb.append(c);
            return 2;
        }
        if (c <= '/') {
            sb.append('\1');
            sb.append((char) (c - '!'));
            return 2;
        }
        if (c <= '@') {
            sb.append('\1');
            sb.append((char) (c - ':' + 15));
            return 2;
        }
        if (c <= '_') {
            sb.append('\1');
            sb.append((char) (c - '[' + 22));
            return 2;
        }
        if (c <= 127) {
            sb.append('\2');
            sb.append((char) (c - '`'));
            return 2;
        }
        sb.append("\1\u001e");
        return 2 + encodeChar((char) (c - 128), sb);
    }

    /**
     * Writes what is left in the buffer: two values are padded to a triplet with shift 1; a single
     * value with one codeword free goes back to ASCII as its character; the unlatch follows unless
     * the symbol is exactly full.
     */
    public void finish(EncoderContext context, StringBuilder buffer) {
        int rest = buffer.length() % 3;
        int written = context.codewords.length() + buffer.length() / 3 * 2;
        context.updateSymbolInfo(written);
        int available = context.symbolInfo.dataCapacity - written;
        if (rest == 2) {
            buffer.append('\0');
            while (buffer.length() >= 3) {
                flushBuffer(context, buffer);
            }
            if (context.hasMore()) {
                context.appendChar(UNLATCH);
            }
        } else if (available == 1 && rest == 1) {
            while (buffer.length() >= 3) {
                flushBuffer(context, buffer);
            }
            if (context.hasMore()) {
                context.appendChar(UNLATCH);
            }
            context.pos--;
        } else if (rest == 0) {
            while (buffer.length() >= 3) {
                flushBuffer(context, buffer);
            }
            if (available > 0 || context.hasMore()) {
                context.appendChar(UNLATCH);
            }
        } else {
            throw new IllegalStateException("A single value is left with more than one codeword free");
        }
        context.segmentIndex = ASCII;
    }

    /**
     * Writes the buffer's first three values a, b, c as the two bytes of 1600a + 40b + c + 1 and
     * removes them.
     */
    public static void flushBuffer(EncoderContext context, StringBuilder buffer) {
        int value = 1600 * buffer.charAt(0) + 40 * buffer.charAt(1) + buffer.charAt(2) + 1;
        context.appendChar((char) (value / 256));
        context.appendChar((char) (value % 256));
        buffer.delete(0, 3);
    }

    /**
     * The encodation to go on in from startPos (the look-ahead of ISO/IEC 16022, annex P). Each
     * encodation is charged what the coming characters cost in it, in codewords, a switch away
     * from the current one included; the cheapest wins once four characters, or the end of the
     * message, settle it.
     */
    static int lookAhead(CharSequence msg, int startPos, int currentMode) {
        if (startPos >= msg.length()) {
            return currentMode;
        }
        float[] costs;
        if (currentMode == ASCII) {
            costs = new float[]{0, 1, 1, 1, 1, 1.25f};
        } else {
            costs = new float[]{1, 2, 2, 2, 2, 2.25f};
            costs[currentMode] = 0;
        }
        int processed = 0;
        while (true) {
            if (startPos + processed == msg.length()) {
                int[] counts = new int[6];
                byte[] mins = new byte[6];
                int min = findMinimums(costs, counts, mins);
                int minCount = countMinimums(mins);
                if (counts[ASCII] == min) {
                    return ASCII;
                }
                if (minCount == 1 && mins[BASE256] > 0) {
                    return BASE256;
                }
                if (minCount == 1 && mins[EDIFACT] > 0) {
                    return EDIFACT;
                }
                if (minCount == 1 && mins[TEXT] > 0) {
                    return TEXT;
                }
                if (minCount == 1 && mins[X12] > 0) {
                    return X12;
                }
                return C40;
            }
            char c = msg.charAt(startPos + processed);
            processed++;
            // ASCII packs two digits in a codeword and takes two for a character from 128 on.
            if (isDigit(c)) {
                costs[ASCII] += 0.5f;
            } else if (isExtendedAscii(c)) {
                costs[ASCII] = (float) Math.ceil(costs[ASCII]) + 2.0f;
            } else {
                costs[ASCII] = (float) Math.ceil(costs[ASCII]) + 1.0f;
            }
            // C40 and Text values are 2/3 of a codeword: one for their own set, two with a shift,
            // four from 128 on. X12 has no shifts, EDIFACT values are 3/4 of a codeword, and
            // Base 256 takes a codeword a character.
            costs[C40] += isNativeC40(c) ? 2.0f / 3.0f : isExtendedAscii(c) ? 8.0f / 3.0f : 4.0f / 3.0f;
            costs[TEXT] += isNativeText(c) ? 2.0f / 3.0f : isExtendedAscii(c) ? 8.0f / 3.0f : 4.0f / 3.0f;
            costs[X12] += isNativeX12(c) ? 2.0f / 3.0f : isExtendedAscii(c) ? 13.0f / 3.0f : 10.0f / 3.0f;
            costs[EDIFACT] += isNativeEdifact(c) ? 3.0f / 4.0f : isExtendedAscii(c) ? 17.0f / 4.0f : 13.0f / 4.0f;
            costs[BASE256] += 1.0f;
            if (processed >= 4) {
                int[] counts = new int[6];
                byte[] mins = new byte[6];
                findMinimums(costs, counts, mins);
                int minCount = countMinimums(mins);
                int ascii = counts[ASCII];
                if (ascii < counts[BASE256] && ascii < counts[C40] && ascii < counts[TEXT]
                        && ascii < counts[X12] && ascii < counts[EDIFACT]) {
                    return ASCII;
                }
                if (counts[BASE256] < ascii || mins[C40] + mins[TEXT] + mins[X12] + mins[EDIFACT] == 0) {
                    return BASE256;
                }
                if (minCount == 1 && mins[EDIFACT] > 0) {
                    return EDIFACT;
                }
                if (minCount == 1 && mins[TEXT] > 0) {
                    return TEXT;
                }
                if (minCount == 1 && mins[X12] > 0) {
                    return X12;
                }
                int c40 = counts[C40] + 1;
                if (c40 < ascii && c40 < counts[BASE256] && c40 < counts[EDIFACT] && c40 < counts[TEXT]) {
                    if (counts[C40] < counts[X12]) {
                        return C40;
                    }
                    if (counts[C40] == counts[X12]) {
                        // A tie goes to X12 when one of its terminators comes before a character
                        // it can't take.
                        for (int p = startPos + processed + 1; p < msg.length(); p++) {
                            char next = msg.charAt(p);
                            if (isX12TermSep(next)) {
                                return X12;
                            }
                            if (!isNativeX12(next)) {
                                break;
                            }
                        }
                        return C40;
                    }
                }
            }
        }
    }

    /**
     * Rounds each cost up into counts, marks in mins the encodations at the lowest count, and
     * returns that count.
     */
    private static int findMinimums(float[] costs, int[] counts, byte[] mins) {
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < costs.length; i++) {
            int count = (int) Math.ceil(costs[i]);
            counts[i] = count;
            if (count < min) {
                min = count;
                Arrays.fill(mins, (byte) 0);
            }
            if (count == min) {
                mins[i]++;
            }
        }
        return min;
    }

    private static int countMinimums(byte[] mins) {
        int count = 0;
        for (byte min : mins) {
            count += min;
        }
        return count;
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    private static boolean isExtendedAscii(char c) {
        return c >= 128 && c <= 255;
    }

    private static boolean isNativeC40(char c) {
        return c == ' ' || isDigit(c) || (c >= 'A' && c <= 'Z');
    }

    private static boolean isNativeText(char c) {
        return c == ' ' || isDigit(c) || (c >= 'a' && c <= 'z');
    }

    private static boolean isNativeX12(char c) {
        return isX12TermSep(c) || isNativeC40(c);
    }

    private static boolean isX12TermSep(char c) {
        return c == '\r' || c == '*' || c == '>';
    }

    private static boolean isNativeEdifact(char c) {
        return c >= ' ' && c <= '^';
    }
}
