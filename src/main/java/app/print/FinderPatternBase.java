/*
 * Base for a one-dimensional reader that keeps fixed scratch arrays. There are four state counts
 * with matching weight and delta arrays, an eight-entry pattern buffer, and min and max state
 * arrays of half that length, four each. The static helpers shift a count array by one at the
 * index whose scale value is largest or smallest. isFinderRatio checks a four-count run against a
 * share limit and a spread limit.
 */
package app.print;

public abstract class FinderPatternBase extends OneDReader {
    public final int[] stateCounts;
    public final int[] patternBuffer;
    public final float[] weights;
    public final float[] deltas;

    public final int[] minStates;

    public final int[] maxStates;

    public FinderPatternBase() {
        this.stateCounts = new int[4];
        this.patternBuffer = new int[8];
        this.weights = new float[stateCounts.length];
        this.deltas = new float[stateCounts.length];

        final int maxStates = patternBuffer.length / 2;
        this.minStates = new int[maxStates];
        this.maxStates = new int[maxStates];
    }

    public static void incrementMaxBucket(int[] caps, float[] scale) {
        int maxIndex = 0;
        float maxValue = scale[0];
        // Ties keep the earliest index; scale must be at least as long as caps.
        for (int i = 1, size = caps.length; i < size; i++) {
            if (scale[i] > maxValue) {
                maxIndex = i;
                maxValue = scale[i];
            }
        }
        caps[maxIndex]++;
    }

    public static void decrementMinBucket(int[] buckets, float[] scale) {
        int minIndex = 0;
        float minValue = scale[0];
        for (int i = 1, size = buckets.length; i < size; i++) {
            if (scale[i] < minValue) {
                minIndex = i;
                minValue = scale[i];
            }
        }
        buckets[minIndex]--;
    }

    /**
     * Checks that the first two counts take the expected share of the total
     * and that the largest count is less than ten times the smallest.
     */
    public static boolean isFinderRatio(int[] stateLens) {
        int totalFinderWidth = stateLens[0] + stateLens[1];
        float moduleSize = totalFinderWidth / (float) (totalFinderWidth + stateLens[2] + stateLens[3]);
        // Example: counts {4, 4, 1, 1} give 8/10 = 0.8, which is in range, and max 4 < 10 * min 1
        // then passes; {3, 4, 1, 1} give 7/9, about 0.778, and fail here.
        if (!(moduleSize >= 0.7916667f && moduleSize <= 0.89285713f)) {
            return false;
        }
        int minState = Integer.MAX_VALUE;
        int maxState = Integer.MIN_VALUE;
        for (int state : stateLens) {
            if (state > maxState) {
                maxState = state;
            }
            if (state < minState) {
                minState = state;
            }
        }
        return maxState < 10 * minState;
    }
}
