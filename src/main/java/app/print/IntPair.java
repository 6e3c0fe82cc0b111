/*
 * Stores only offset; the first and third constructor arguments are not kept.
 */
package app.print;

public final class IntPair {
    public int offset;

    public IntPair(int i, int offset, String access) {
        this.offset = offset;
    }
}
