/*
 * Pairs a byte array with a limit counting how many of its bytes are in use. The (limit, array)
 * form takes both values, the size form allocates an empty array with limit 0, and the array form
 * counts the whole array as used.
 */
package app.print;

public final class ByteArrayBuffer {
    public final byte[] data;
    public int limit;

    public ByteArrayBuffer(int i, byte[] bytes) {
        this.limit = i;
        this.data = bytes;
    }

    public ByteArrayBuffer(int i) {
        this.data = new byte[i];
        this.limit = 0;
    }

    public ByteArrayBuffer(byte[] bytes) {
        int cur = bytes.length;
        if (cur < 0) {
            throw new IllegalArgumentException("end < start");
        } else if (cur > bytes.length) {
            throw new IllegalArgumentException("end > bytes.length");
        } else {
            this.data = bytes;
            this.limit = cur;
        }
    }
}
