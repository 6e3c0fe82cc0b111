/*
 * Wraps one zxing UPC/EAN reader so it can decode from a start guard found beforehand, and turns
 * zxing's result into a PrintJob through toPrintJob. The reader is picked once in the constructor
 * and kept for the object's life.
 */
package app.print;

import com.google.zxing.ReaderException;
import com.google.zxing.common.BitArray;
import com.google.zxing.oned.EAN13Reader;
import com.google.zxing.oned.EAN8Reader;
import com.google.zxing.oned.UPCAReader;
import com.google.zxing.oned.UPCEANReader;
import com.google.zxing.oned.UPCEReader;

import java.util.Map;

/**
 * One UPC/EAN format, read by zxing's reader of it from the start guard on: mode 0 EAN-13,
 * 1 UPC-E, 2 EAN-8, any other UPC-A.
 */
public final class UpcEanFormatReader extends UpcEanReader {
    public final int mode;
    private final UPCEANReader reader;

    public UpcEanFormatReader(int mode) {
        this.mode = mode;
        // Any mode other than 0, 1 or 2, such as 3 or -1, reaches default and gets UPC-A, while
        // the field keeps the raw value.
        switch (mode) {
            case 0:
                reader = new EAN13Reader();
                break;
            case 1:
                reader = new UPCEReader();
                break;
            case 2:
                reader = new EAN8Reader();
                break;
            default:
                reader = new UPCAReader();
                break;
        }
    }

    @Override
    public PrintJob decodeRowFromGuard(int rowNumber, BitArray row, int[] startGuardRange, Map hints)
            throws ReaderException {
        // The guard range is passed on, so zxing starts from it instead of searching for its own.
        return toPrintJob(reader.decodeRow(rowNumber, row, startGuardRange, hints));
    }
}
