/*
 * Draws a progress indicator whose filled length follows the drawable level through a spring
 * animation. onLevelChange starts the spring from the current fill toward the new level, or snaps
 * the fill when system animations are off. updateVisibility refreshes that choice from the
 * animator duration scale. draw hands the canvas to the IndicatorDrawer, which draws the track and
 * a fill from 0 to currentLevel.
 */
package app.print;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.provider.Settings;

import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;

public final class SpringProgressDrawable extends BaseDrawable {
    public final IndicatorDrawer spec;
    public boolean animationDisabled = false;
    /**
     * Fill fraction from 0 to 1, equal to the level divided by 10000. The spring works in level
     * units, so the value is scaled by 10000 when the spring starts.
     */
    public float currentLevel;
    public final SpringForce spring;
    public final SpringAnimation springAnimation;
    public static final ScaledFloatProperty indicatorLevelProperty = new ScaledFloatProperty("indicatorLevel");

    public SpringProgressDrawable(Context context, BaseProgressIndicatorSpec progressState, IndicatorDrawer indicatorDrawer) {
        super(context, progressState);
        this.spec = indicatorDrawer;
        indicatorDrawer.drawable = this;
        this.spring = new SpringForce();
        // A damping ratio of 1 is critical damping, so the fill settles without overshoot.
        this.spring.setDampingRatio(1.0f);
        this.spring.setStiffness(50.0f);
        this.springAnimation = new SpringAnimation(this, indicatorLevelProperty);
        this.springAnimation.setSpring(this.spring);
        // The grow fraction is forced to 1, so the indicator is drawn at full size.
        if (this.growFraction != 1.0f) {
            this.growFraction = 1.0f;
            invalidateSelf();
        }
    }

    @Override
    public final boolean updateVisibility(boolean visible, boolean restart, boolean animate) {
        boolean result = super.updateVisibility(visible, restart, animate);
        ContentResolver contentResolver = this.context.getContentResolver();
        float durationScale = Settings.Global.getFloat(contentResolver, "animator_duration_scale", 1.0f);
        // A scale of 0 means animations are off, so level changes snap. Otherwise the stiffness is
        // divided by the scale: scale 2 gives 25, a slower spring, and scale 0.5 gives 100.
        if (durationScale == 0.0f) {
            this.animationDisabled = true;
        } else {
            this.animationDisabled = false;
            this.spring.setStiffness(50.0f / durationScale);
        }
        return result;
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = new Rect();
        // Nothing is drawn when the bounds are empty, the drawable is hidden or the clip is empty.
        if (!getBounds().isEmpty() && isVisible() && canvas.getClipBounds(rect)) {
            canvas.save();
            IndicatorDrawer indicatorDrawer = this.spec;
            float fraction = getGrowFraction();
            indicatorDrawer.adjustCanvas(canvas, fraction);
            this.spec.drawTrack(canvas, this.paint);
            this.spec.fillIndicator(canvas, this.paint, 0.0f, this.currentLevel, ColorUtils2.compositeWithAlpha(this.baseSpec.indicatorColors[0], this.totalAlpha));
            canvas.restore();
        }
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.spec.getPreferredSize();
    }

    @Override
    public final int getIntrinsicWidth() {
        return this.spec.getPreferredSize();
    }

    @Override
    public final void jumpToCurrentState() {
        this.springAnimation.cancel();
        // A level of 2500, for example, becomes a fill of 0.25 at once.
        this.currentLevel = ((float) getLevel()) / 10000.0f;
        invalidateSelf();
    }

    @Override
    public final boolean onLevelChange(int level) {
        if (this.animationDisabled) {
            this.springAnimation.cancel();
            this.currentLevel = ((float) level) / 10000.0f;
            invalidateSelf();
        } else {
            this.springAnimation.setStartValue(this.currentLevel * 10000.0f);
            this.springAnimation.animateToFinalPosition((float) level);
        }
        return true;
    }
}
