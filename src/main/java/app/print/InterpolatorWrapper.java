package app.print;

import android.animation.TimeInterpolator;
import android.view.animation.Interpolator;

/**
 * Interpolator that forwards to a replaceable inner interpolator. While none is set it returns the
 * input unchanged, giving linear timing.
 */
public final class InterpolatorWrapper implements Interpolator {
    
    public Interpolator interpolator;
    
    public final float getInterpolation(float input) {
        TimeInterpolator timeInterpolator = interpolator;
        return (timeInterpolator != null) ? timeInterpolator.getInterpolation(input) : input;
    }
}
