/*
 * Passes each frame of a float-valued ValueAnimator to one of three targets, chosen by mode. Mode
 * 0 sets the alpha of a bottom sheet's shape drawable, mode 1 sets the alpha of an AlphaTarget's
 * drawable, and any other mode hands the value to a text input layout's member. The target is cast
 * according to mode, so the mode given to the constructor must match the target's type.
 */
package app.print;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

public final class AnimatedUpdateListener implements ValueAnimator.AnimatorUpdateListener{
    public final int mode;
    public final Object target;
    public AnimatedUpdateListener(Object target , int mode){
        this.mode = mode;
        this.target = target;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (mode){
            case 0:
                float nowAlpha = (float) animation.getAnimatedValue();
                ShapeDrawableBase shapeDrawable = ((BottomSheetBehavior) target).i;
                if (shapeDrawable != null) {
                    ShapeState shapeAppearanceModel = shapeDrawable.state;
                    // Only a changed alpha marks the drawable dirty and invalidates it, so frames
                    // that repeat the same value cause no redraw.
                    if (shapeAppearanceModel.alpha != nowAlpha) {
                        shapeAppearanceModel.alpha = nowAlpha;
                        shapeDrawable.dirty = true;
                        shapeDrawable.invalidateSelf();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((AlphaTarget)target).drawable.setAlpha((float) animation.getAnimatedValue());
                return;
            default:
                ((TextInputLayout) target).E0.i((float) animation.getAnimatedValue());
        }
    }
}
