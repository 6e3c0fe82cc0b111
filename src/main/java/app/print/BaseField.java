package app.print;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * An RSS Expanded payload holding a GTIN and a weight (zxing's AI01weightDecoder). The GTIN goes
 * out under AI 01; a subclass writes the weight's AI (appendTagged) and gives the value to print
 * (extractValue).
 */
public abstract class BaseField {
    public final BitArray information;
    public final GeneralFieldDecoder decoder;

    public BaseField(BitArray information) {
        this.information = information;
        this.decoder = new GeneralFieldDecoder(information);
    }

    public abstract String toText() throws NotFoundException, FormatException;

    public abstract void appendTagged(StringBuilder sb, int weight);

    public abstract int extractValue(int weight);

    /**
     * Appends "(01)", the indicator digit 9, the twelve digits packed from position as four
     * 10-bit groups of three, and the GTIN check digit: 3, 1, 3, ... weights from the first of
     * the thirteen digits, rounded up to a multiple of ten.
     */
    public final void appendHeader(StringBuilder sb, int position) {
        sb.append("(01)");
        int gtinStart = sb.length();
        sb.append('9');
        for (int i = 0; i < 4; i++) {
            int group = GeneralFieldDecoder.readInt(position + 10 * i, 10, information);
            if (group < 100) {
                sb.append('0');
            }
            if (group < 10) {
                sb.append('0');
            }
            sb.append(group);
        }
        int sum = 0;
        for (int i = 0; i < 13; i++) {
            int digit = sb.charAt(gtinStart + i) - '0';
            sum += (i & 1) == 0 ? 3 * digit : digit;
        }
        sb.append((10 - sum % 10) % 10);
    }

    /**
     * Reads the weight of size bits at position, has the subclass write its AI, and appends the
     * value zero-padded to six digits.
     */
    public final void appendValue(StringBuilder sb, int position, int size) {
        int weight = GeneralFieldDecoder.readInt(position, size, information);
        appendTagged(sb, weight);
        String digits = String.valueOf(extractValue(weight));
        for (int i = digits.length(); i < 6; i++) {
            sb.append('0');
        }
        sb.append(digits);
    }
}
