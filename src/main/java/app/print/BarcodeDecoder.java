/*
 * Decodes a one-dimensional barcode from a single image row by trying a list of format readers in
 * turn and keeping the first that succeeds. The class runs in two modes. Mode 0 gathers readers
 * for all 1D formats, and mode 1 groups the UPC/EAN readers, which mode 0 holds as one nested
 * instance. The constructor builds the list once from the POSSIBLE_FORMATS hint, and decodeRow and
 * reset both dispatch on the mode to walk it.
 */
package app.print;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.common.BitArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

 public final class BarcodeDecoder extends OneDReader {
    // Mode values.
    private static final int TYPE_ONED = 0;
    private static final int TYPE_UPCA = 1;
    /**
     * Holds OneDReader instances in mode 0. In mode 1 the array is created as UpcEanReader[], and
     * that runtime type is what lets decodeRow and reset cast it back.
     */
    public final OneDReader[] readers;
    public final int mode;

    /**
     * Any type other than 1 builds the mode 0 list. Null hints count as no format restriction.
     */
    public BarcodeDecoder(Map<DecodeHintType,?> hints , int type) {
        this.mode = type;
        switch (mode) {
            case TYPE_ONED:
            default: {
                Collection<BarcodeFormat> possibleFormats =hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
                // Only the presence of the check-digit hint matters, not its value. The default
                // list below ignores it and always builds Code39Reader(false).
                boolean useCode39CheckDigit = hints != null && hints.get(DecodeHintType.ASSUME_CODE_39_CHECK_DIGIT) != null;
                List<OneDReader> readers = new ArrayList<OneDReader>();
                if (possibleFormats != null) {
                    if (possibleFormats.contains(BarcodeFormat.EAN_13) ||
                            possibleFormats.contains(BarcodeFormat.UPC_A) ||
                            possibleFormats.contains(BarcodeFormat.EAN_8) ||
                            possibleFormats.contains(BarcodeFormat.UPC_E)) {
                        // A nested decoder in mode 1 covers all four UPC/EAN formats, so it is
                        // added once, whichever of them are requested.
                        readers.add(new BarcodeDecoder(hints, TYPE_UPCA));
                    }
                    if (possibleFormats.contains(BarcodeFormat.CODE_39)) {
                        readers.add(new Code39Reader(useCode39CheckDigit));
                    }
                    if (possibleFormats.contains(BarcodeFormat.CODE_93)) {
                        readers.add(new Code93Reader());
                    }
                    if (possibleFormats.contains(BarcodeFormat.CODE_128)) {
                        readers.add(new Code128Reader());
                    }
                    if (possibleFormats.contains(BarcodeFormat.ITF)) {
                        readers.add(new ItfReader());
                    }
                    if (possibleFormats.contains(BarcodeFormat.CODABAR)) {
                        readers.add(new CodabarReader());
                    }
                    if (possibleFormats.contains(BarcodeFormat.RSS_14)) {
                        readers.add(new Rss14Reader());
                    }
                    if (possibleFormats.contains(BarcodeFormat.RSS_EXPANDED)) {
                        readers.add(new RssExpandedReader());
                    }
                }
                // Reached when the hint is missing or names no 1D format, for example only
                // QR_CODE; then every reader is tried, with UPC/EAN first.
                if (readers.isEmpty()) {
                    readers.add(new BarcodeDecoder(hints, TYPE_UPCA));
                    readers.add(new Code39Reader(false));
                    readers.add(new CodabarReader());
                    readers.add(new Code93Reader());
                    readers.add(new Code128Reader());
                    readers.add(new ItfReader());
                    readers.add(new Rss14Reader());
                    readers.add(new RssExpandedReader());
                }
                this.readers = readers.toArray(new OneDReader[readers.size()]);
                break;
            }

            case TYPE_UPCA : {
                Collection<BarcodeFormat> possibleFormats =hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);

                // Reader modes: 0 EAN-13, 1 UPC-E, 2 EAN-8, 3 UPC-A.
                List<UpcEanReader> readers = new ArrayList<UpcEanReader>();
                if (possibleFormats != null) {
                    // EAN-13 takes precedence over UPC-A because decodeRow relabels an EAN-13
                    // result with a leading '0' as UPC-A, so one EAN-13 reader serves both.
                    if (possibleFormats.contains(BarcodeFormat.EAN_13)) {
                        readers.add(new UpcEanFormatReader(0));
                    } else if (possibleFormats.contains(BarcodeFormat.UPC_A)) {
                        readers.add(new UpcEanFormatReader(3));
                    }
                    if (possibleFormats.contains(BarcodeFormat.EAN_8)) {
                        readers.add(new UpcEanFormatReader(2));
                    }
                    if (possibleFormats.contains(BarcodeFormat.UPC_E)) {
                        readers.add(new UpcEanFormatReader(1));
                    }
                }
                // The default set has no separate UPC-A reader for the same reason: UPC-A codes
                // come out of the EAN-13 reader and are relabelled.
                if (readers.isEmpty()) {
                    readers.add(new UpcEanFormatReader(0));
                    readers.add(new UpcEanFormatReader(2));
                    readers.add(new UpcEanFormatReader(1));
                }
                this.readers = (UpcEanReader[]) readers.toArray(new UpcEanReader[readers.size()]);
                break;
            }
        }
    }


    @Override
    public final PrintJob decodeRow(int rowNumber, BitArray row, Map hints)
            throws NotFoundException {
        switch (mode) {
            case TYPE_ONED: {
                // Readers are tried in list order and the first result wins. A failing reader's
                // exception is swallowed so the next reader gets the same row.
                for (OneDReader reader : readers) {
                    try {
                        return reader.decodeRow(rowNumber, row, hints);
                    } catch (ReaderException | LightweightException re) {
                        // continue
                    }
                }
                throw NotFoundException.getNotFoundInstance();
            }

            case TYPE_UPCA:
            default: {
                // The start guard is located once and shared by every UPC/EAN reader, so each
                // decodes from the same position instead of searching the row again.
                int[] startGuardPattern = UpcEanReader.findStartGuardPattern(row);

                for (UpcEanReader reader : (UpcEanReader[]) readers) {
                    try {
                        PrintJob result = reader.decodeRowFromGuard(rowNumber, row, startGuardPattern, hints);

                        // A UPC-A code also reads as EAN-13 with a leading '0'; report it as UPC-A
                        // unless the hints exclude UPC-A.
                        BarcodeFormat format = result.type;
                        // For example, an EAN-13 read of 0012345678905 becomes UPC-A 012345678905,
                        // keeping the same data and items.
                        if (format == BarcodeFormat.EAN_13 && result.name.charAt(0) == '0') {
                            Collection<BarcodeFormat> possibleFormats = hints == null ? null : (Collection<BarcodeFormat>) hints.get(DecodeHintType.POSSIBLE_FORMATS);
                            if (possibleFormats == null || possibleFormats.contains(BarcodeFormat.UPC_A)) {
                                PrintJob upcaResult = new PrintJob(result.name.substring(1), result.data, result.items, BarcodeFormat.UPC_A);
                                // Attributes are carried over only when the EAN-13 result has any;
                                // otherwise the new result keeps its own value.
                                if (result.attributes != null) {
                                    upcaResult.attributes = result.attributes;
                                }
                                result = upcaResult;
                            }
                        }
                        return result;
                    } catch (ReaderException re) {
                        // continue
                    }
                }
                // Reached only after every reader threw ReaderException. Unlike mode 0, any other
                // exception from a reader is not caught here and propagates.
                throw NotFoundException.getNotFoundInstance();
            }
        }
    }

    @Override
    public final void reset() {
        // In mode 0 this also resets the nested mode 1 decoder, which in turn resets its own
        // UPC/EAN readers.
        switch (mode) {
            case TYPE_ONED:
                for (OneDReader reader : readers) {
                    reader.reset();
                }
                break;

            case TYPE_UPCA:
            default:
                for (UpcEanReader reader : (UpcEanReader[]) readers) {
                    reader.reset();
                }
                break;
        }
    }
}
