/*
 * Abstract holder of a two-float point array, a one-int location array and an owning TouchTarget.
 */
package app.print;

public abstract class TouchPoint {
    public final float[] point = new float[2];
    public final int[] location = new int[1];
    public TouchTarget owner;
}
