/*
 * Decodes a field of exactly 84 bits into text; any other size throws NotFoundException. The text
 * is a header, then a tagged value, then, unless the date slot holds the reserved value, the label
 * in parentheses and a date. The date is year, month and day, each padded to at least two digits.
 * appendTagged puts the part of the value at or above 100000 into the tag after the prefix, and
 * extractValue keeps the remainder.
 */
package app.print;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public final class EncodedDateField extends BaseField {
    public final String label;
    public final String prefix;

    public EncodedDateField(BitArray dataField, String id, String label) {
        super(dataField);
        this.label = label;
        this.prefix = id;
    }

    @Override
    public final String toText() throws NotFoundException {
        if (super.information.getSize() != 84) {
            throw NotFoundException.getNotFoundInstance();
        }
        StringBuilder sb = new StringBuilder();
        appendHeader(sb, 8);
        appendValue(sb, 48, 20);
        // the date is packed as (year * 12 + month - 1) * 32 + day
        int h = GeneralFieldDecoder.readInt(68, 16, (BitArray) decoder.bits);
        // 38400 marks an absent date; in that case only the header and the value are output.
        if (h != 38400) {
            sb.append('(');
            sb.append(this.label);
            sb.append(')');
            // For example, h = 6431 gives day 31. That leaves 200, which gives month 9 and year
            // 16, printed as "160931".
            int day = h % 32;
            h /= 32;
            int month = (h % 12) + 1;
            h /= 12;
            if (h / 10 == 0) {
                sb.append('0');
            }
            sb.append(h);
            if (month / 10 == 0) {
                sb.append('0');
            }
            sb.append(month);
            if (day / 10 == 0) {
                sb.append('0');
            }
            sb.append(day);
        }
        return sb.toString();
    }

    @Override
    public final void appendTagged(StringBuilder sb, int i) {
        sb.append('(');
        sb.append(this.prefix);
        // For example, i = 312345 with prefix "310" writes "(3103)", and extractValue leaves
        // 12345.
        sb.append(i / 100000);
        sb.append(')');
    }

    @Override
    public final int extractValue(int i) {
        return i % 100000;
    }
}
