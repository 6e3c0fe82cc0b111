/*
 * Holds one property's animation timing. Two specs are equal when all their numbers match and
 * their interpolators are of the same class.
 */
package app.print;

import android.animation.TimeInterpolator;

/**
 * Timing of one animated property: start delay and duration in ms, interpolator, and how it
 * repeats (repeatCount, repeatMode as in ValueAnimator).
 */
public final class TimingSpec {
    public long delay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimingSpec)) {
            return false;
        }
        TimingSpec that = (TimingSpec) o;
        // Interpolators are compared only by class, so two of one class with different settings
        // still count as equal. hashCode also uses the class, so it agrees with equals.
        return delay == that.delay && duration == that.duration && repeatCount == that.repeatCount
                && repeatMode == that.repeatMode && interpolator.getClass().equals(that.interpolator.getClass());
    }

    @Override
    public int hashCode() {
        int result = (int) (delay ^ (delay >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + interpolator.getClass().hashCode();
        result = 31 * result + repeatCount;
        return 31 * result + repeatMode;
    }

    @Override
    public String toString() {
        // The identity hash tells apart specs that compare equal.
        return "\n" + getClass().getName() + '{' + Integer.toHexString(System.identityHashCode(this))
                + " delay: " + delay + " duration: " + duration + " interpolator: " + interpolator.getClass()
                + " repeatCount: " + repeatCount + " repeatMode: " + repeatMode + "}\n";
    }
}
