package app.print;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.rss.expanded.decoders.AbstractExpandedDecoder;

/**
 * Reads the bits of an RSS Expanded payload (zxing's GeneralAppIdDecoder): numbers packed at a
 * bit position, and the GS1 element strings of its general-purpose part.
 */
public final class GeneralFieldDecoder {
    /**
     * Header bits of a payload in the any-AI encodation: zxing's AbstractExpandedDecoder picks
     * that encodation when the second and third bits are clear, and its fields start after five.
     */
    private static final int ANY_AI_HEADER = 5;

    public final BitArray bits;

    public GeneralFieldDecoder(BitArray bits) {
        this.bits = bits;
    }

    /**
     * The count bits from position as an unsigned number, first bit highest: 1, 0, 1 gives 5.
     */
    public static int readInt(int position, int count, BitArray bits) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            value <<= 1;
            if (bits.get(position + i)) {
                value |= 1;
            }
        }
        return value;
    }

    /**
     * Appends the element strings encoded from position on, as "(AI)data" groups, and returns
     * all of text. The bits from position are handed to zxing's decoder behind an any-AI header.
     */
    public String decodeAll(StringBuilder text, int position) throws NotFoundException, FormatException {
        int size = bits.getSize();
        int rest = Math.max(0, size - position);
        BitArray payload = new BitArray(ANY_AI_HEADER + rest);
        for (int i = 0; i < rest; i++) {
            if (bits.get(position + i)) {
                payload.set(ANY_AI_HEADER + i);
            }
        }
        return text.append(AbstractExpandedDecoder.createDecoder(payload).parseInformation()).toString();
    }
}
