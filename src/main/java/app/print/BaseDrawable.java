/*
 * Drives a progress indicator's grow-in and shrink-out around the Drawable visibility flag. A
 * setVisible call reads the system animator duration scale and passes on to updateVisibility. That
 * method builds both animators on its first call, picks one, and then either ends it at once with
 * callbacks suppressed or starts or resumes it. Each animation frame writes growFraction and
 * invalidates the drawable. start and stop switch visibility without animating. The callback list
 * exists only while it holds at least one entry.
 */
package app.print;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.provider.Settings;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;

import java.util.ArrayList;

/**
 * A progress indicator drawable that grows in when shown and shrinks out when hidden: growFraction
 * runs from 0 to 1 over 500 ms on show and back on hide, as the spec's show and hide behaviours
 * allow. Registered callbacks hear when the show starts and the hide ends, unless suppressed.
 */
public abstract class BaseDrawable extends Drawable implements Animatable2Compat {
    public static final int GROW_DURATION = 500;
    public final Context context;
    public final BaseProgressIndicatorSpec baseSpec;
    public final Paint paint = new Paint();
    public int totalAlpha;
    /**
     * Runs from 0 (nothing drawn) to 1 (full size); only the animators' update listener changes
     * it.
     */
    public float growFraction;
    public ArrayList<Animatable2Compat.AnimationCallback> callbacks;
    /**
     * True only while endWithoutCallbacks forces an animator to its end.
     */
    public boolean suppressed;
    public ValueAnimator showAnimator;
    public ValueAnimator hideAnimator;

    public BaseDrawable(Context context, BaseProgressIndicatorSpec baseSpec) {
        this.context = context;
        this.baseSpec = baseSpec;
        // Starts fully opaque, so totalAlpha is 255 before any caller sets it.
        setAlpha(255);
    }

    /**
     * Run when the hide animation ends: only then is the drawable really made invisible.
     */
    public static void handleAnimationEnd(BaseDrawable drawable) {
        drawable.hideNow();
    }

    private void hideNow() {
        // Calls the Drawable implementation directly, because the overridden setVisible would
        // re-enter updateVisibility and possibly start the hide animation again.
        super.setVisible(false, false);
    }

    private ValueAnimator growAnimator(float from, float to, int eventType) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(GROW_DURATION);
        animator.addUpdateListener(update -> {
            float fraction = (Float) update.getAnimatedValue();
            // Skips the repaint when a frame repeats the current value.
            if (growFraction != fraction) {
                growFraction = fraction;
                invalidateSelf();
            }
        });
        animator.addListener(new AnimationCallbackListener(this, eventType));
        return animator;
    }

    /**
     * 1 (full size) when the spec animates neither showing nor hiding.
     */
    public float getGrowFraction() {
        if (!baseSpec.isShowAnimationEnabled() && !baseSpec.isHideAnimationEnabled()) {
            return 1.0f;
        }
        return growFraction;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        return setVisible(visible, restart, true);
    }

    /**
     * Animates only while the system animator duration scale is above 0.
     */
    public boolean setVisible(boolean visible, boolean restart, boolean animate) {
        // The setting defaults to 1.0 when absent; a scale of 0 means system animations are off,
        // so the change is applied without animating.
        float durationScale = Settings.Global.getFloat(context.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f);
        return updateVisibility(visible, restart, animate && durationScale > 0.0f);
    }

    /**
     * Shows or hides the drawable; returns whether its visibility changed. A hide with animation
     * keeps the drawable visible until the animation ends.
     */
    public boolean updateVisibility(boolean visible, boolean restart, boolean animate) {
        // Both animators are made together, with event type 0 for show and 1 for hide, so
        // hideAnimator is never null once showAnimator exists.
        if (showAnimator == null) {
            showAnimator = growAnimator(0.0f, 1.0f, 0);
            hideAnimator = growAnimator(1.0f, 0.0f, 1);
        }
        // Hiding a drawable that is already invisible does nothing. Showing a visible one
        // continues, so its animation can still restart.
        if (!isVisible() && !visible) {
            return false;
        }
        ValueAnimator animator = visible ? showAnimator : hideAnimator;
        if (!animate) {
            // end() jumps growFraction to the final value (1 for show, 0 for hide), so the
            // drawable is drawn at once at that size.
            endWithoutCallbacks(animator);
            return super.setVisible(visible, false);
        }
        // A call in the same direction while that animation runs reports no change and leaves it
        // alone.
        if (animator.isRunning()) {
            return false;
        }
        // A hide reports a change but leaves the drawable visible so the shrink can be drawn. A
        // show becomes visible before its first frame.
        boolean changed = !visible || super.setVisible(visible, false);
        boolean specAnimates = visible ? baseSpec.isShowAnimationEnabled() : baseSpec.isHideAnimationEnabled();
        if (!specAnimates) {
            endWithoutCallbacks(animator);
            return changed;
        }
        // Example: a show that was paused halfway resumes from 0.5 unless restart is set, which
        // starts again from 0.
        if (restart || !animator.isPaused()) {
            animator.start();
        } else {
            animator.resume();
        }
        return changed;
    }

    private void endWithoutCallbacks(ValueAnimator animator) {
        // Restoring the earlier flag keeps an outer suppression in force.
        boolean wasSuppressed = suppressed;
        suppressed = true;
        animator.end();
        suppressed = wasSuppressed;
    }

    @Override
    public void start() {
        updateVisibility(true, true, false);
    }

    @Override
    public void stop() {
        updateVisibility(false, true, false);
    }

    @Override
    public boolean isRunning() {
        // The null checks cover calls made before the first visibility change.
        return (showAnimator != null && showAnimator.isRunning()) || (hideAnimator != null && hideAnimator.isRunning());
    }

    @Override
    public void registerAnimationCallback(Animatable2Compat.AnimationCallback callback) {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        // Registering the same callback twice keeps one entry, so it is notified once.
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public boolean unregisterAnimationCallback(Animatable2Compat.AnimationCallback callback) {
        if (callbacks != null && callbacks.contains(callback)) {
            callbacks.remove(callback);
            if (callbacks.isEmpty()) {
                // Dropped back to null, so null means no callbacks.
                callbacks = null;
            }
            return true;
        }
        return false;
    }

    @Override
    public void clearAnimationCallbacks() {
        if (callbacks != null) {
            callbacks.clear();
            callbacks = null;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        totalAlpha = alpha;
        // Stored only, not applied to paint; getAlpha returns this value.
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return totalAlpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
