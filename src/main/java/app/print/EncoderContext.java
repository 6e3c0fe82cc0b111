/*
 * Holds the state of one encoding pass over a message: the message as ISO-8859-1 characters, a
 * read position, the codewords produced so far and the chosen symbol layout. Callers advance pos
 * while hasMore is true and grow symbolInfo through updateSymbolInfo as the codeword count rises.
 */
package app.print;

import java.nio.charset.Charset;

public final class EncoderContext {
    public final StringBuilder codewords;
    public final String message;
    public int pos;
    public int segmentIndex;
    public ForceMode shape;
    public SymbolLayoutSpec symbolInfo;
    public int skipAtEnd;

    public EncoderContext(String str) {
        byte[] bytes = str.getBytes(Charset.forName("ISO-8859-1"));
        StringBuilder sb = new StringBuilder(bytes.length);
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            // Masking with 255 turns the signed byte into a char from 0 to 255; for example, byte
            // -23 becomes 233.
            char c = (char) (bytes[i] & 255);
            // Characters that cannot be encoded come back as '?'
            if (c == '?' && str.charAt(i) != '?') {
                throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
            }
            sb.append(c);
        }
        this.message = sb.toString();
        this.shape = ForceMode.FORCE_NONE;
        this.codewords = new StringBuilder(str.length());
        this.segmentIndex = -1;
    }

    public final char currentChar() {
        return this.message.charAt(this.pos);
    }

    public final boolean hasMore() {
        // The last skipAtEnd characters are excluded: with a message of length 10 and skipAtEnd 2,
        // hasMore is false once pos reaches 8.
        return this.pos < this.message.length() - this.skipAtEnd;
    }

    public final void updateSymbolInfo(int len) {
        SymbolLayoutSpec symbolInfo = this.symbolInfo;
        // A new lookup happens only when no layout is chosen yet or len exceeds its dataCapacity,
        // so a layout that already fits is kept.
        if (symbolInfo == null || len > symbolInfo.dataCapacity) {
            this.symbolInfo = SymbolLayoutSpec.lookup(len, this.shape);
        }
    }

    public final void appendChar(char c) {
        this.codewords.append(c);
    }
}
