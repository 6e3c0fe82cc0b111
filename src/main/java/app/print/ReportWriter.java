/*
 * Renders by handing a fresh empty StringBuilder and 5 to the inherited decoder's decodeAll and
 * returning that call's string.
 */
package app.print;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public final class ReportWriter extends BaseWriter {

    @Override
    public final String render() throws FormatException, NotFoundException {
        StringBuilder text = new StringBuilder();
        return this.decoder.decodeAll(text, 5);
    }

    public ReportWriter(BitArray row) {
        super(row);
    }
}
