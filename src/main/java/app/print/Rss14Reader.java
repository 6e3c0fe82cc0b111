package app.print;

/**
 * RSS-14 rows of BarcodeDecoder, read by zxing's RSS14Reader.
 */
public final class Rss14Reader extends WrappedRowReader {
    public Rss14Reader() {
        super(new com.google.zxing.oned.rss.RSS14Reader());
    }
}
