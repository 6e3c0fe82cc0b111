package app.print;

public abstract class Base64Alphabet {
    public static final byte[] STANDARD_ALPHABET;
    
    static {
        ByteString empty = ByteString.EMPTY;
        // Standard alphabet, where index i maps to the i-th character and 62 and 63 are '+' and
        // '/'.
        STANDARD_ALPHABET = ApiClient2.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        ApiClient2.fromString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
