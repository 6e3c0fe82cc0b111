/*
 * Drives the text field's end icon from animation events. With mode 0 the icon is shown when the
 * animation starts; with mode 1 it is hidden when the animation ends. Every other combination of
 * mode and event falls back to the adapter's empty default.
 */
package app.print;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * end icon动画监听
 */
public final class EndIconAnimListener extends AnimatorListenerAdapter {
    public final int mode;
    public final ClearTextEndIconDelegate owner;

    public EndIconAnimListener(ClearTextEndIconDelegate owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 1:
                owner.inputLayout.setEndIconVisible(false);
                break;
            default:
                super.onAnimationEnd(animation);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:
                owner.inputLayout.setEndIconVisible(true);
                break;
            default:
                super.onAnimationStart(animation);
                break;
        }
    }
}
