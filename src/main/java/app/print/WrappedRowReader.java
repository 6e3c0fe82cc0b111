package app.print;

import com.google.zxing.ReaderException;
import com.google.zxing.common.BitArray;

import java.util.Map;

/**
 * A reader of BarcodeDecoder's list that zxing implements: each row goes to the zxing reader and
 * its Result comes back as a PrintJob.
 */
public abstract class WrappedRowReader extends OneDReader {
    private final com.google.zxing.oned.OneDReader reader;

    protected WrappedRowReader(com.google.zxing.oned.OneDReader reader) {
        this.reader = reader;
    }

    @Override
    public PrintJob decodeRow(int rowNumber, BitArray row, Map hints) throws ReaderException {
        return toPrintJob(reader.decodeRow(rowNumber, row, hints));
    }

    /**
     * Clears the zxing reader too: the RSS readers keep the pairs of earlier rows until then.
     */
    @Override
    public void reset() {
        super.reset();
        reader.reset();
    }
}
