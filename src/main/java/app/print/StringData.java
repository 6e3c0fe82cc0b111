/*
 * Encodes a string constant's text to modified UTF-8 once, in the constructor. Constants are
 * ordered, compared and hashed by the Java string alone, so two instances with equal text are
 * equal. toQuoted produces the escaped literal that serves as the human-readable form.
 */
package app.print;

import com.android.dex.Mutf8;

import java.io.UTFDataFormatException;

/**
 * A string constant: the string and its modified UTF-8 bytes, as a dex file stores them.
 */
public final class StringData extends SortableItem2 {
    public final String string;
    public final ByteArrayBuffer bytes;

    public StringData(String string) {
        if (string == null) {
            throw new NullPointerException("string == null");
        }
        this.string = string;
        try {
            this.bytes = new ByteArrayBuffer(Mutf8.encode(string));
        } catch (UTFDataFormatException e) {
            // Mutf8.encode throws a checked exception when an encoding is too long; it is rethrown
            // as an unchecked argument error.
            throw new IllegalArgumentException("string too long to encode", e);
        }
    }

    public String getValue() {
        return string;
    }

    /**
     * The string in double quotes, with quotes, backslashes and control characters escaped.
     */
    public String toQuoted() {
        // The capacity counts the two quotes; escapes can still make the builder grow.
        StringBuilder sb = new StringBuilder(string.length() + 2);
        sb.append('"');
        for (int i = 0; i < string.length(); i++) {
            char c = string.charAt(i);
            if (c == '"' || c == '\\') {
                sb.append('\\').append(c);
            } else if (c == '\n') {
                sb.append("\\n");
            } else if (c == '\t') {
                sb.append("\\t");
            } else if (c < ' ' || c >= 0x7f) {
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        sb.append('"');
        return sb.toString();
    }

    @Override
    public String typeName() {
        return "utf8";
    }

    @Override
    public String describeName() {
        return toQuoted();
    }

    @Override
    public String getSortKey() {
        return string;
    }

    @Override
    public int compareSameClass(SortableItem2 other) {
        // Compares UTF-16 code units as String.compareTo does, so "Z" sorts before "a".
        return string.compareTo(((StringData) other).string);
    }

    @Override
    public boolean equals(Object other) {
        // equals, hashCode and compareSameClass all go by string only, which keeps them
        // consistent.
        return other instanceof StringData && string.equals(((StringData) other).string);
    }

    @Override
    public int hashCode() {
        return string.hashCode();
    }
}
