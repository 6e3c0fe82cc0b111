/*
 * Abstract encoding step linked to a parent Encoder; subclasses write a byte line into a BitArray.
 * EMPTY is one shared BitsNode with no parent.
 */
package app.print;

import com.google.zxing.common.BitArray;

public abstract class Encoder {
    public static final BitsNode EMPTY = new BitsNode(null, 0, 0);
    public final Encoder parent;

    public abstract void encode(BitArray byteArray, byte[] line);

    public Encoder(Encoder parent) {
        this.parent = parent;
    }
}
