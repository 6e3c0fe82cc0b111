package app.print;

/**
 * RSS Expanded rows of BarcodeDecoder, read by zxing's RSSExpandedReader.
 */
public final class RssExpandedReader extends WrappedRowReader {
    public RssExpandedReader() {
        super(new com.google.zxing.oned.rss.expanded.RSSExpandedReader());
    }
}
