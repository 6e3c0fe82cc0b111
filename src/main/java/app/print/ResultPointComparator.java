/*
 * Orders ScaledPoint objects relative to referenceValue. Mode 0 puts the higher count first and,
 * on equal counts, the ratio closer to referenceValue first; any other mode puts the ratio
 * farthest from referenceValue first. With reference 10 and ratios 9 and 13, mode 0 with equal
 * counts sorts 9 before 13, the other mode 13 before 9.
 */
package app.print;

import java.io.Serializable;
import java.util.Comparator;

public final class ResultPointComparator implements Serializable, Comparator {
    /**
     * 0 for count then closeness; any other value for farthest first.
     */
    public final int comparisonMode;
    public final float referenceValue;

    public ResultPointComparator(float referenceValue, int comparisonMode) {
        this.comparisonMode = comparisonMode;
        this.referenceValue = referenceValue;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.comparisonMode) {
            case 0: {
                ScaledPoint first = (ScaledPoint) obj;
                ScaledPoint second = (ScaledPoint) obj2;
                int secondCount = second.count;
                int firstCount = first.count;
                if (secondCount == firstCount) {
                    float secondRatio = second.ratio;
                    float reference = this.referenceValue;
                    float secondDistance = Math.abs(secondRatio - reference);
                    float firstDistance = Math.abs(first.ratio - reference);
                    return secondDistance < firstDistance ? 1 : secondDistance > firstDistance ? -1 : 0;
                }
                // Subtracting first from second gives descending order by count.
                return secondCount - firstCount;
            }
            default: {
                ScaledPoint first = (ScaledPoint) obj;
                float secondRatio = ((ScaledPoint) obj2).ratio;
                float reference = this.referenceValue;
                float secondDistance = Math.abs(secondRatio - reference);
                float firstDistance = Math.abs(first.ratio - reference);
                // The signs are the reverse of mode 0's tie-break, which turns closest-first into
                // farthest-first.
                return secondDistance < firstDistance ? -1 : secondDistance > firstDistance ? 1 : 0;
            }
        }
    }
}
