/*
 * Holds a decoded barcode result: its text, raw bytes, result points and format, plus optional
 * metadata keyed by ResultMetadataType.
 */
package app.print;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.EnumMap;

public final class PrintJob {
    public final String name;
    public final byte[] data;
    public ResultPoint[] items;
    public final BarcodeFormat type;
    /**
     * 枚举类型键值对
     */
    public EnumMap attributes;

    public PrintJob(String name, byte[] data0, ResultPoint[] points,
                    BarcodeFormat format) {
        // The extra int argument is accepted but not stored.
        this(name, data0, points, format, 0);
        System.currentTimeMillis();

    }

    public PrintJob(String name, byte[] data0, ResultPoint[] points,
                    BarcodeFormat format, int i) {
        this.name = name;
        this.data = data0;
        this.items = points;
        this.type = format;
        // Metadata starts absent; a caller reading attributes must expect null until something is
        // set.
        this.attributes = null;
    }

    public final void setAttribute(ResultMetadataType key, Object value) {
        // The map is created on the first put; setting an existing key overwrites its value.
        if (attributes == null) {
            this.attributes =
                    new EnumMap(ResultMetadataType.class);
        }
        attributes.put(key, value);
    }

    public final String toString() {
        // Only the decoded text is shown; format and metadata are left out.
        return this.name;
    }

}
