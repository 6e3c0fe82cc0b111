/*
 * ZXing ResultPoint that also carries a count and the score argument, stored as ratio.
 */
package app.print;

import com.google.zxing.ResultPoint;

public final class ScaledPoint extends ResultPoint {
    public final float ratio;
    public final int count;

    public ScaledPoint(float x, float y, int count, float score) {
        super(x, y);
        this.ratio = score;
        this.count = count;
    }
}
