/*
 * Holds a fixed-width bit field and writes its low bits into a ZXing BitArray. toString shows the
 * same bits as a zero-padded binary string inside angle brackets.
 */
package app.print;

import com.google.zxing.common.BitArray;

public final class BitsNode extends Encoder {
  public final short value;
  public final short width;

  public BitsNode(Encoder parent, int value, int width) {
    super(parent);
    this.value = (short) value;
    this.width = (short) width;
  }

  @Override
  public final void encode(BitArray sb, byte[] data) {
    sb.appendBits(this.value, this.width);
  }

  @Override
  public final String toString() {
    short s = this.width;
    // Setting bit s keeps leading zeros: width 3 and value 1 give 9, binary 1001, and substring(1)
    // leaves <001>.
    int i = (1 << s) | (this.value & ((1 << s) - 1));
    return new StringBuilder().append('<').append(Integer.toBinaryString(i | (1 << s)).substring(1)).append('>').toString();
  }
}
