package app.print;

import com.google.zxing.pdf417.PDF417Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The values read for one codeword position of a PDF417 symbol, each with how often it was read
 * (zxing's pdf417 BarcodeValue).
 */
public final class BarcodeValue {
    private final Map<Integer, Integer> counts = new HashMap<>();

    /**
     * Counts one more reading of value.
     */
    public void setValue(int value) {
        Integer count = counts.get(value);
        counts.put(value, count == null ? 1 : count + 1);
    }

    /**
     * The values read most often, all of them on a tie; empty when nothing was read.
     */
    public int[] getValues() {
        int best = 0;
        List<Integer> values = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : counts.entrySet()) {
            int count = entry.getValue();
            if (count > best) {
                best = count;
                values.clear();
            }
            if (count == best) {
                values.add(entry.getKey());
            }
        }
        return PDF417Common.toIntArray(values);
    }
}
