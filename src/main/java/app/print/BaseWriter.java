package app.print;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * An RSS Expanded payload to be written out as GS1 element strings (zxing's
 * AbstractExpandedDecoder): its bits and the decoder of their fields.
 */
public abstract class BaseWriter {
    public final BitArray information;
    public final GeneralFieldDecoder decoder;

    public BaseWriter(BitArray information) {
        this.information = information;
        this.decoder = new GeneralFieldDecoder(information);
    }

    public abstract String render() throws FormatException, NotFoundException;
}
