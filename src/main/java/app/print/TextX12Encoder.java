/*
 * Triplet encoder with two variants chosen by id. Variant 0 gives space, digits and lowercase
 * letters one value each, and other characters a shift value followed by one more. Variant 1 maps
 * only CR, '*', '>', space, digits and uppercase letters, each to a single value. Variant 1 has
 * its own encode loop and end handling, while variant 0 relies on the parent's encode and finish
 * with its own encodeChar. Values collect in a buffer that is flushed in groups of three.
 */
package app.print;

public final class TextX12Encoder extends TripletEncoder {

    public final int variant;

    public TextX12Encoder(int id) {
        super(5);
        this.variant = id;
    }

    @Override
    public final int getCodeWordCount() {
        switch (variant) {
            case 0:
                return 2;

            default:
                return 3;
        }
    }

    @Override
    public final int encodeChar(char c, StringBuilder sb) {
        switch (variant) {
            case 0:
                // handled by the text encoding below
                break;

            default:
                if (c == '\r') {
                    sb.append('\0');
                } else if (c == '*') {
                    sb.append('\1');
                } else if (c == '>') {
                    sb.append('\2');
                } else if (c == ' ') {
                    sb.append('\3');
                } else if (c >= '0' && c <= '9') {
                    // Digits map to 4 to 13 and uppercase letters to 14 to 39; for example, '7'
                    // gives 11 and 'B' gives 15.
                    sb.append((char) (c - 48 + 4));
                } else if (c >= 'A' && c <= 'Z') {
                    sb.append((char) (c - 65 + 14));
                } else {
                    ColorUtils2.reportInvalidChar(c);
                    throw null;
                }
                // In this variant every accepted character adds exactly one value.
                return 1;
        }

        // text encoding
        int count = 0;
        if (c == ' ') {
            sb.append('\3');
            count++;
        } else if (c >= '0' && c <= '9') {
            sb.append((char) (c - 48 + 4));
            count++;
        } else if (c >= 'a' && c <= 'z') {
            sb.append((char) (c - 97 + 14));
            count++;
        } else if (c >= '\0' && c <= '\u001f') {
            sb.append('\0');
            sb.append(c);
            count += 2;
        } else if (c >= '!' && c <= '/') {
            sb.append('\1');
            sb.append((char) (c - 33));
            count += 2;
        } else if (c >= ':' && c <= '@') {
            sb.append('\1');
            sb.append((char) (c - 58 + 15));
            count += 2;
        } else if (c >= '[' && c <= '_') {
            sb.append('\1');
            sb.append((char) (c - 91 + 22));
            count += 2;
        } else if (c == '`') {
            // Shift 2 covers '`' as 0, uppercase letters as 1 to 26, and '{' through DEL as 27 to
            // 31.
            sb.append('\2');
            sb.append((char) (c - 96));
            count += 2;
        } else if (c >= 'A' && c <= 'Z') {
            sb.append('\2');
            sb.append((char) (c - 65 + 1));
            count += 2;
        } else if (c >= '{' && c <= '\u007f') {
            sb.append('\2');
            sb.append((char) (c - 123 + 27));
            count += 2;
        } else if (c >= '\u0080') {
            // Characters from 128 up emit shift 1 with value 30 and then recurse on the character
            // minus 128, so the count includes the recursive values. For example, 'é' (233) gives
            // 1, 30, then 'i' (105) as 36, a total of 3.
            sb.append("\1\u001e");
            count += 2;
            count += encodeChar((char) (c - 128), sb);
        } else {
            ColorUtils2.reportInvalidChar(c);
            throw null;
        }
        return count;
    }

    @Override
    public void encode(EncoderContext encoderContext) {
        switch (variant) {
            case 1:
                StringBuilder buffer = new StringBuilder();
                // Each character is consumed before it is encoded. Whenever the buffer holds a
                // multiple of three values, the full triplets are flushed and the next mode is
                // looked up; any result other than 3 is stored in segmentIndex and ends the loop.
                while (encoderContext.hasMore()) {
                    char c = encoderContext.currentChar();
                    encoderContext.pos++;

                    encodeChar(c, buffer);

                    if (buffer.length() % 3 == 0) {
                        TripletEncoder.flushBuffer(encoderContext, buffer);
                        int mode = ColorUtils2.lookAhead(encoderContext.message, encoderContext.pos, 3);
                        if (mode != 3) {
                            encoderContext.segmentIndex = mode;
                            break;
                        }
                    }
                }

                finish(encoderContext, buffer);
                return;
        }
        super.encode(encoderContext);
    }

    @Override
    public void finish(EncoderContext encoderContext, StringBuilder buffer) {
        switch (variant) {
            case 1:
                StringBuilder codewords = encoderContext.codewords;

                // Symbol info is updated for the current codeword count first, so dataCapacity is
                // current before the free space is computed.
                encoderContext.updateSymbolInfo(codewords.length());
                int available = encoderContext.symbolInfo.dataCapacity - codewords.length();
                int count = buffer.length();
                // Each character in this variant adds one value, so subtracting the leftover
                // buffer length from pos marks those characters as not yet consumed.
                encoderContext.pos -= count;

                // The value 254 is appended unless the remaining characters and the free codewords
                // are equal and both at most 1. For example, 1 remaining with 1 free skips it,
                // while 2 remaining always appends it.
                if ((encoderContext.message.length() - encoderContext.skipAtEnd - encoderContext.pos > 1 ||
                        available > 1 ||
                        encoderContext.message.length() - encoderContext.skipAtEnd - encoderContext.pos != available)) {
                    encoderContext.appendChar('\u00fe');
                }

                // A negative segmentIndex (the next encodation) is reset to 0, so the next step always
                // gets a valid mode.
                if (encoderContext.segmentIndex < 0) {
                    encoderContext.segmentIndex = 0;
                }
                return;
        }
        super.finish(encoderContext, buffer);
    }
}
