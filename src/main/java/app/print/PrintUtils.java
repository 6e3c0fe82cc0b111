/*
 * Static helpers for building strings and iText PDF objects, each a thin chain of appends or one
 * dictionary put.
 */
package app.print;

import androidx.recyclerview.widget.RecyclerView;

import com.itextpdf.text.pdf.ByteBuffer;
import com.itextpdf.text.pdf.PdfArray;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;

public abstract class PrintUtils {
    public static ByteBuffer appendPdfName(PdfName name, ByteBuffer buffer, String suffix) {
        return buffer.append(name.getBytes()).append(suffix);
    }

    /**
     * Output is prefix, first, separator, second: (3, 4, "p", "x") gives "p3x4".
     */
    public static String joinWithInts(int first, int second, String prefix, String separator) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    /**
     * Appends to the caller's builder and returns its whole text, not only the label.
     */
    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        builder.append(view.exceptionLabel());
        return builder.toString();
    }

    public static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Returns the builder unfinished so callers can keep appending.
     */
    public static StringBuilder buildWithInt(int value, String prefix, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static void putFloatArray(float[] values, PdfDictionary dictionary, PdfName name) {
        dictionary.put(name, new PdfArray(values));
    }

    public static StringBuilder concatStrings(String prefix, String suffix) {
        return new StringBuilder().append(prefix).append(suffix);
    }
}
