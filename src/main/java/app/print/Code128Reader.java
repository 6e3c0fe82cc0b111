package app.print;

/**
 * Code 128 rows of BarcodeDecoder, read by zxing's Code128Reader.
 */
public final class Code128Reader extends WrappedRowReader {
    public Code128Reader() {
        super(new com.google.zxing.oned.Code128Reader());
    }
}
