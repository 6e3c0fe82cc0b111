package app.print;

/**
 * Codabar rows of BarcodeDecoder, read by zxing's CodaBarReader.
 */
public final class CodabarReader extends WrappedRowReader {
    public CodabarReader() {
        super(new com.google.zxing.oned.CodaBarReader());
    }
}
