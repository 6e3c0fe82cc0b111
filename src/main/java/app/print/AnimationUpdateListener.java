/*
 * Animation update callback for ClearTextEndIconDelegate's end icon: mode 0 copies each animated
 * value into the icon's alpha (fading), any other mode copies it into both X and Y scale (uniform
 * zoom).
 */
package app.print;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Selects the property: 0 sets alpha, every other value sets scale.
     */
    public final int mode;
    public final ClearTextEndIconDelegate owner;

    public AnimationUpdateListener(ClearTextEndIconDelegate clearTextEndIconDelegate, int i) {
        this.mode = i;
        this.owner = clearTextEndIconDelegate;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ClearTextEndIconDelegate clearTextEndIconDelegate = this.owner;
        switch (this.mode) {
            case 0:
                // getAnimatedValue is cast to Float, so the animator must produce float values,
                // for example one made with ValueAnimator.ofFloat(0f, 1f).
                clearTextEndIconDelegate.endIconView.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            default:
                // One value drives both axes, so the icon keeps its proportions; 0.5 halves its
                // width and height together.
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                clearTextEndIconDelegate.endIconView.setScaleX(floatValue);
                clearTextEndIconDelegate.endIconView.setScaleY(floatValue);
                return;
        }
    }
}
