/*
 * Turns input into base-900 values appended as chars to a StringBuilder, in three ways: raw bytes,
 * digit strings, and text. Text passes through four submodes that each emit values from 0 to 29,
 * which are packed two per output char. The static block builds reverse lookup tables from the two
 * 30-entry alphabets, and encodeText relies on those tables and on the two letter predicates.
 * encodeText returns the submode it ended in so that a caller can resume in that submode.
 */
package app.print;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.Arrays;

public abstract class TextCodec {
    public static final byte[] PRIMARY_ALPHABET;
    public static final byte[] SECONDARY_ALPHABET;
    /**
     * Each table maps an ASCII code to its index in the matching alphabet, or to -1. They have 128
     * entries, so only chars below 128 can be looked up.
     */
    public static final byte[] PRIMARY_DECODE_TABLE;
    public static final byte[] SECONDARY_DECODE_TABLE;
    public static final Charset charset;
    public static int[] tempBuffer;
    static {
        PRIMARY_ALPHABET = new byte[]{
                '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '&', '\r', '\t', ',',
                ':', '#', '-', '.', '$', '/', '+', '%', 42, '=', '^', 0, ' ', 0, 0, 0
        };
        SECONDARY_ALPHABET = new byte[]{
                ';', '<', '>', '@', '[', 92, ']', '_', '`', '~', '!', '\r', '\t', ',',
                ':', '\n', '-', '.', '$', '/', '\"', '|', '*', '(', ')', '?', '{', '}',
                '\'', 0
        };
        PRIMARY_DECODE_TABLE = new byte[128];
        SECONDARY_DECODE_TABLE = new byte[128];
        charset = Charset.forName("ISO-8859-1");
        Arrays.fill(PRIMARY_DECODE_TABLE, (byte) -1);
        for (int p = 0; p < PRIMARY_ALPHABET.length; p++) {
            byte b = PRIMARY_ALPHABET[p];
            // Zero entries are placeholders and are skipped. The two tables are filled separately,
            // so a char found in both alphabets, such as comma at index 13, gets an entry in each.
            if (b > 0) {
                PRIMARY_DECODE_TABLE[b] = (byte)p;
            }
        }

        Arrays.fill(SECONDARY_DECODE_TABLE, (byte) -1);
        for (int p = 0; p < SECONDARY_ALPHABET.length; p++) {
            byte b = SECONDARY_ALPHABET[p];
            if (b > 0) {
                SECONDARY_DECODE_TABLE[b] = (byte)p;
            }
        }
    }
    public static boolean isUpperOrSpace(char c) { return (c == ' ' || (c >= 'A' && c <= 'Z')); }
    public static boolean isLowerOrSpace(char c) { return (c == ' ' || (c >= 'a' && c <= 'z')); }

    public static void encodeBytes(byte[] bytes, int count, int startMode, StringBuilder buffer) {
        final int shift = 8;

        // The leading marker depends on whether there is a lone byte in mode 0, on whether the
        // count is divisible by six, or on neither; a count of 8 takes the third marker.
        if (count == 1 && startMode == 0) {
            buffer.append('\u0391');
        } else if (count % 6 == 0) {
            buffer.append('\u039c');
        } else {
            buffer.append('\u0385');
        }

        int i = 0;

        if (count >= 6) {
            // every 6 bytes become 5 base-900 digits, most significant first
            char[] chars = new char[5];
            while (count - i >= 6) {
                // Six bytes fit in a long as a 48-bit number, and 256^6 is below 900^5, so five
                // base-900 digits are always enough. Masking with 0xff stops negative bytes from
                // sign-extending.
                long t = 0;
                for (int j = 0; j < 6; j++) {
                    t = (t << shift) + (bytes[i + j] & 0xff);
                }

                // Digits come out least significant first and are appended in reverse: bytes
                // 0,0,0,0,0,1 give t = 1 and append 0,0,0,0,1.
                for (int j = 0; j < 5; j++) {
                    chars[j] = (char) (t % 900);
                    t /= 900;
                }

                for (int j = 4; j >= 0; j--) {
                    buffer.append(chars[j]);
                }

                i += 6;
            }
        }

        // encode ending bytes
        for (int j = i; j < count; j++) {
            // The count % 6 leftover bytes are appended unconverted as values from 0 to 255; a
            // count of 8 leaves two.
            buffer.append((char) (bytes[j] & 0xff));
        }
    }

    public static void encodeNumeric(StringBuilder buffer, int offset, int count, String s) {
        StringBuilder tmp = new StringBuilder(count / 3 + 1);
        final BigInteger num900 = BigInteger.valueOf(900);
        final BigInteger zero = BigInteger.valueOf(0);

        // Works in chunks of at most 44 digits, so 100 digits split into 44, 44 and 12. The range
        // must hold only digits, or BigInteger throws NumberFormatException. A count of 0 appends
        // nothing.
        for (int i = 0; i < count;) {
            tmp.setLength(0);
            int length = Math.min(44, count - i);
            // The prefix 1 keeps leading zeros: 007 becomes 1007, which yields 1 and 107, since
            // 1*900+107 = 1007.
            String temp = "1" + s.substring(offset + i, offset + i + length);
            BigInteger value = new BigInteger(temp);
            do {
                tmp.append((char)value.mod(num900).intValue());
                value = value.divide(num900);
            } while (!value.equals(zero));

            for (int j = tmp.length() - 1; j >= 0; j--) {
                buffer.append(tmp.charAt(j));
            }

            i += length;
        }

    }

