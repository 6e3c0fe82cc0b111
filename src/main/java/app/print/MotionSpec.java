/*
 * Builds a per-property animation description from an animator resource. loadSpec inflates the
 * resource, flattens an AnimatorSet to its direct children or wraps a single animator in a list,
 * and hands the list to fromAnimators. fromAnimators stores each ObjectAnimator's value holders in
 * values, and its delay, duration, mapped interpolator and repeat settings as a TimingSpec in
 * timings. Both maps are keyed by property name, so a later animator for the same property
 * replaces an earlier one. Equality, hashing and toString use only timings.
 */
package app.print;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Log;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.collection.SimpleArrayMap;

import com.google.android.material.animation.AnimationUtils;

import java.util.ArrayList;

public final class MotionSpec {
    /**
     * Property name to TimingSpec; the only map that equals, hashCode and toString read.
     */
    public final SimpleArrayMap timings = new SimpleArrayMap();
    /**
     * Property name to that animator's PropertyValuesHolder array.
     */
    public final SimpleArrayMap values = new SimpleArrayMap();

    /**
     * Returns null when inflation gives null or anything in the try throws, including the
     * IllegalArgumentException from fromAnimators; the ID is logged in hex, e.g. 17 is logged as
     * #0x11.
     */
    public static MotionSpec loadSpec(final Context context, final int n) {
        try {
            final Animator loadAnimator = AnimatorInflater.loadAnimator(context, n);
            if (loadAnimator instanceof AnimatorSet) {
                // Only the set's direct children are taken, so a nested AnimatorSet among them
                // fails the ObjectAnimator check.
                return fromAnimators(((AnimatorSet) loadAnimator).getChildAnimations());
            }
            if (loadAnimator != null) {
                final ArrayList list = new ArrayList();
                list.add(loadAnimator);
                return fromAnimators(list);
            }
            return null;
        } catch (Exception ex) {
            Log.w("MotionSpec", "Can't load animation resource ID #0x" + Integer.toHexString(n), ex);
            return null;
        }
    }

    public static MotionSpec fromAnimators(final ArrayList list) {
        final MotionSpec motionSpec = new MotionSpec();
        for (int i = 0; i < list.size(); ++i) {
            final Animator animator = (Animator) list.get(i);
            // The first non-ObjectAnimator aborts the whole list, so no partly built spec is
            // returned.
            if (!(animator instanceof ObjectAnimator)) {
                throw new IllegalArgumentException("Animator must be an ObjectAnimator: " + animator);
            }
            final ObjectAnimator objectAnimator = (ObjectAnimator) animator;
            String propertyName = objectAnimator.getPropertyName();
            final PropertyValuesHolder[] values = objectAnimator.getValues();
            motionSpec.values.put(propertyName, values);
            propertyName = objectAnimator.getPropertyName();
            final long startDelay = objectAnimator.getStartDelay();
            final long duration = objectAnimator.getDuration();
            final TimeInterpolator timeInterpolator = objectAnimator.getInterpolator();
            TimeInterpolator timeInterpolator2;
            // Null and AccelerateDecelerate both map to Material's shared fast-out-slow-in
            // instance. Accelerate maps to fast-out-linear-in and Decelerate to linear-out-slow-in,
            // and any other interpolator is kept as is.
            if (!(timeInterpolator instanceof AccelerateDecelerateInterpolator) && timeInterpolator != null) {
                if (timeInterpolator instanceof AccelerateInterpolator) {
                    timeInterpolator2 = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;
                } else {
                    timeInterpolator2 = timeInterpolator;
                    if (timeInterpolator instanceof DecelerateInterpolator) {
                        timeInterpolator2 = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR;
                    }
                }
            } else {
                timeInterpolator2 = AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR;
            }
            final TimingSpec timingSpec = new TimingSpec();
            timingSpec.repeatCount = 0;
            timingSpec.repeatMode = 1;
            timingSpec.delay = startDelay;
            timingSpec.duration = duration;
            timingSpec.interpolator = timeInterpolator2;
            timingSpec.repeatCount = objectAnimator.getRepeatCount();
            timingSpec.repeatMode = objectAnimator.getRepeatMode();
            motionSpec.timings.put(propertyName, timingSpec);
        }
        return motionSpec;
    }

    @Override
    public final boolean equals(final Object o) {
        // values is not compared, so two specs with equal timings are equal even when their value
        // holders differ.
        return this == o || o instanceof MotionSpec && this.timings.equals(((MotionSpec) o).timings);
    }

    @Override
    public final int hashCode() {
        return this.timings.hashCode();
    }

    @Override
    public final String toString() {
        // The identity hash in hex tells apart instances that print the same timings.
        return "\n" + MotionSpec.class.getName() + '{' + Integer.toHexString(System.identityHashCode(this)) + " timings: " + this.timings + "}\n";
    }
}
