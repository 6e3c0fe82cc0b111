/*
 * Holds one matched barcode pattern: its decoded value, the element widths and two points at
 * startX and endX on row y. Equality and hash use value alone, so two matches with the same value
 * count as equal even at different positions.
 */
package app.print;

import com.google.zxing.ResultPoint;

public final class PatternMatch {
    public final int[] counts;
    public final ResultPoint[] resultPoints;
    public final int value;

    public PatternMatch(int value, int startX, int endX, int y, int[] counts) {
        this.value = value;
        this.counts = counts;
        this.resultPoints = new ResultPoint[]{new ResultPoint(startX, y), new ResultPoint(endX, y)};
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PatternMatch)) {
            return false;
        }
        return this.value == ((PatternMatch) obj).value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }
}
