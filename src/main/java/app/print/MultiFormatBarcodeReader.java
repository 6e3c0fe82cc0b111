/*
 * Picks barcode readers from the decode hints and tries them in turn, returning the first
 * successful ZXing Result. decode first calls setHints, which rebuilds the readers array from the
 * requested formats and the TRY_HARDER flag. The loop then passes the stored hints to each reader.
 * The hints map and readers array are shared by decode and reset, so reset acts on whatever list
 * the last decode built.
 */
package app.print;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.datamatrix.DataMatrixReader;
import com.google.zxing.maxicode.MaxiCodeReader;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatBarcodeReader implements Reader {

    public Map hints;
    public Reader[] readers;

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map hints) throws NotFoundException {
        // Readers are rebuilt on every decode, so a null map, which the one-argument overload
        // passes, yields the full default list.
        setHints(hints);
        if (readers != null) {
            for (Reader reader : readers) {
                try {
                    // The first reader that returns wins. A ReaderException from one reader only
                    // moves on to the next, and NotFoundException is thrown once every reader has
                    // failed.
                    return reader.decode(image, this.hints);
                } catch (ReaderException re) {
                    // continue
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    @Override
    public void reset() {
        if (readers != null) {
            for (Reader reader : readers) {
                reader.reset();
            }
        }
    }

    public void setHints(Map hints) {
        this.hints = hints;

        final boolean tryHarder = hints != null &&
                hints.containsKey(DecodeHintType.TRY_HARDER);
        @SuppressWarnings("unchecked")
        final Collection<BarcodeFormat> formats =
                hints == null ? null : (Collection) hints.get(DecodeHintType.POSSIBLE_FORMATS);
        // This local list shadows the field and is copied into the array at the end.
        final Collection<Reader> readers = new ArrayList<>();
        if (formats != null) {
            final boolean addLinearReader = formats.contains(BarcodeFormat.UPC_A) ||
                    formats.contains(BarcodeFormat.UPC_E) ||
                    formats.contains(BarcodeFormat.EAN_13) ||
                    formats.contains(BarcodeFormat.EAN_8) ||
                    formats.contains(BarcodeFormat.CODABAR) ||
                    formats.contains(BarcodeFormat.CODE_39) ||
                    formats.contains(BarcodeFormat.CODE_93) ||
                    formats.contains(BarcodeFormat.CODE_128) ||
                    formats.contains(BarcodeFormat.ITF) ||
                    formats.contains(BarcodeFormat.RSS_14) ||
                    formats.contains(BarcodeFormat.RSS_EXPANDED);
            // The linear decoder goes first in normal mode and last in try-harder mode, so with
            // TRY_HARDER the 2D readers see the image first.
            if (addLinearReader && !tryHarder) {
                readers.add(new BarcodeDecoder(hints, 0));
            }
            if (formats.contains(BarcodeFormat.QR_CODE)) {
                readers.add(new QRCodeReader());
            }
            if (formats.contains(BarcodeFormat.DATA_MATRIX)) {
                readers.add(new DataMatrixReader());
            }
            if (formats.contains(BarcodeFormat.AZTEC)) {
                readers.add(new BarcodeDecoder2(0));
            }
            if (formats.contains(BarcodeFormat.PDF_417)) {
                readers.add(new BarcodeDecoder2(1));
            }
            if (formats.contains(BarcodeFormat.MAXICODE)) {
                readers.add(new MaxiCodeReader());
            }
            if (addLinearReader && tryHarder) {
                readers.add(new BarcodeDecoder(hints, 0));
            }
        }
        // Also reached when formats is set but names none of the formats checked above, for
        // example only UPC_EAN_EXTENSION. That case falls back to every reader in the same order
        // rules as above.
        if (readers.isEmpty()) {
            if (!tryHarder) {
                readers.add(new BarcodeDecoder(hints, 0));
            }
            readers.add(new QRCodeReader());
            readers.add(new DataMatrixReader());
            readers.add(new BarcodeDecoder2(0));
            readers.add(new BarcodeDecoder2(1));
            readers.add(new MaxiCodeReader());
            if (tryHarder) {
                readers.add(new BarcodeDecoder(hints, 0));
            }
        }
        this.readers = readers.toArray(
                new Reader[readers.size()]);
    }
}