    public static int encodeText(String s,int offset,int count,StringBuilder buffer,int startMode){
        StringBuilder tmp = new StringBuilder(count);
        int submode = startMode;
        // idx advances only after a value for the current char is emitted, never on a submode
        // switch.
        int idx = 0;

        while (true) {
            // The char at offset is read before count is checked, so count must be at least 1.
            char ch = s.charAt(offset + idx);
            // Submode 0 covers capitals and space, 1 covers lowercase and space, 2 covers the
            // primary alphabet, and any other value acts as the secondary alphabet.
            switch (submode) {
                case 0:
                    if (isUpperOrSpace(ch)) {
                        if (ch == ' '){
                            tmp.append('\u001a');
                        }else {
                            tmp.append((char)(ch - 65));
                        }
                    } else {
                        if (isLowerOrSpace(ch)) {
                            submode = 1;
                            tmp.append('\u001b');
                            // continue skips idx++, so the same char is examined again in the new
                            // submode: an a after capitals emits 27 and then its letter index 0.
                            continue;
                        } else {
                            int code = PRIMARY_DECODE_TABLE[ch];
                            if (code != -1) {
                                tmp.append('\u001c');
                                submode = 2;
                                continue;
                            } else {
                                // A char outside the primary alphabet is emitted as 29 followed by
                                // its secondary index, and the submode does not change.
                                tmp.append('\u001d');
                                code = SECONDARY_DECODE_TABLE[ch];
                                tmp.append((char)code);
                            }
                        }
                    }
                    break;
                case 1:
                    if (isLowerOrSpace(ch)) {
                        if (ch == ' '){
                            tmp.append('\u001a');
                        }else {
                            tmp.append((char)(ch - 97));
                        }
                    } else {
                        if (isUpperOrSpace(ch)) {
                            // A capital inside lowercase emits 27 and the letter but stays in
                            // submode 1, so aBc gives 0, 27, 1, 2.
                            tmp.append('\u001b');
                            tmp.append((char)(ch - 65));
                        } else {
                            int code = PRIMARY_DECODE_TABLE[ch];
                            if (code != -1) {
                                submode = 2;
                                tmp.append('\u001c');
                                continue;
                            } else {
                                tmp.append('\u001d');
                                code = SECONDARY_DECODE_TABLE[ch];
                                tmp.append((char)code);
                            }
                        }
                    }
                    break;
                case 2:
                    int code = PRIMARY_DECODE_TABLE[ch];
                    if (code != -1) {
                        tmp.append((char)code);
                    } else {
                        if (isUpperOrSpace(ch)) {
                            submode = 0;
                            tmp.append('\u001c');
                            continue;
                        } else if (isLowerOrSpace(ch)) {
                            submode = 1;
                            tmp.append('\u001b');
                            continue;
                        } else {
                            // Submode 3 is entered only when the following char is also in the
                            // secondary alphabet; a lone one gets the one-off 29 form.
                            if (offset + idx + 1 < count) {
                                int nextCh = s.charAt(offset + idx + 1);
                                int nextCode = SECONDARY_DECODE_TABLE[nextCh];
                                if (nextCode != -1) {
                                    submode = 3;
                                    tmp.append('\u0019');
                                    continue;
                                }
                            }

                            tmp.append('\u001d');
                            code = SECONDARY_DECODE_TABLE[ch];
                            tmp.append((char)code);
                        }
                    }
                    break;
                default:
                    code = SECONDARY_DECODE_TABLE[ch];
                    if (code != -1) {
                        tmp.append((char)code);
                    } else {
                        // Leaving submode 3 always goes to submode 0 through 29, and the char is
                        // examined again there.
                        submode = 0;
                        tmp.append('\u001d');
                        continue;
                    }
                    break;
            }
            idx++;
            if (idx >= count) {
                char h = 0;
                char c;
                int length = tmp.length();
                for (int k = 0; k < length; k++) {
                    if (k % 2 != 0) {
                        c = tmp.charAt(k);
                        // Pairs combine as first*30 + second, giving 0 to 899: values 1, 2, 3 give
                        // 32, then the odd 3 is padded with 29 to make 119.
                        h = (char) (h * 30 + c);
                        buffer.append(h);
                        h = 0;
                    } else {
                        h = tmp.charAt(k);
                    }
                }
                if (length % 2 != 0) {
                    c = (char)29;
                    h = (char) (h * 30 + c);
                    buffer.append(h);
                }
                return submode;
            }
        }

    }
}
