package app.print;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public final class IndicatorAnimationListener extends Animatable2Compat.AnimationCallback {

    public final com.google.android.material.progressindicator.a indicator;

    public IndicatorAnimationListener(com.google.android.material.progressindicator.a indicator) {
        this.indicator = indicator;
    }

    @Override // androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback
    public final void onAnimationEnd(Drawable drawable) {
        com.google.android.material.progressindicator.a indicator = this.indicator;
        indicator.setIndeterminate(false);
        indicator.a(0);
        indicator.a(indicator.c);
    }
}
