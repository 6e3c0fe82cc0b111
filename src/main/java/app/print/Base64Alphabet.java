/*
 * Holds the standard Base64 alphabet as a byte array, which the static initializer builds once
 * when the class loads.
 */
package app.print;

import okio.ByteString;

public abstract class Base64Alphabet {
    public static final byte[] STANDARD_ALPHABET;
    
    static {
        ByteString empty = ByteString.EMPTY;
        // The byte at index i is the character for the 6-bit value i, so index 0 is 'A', 62 is '+'
        // and 63 is '/'.
        STANDARD_ALPHABET = ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").toByteArray();
        ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
