/*
 * Callback for a vector animation that, once the animation ends, sets a progress indicator's
 * visibility to its h field unless its g field is true.
 */
package app.print;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class IndicatorAnimationCallback extends Animatable2Compat.AnimationCallback {

    public final com.google.android.material.progressindicator.BaseProgressIndicator indicator;

    public IndicatorAnimationCallback(com.google.android.material.progressindicator.BaseProgressIndicator aVar) {
        this.indicator = aVar;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // The base callback runs first, before the indicator's visibility changes.
        super.onAnimationEnd(drawable);
        com.google.android.material.progressindicator.BaseProgressIndicator aVar = this.indicator;
        if (!aVar.g) {
            aVar.setVisibility(aVar.h);
        }
    }
}
