/*
 * When the watched drawable's animation ends, switches the stored progress indicator to
 * determinate mode and reapplies its progress value.
 */
package app.print;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class IndicatorAnimationListener extends Animatable2Compat.AnimationCallback {

    public final com.google.android.material.progressindicator.BaseProgressIndicator indicator;

    public IndicatorAnimationListener(com.google.android.material.progressindicator.BaseProgressIndicator indicator) {
        this.indicator = indicator;
    }

    @Override // androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback
    public final void onAnimationEnd(Drawable drawable) {
        com.google.android.material.progressindicator.BaseProgressIndicator indicator = this.indicator;
        indicator.setIndeterminate(false);
        indicator.setProgress(0);
        // Progress goes to 0 first and then to indicator.c, so the value moves even when it
        // already equals indicator.c, unless that value is 0.
        indicator.setProgress(indicator.c);
    }
}
