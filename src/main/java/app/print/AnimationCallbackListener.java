/*
 * Adapts an Animator listener to the drawable's Animatable2Compat callbacks. The eventType value
 * picks which event is forwarded: 0 for start and 1 for end. Any other value only runs the default
 * adapter behaviour. The drawable's callbacks list and suppressed flag are read on each event, so
 * registering a callback or setting suppressed takes effect from the next event.
 */
package app.print;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import java.util.ArrayList;
import java.util.Iterator;

public final class AnimationCallbackListener extends AnimatorListenerAdapter {
    public final BaseDrawable drawable;
    public final int eventType;

    public AnimationCallbackListener(BaseDrawable target, int i) {
        this.eventType = i;
        this.drawable = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.eventType) {
            case 1:
                super.onAnimationEnd(animator);
                BaseDrawable target = this.drawable;
                // The drawable's own end handling runs before any registered callback hears of the
                // end.
                BaseDrawable.handleAnimationEnd(target);
                ArrayList<Animatable2Compat.AnimationCallback> arrayList = target.callbacks;
                // A null list or a suppressed drawable means the event goes no further once super
                // has run.
                if (arrayList != null && !target.suppressed) {
                    Iterator<Animatable2Compat.AnimationCallback> it = arrayList.iterator();
                    while (it.hasNext()) {
                        it.next().onAnimationEnd(target);
                    }
                    return;
                }
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.eventType) {
            case 0:
                super.onAnimationStart(animator);
                BaseDrawable target = this.drawable;
                ArrayList<Animatable2Compat.AnimationCallback> arrayList = target.callbacks;
                // Start gets the same null and suppressed check as end, but has no drawable-side
                // handling.
                if (arrayList != null && !target.suppressed) {
                    Iterator<Animatable2Compat.AnimationCallback> it = arrayList.iterator();
                    while (it.hasNext()) {
                        it.next().onAnimationStart(target);
                    }
                    return;
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
