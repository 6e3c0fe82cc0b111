package app.print;

/**
 * Interleaved 2 of 5 rows of BarcodeDecoder, read by zxing's ITFReader.
 */
public final class ItfReader extends WrappedRowReader {
    public ItfReader() {
        super(new com.google.zxing.oned.ITFReader());
    }
}
