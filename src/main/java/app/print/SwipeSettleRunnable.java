/*
 * Drives the settle animation of a view released under SwipeDismissBehavior. Each run advances the
 * drag helper one step and reposts itself for the next animation frame. When settling ends, it
 * calls the listener's onDismiss if dismissOnSettle is set.
 */
package app.print;

import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeSettleRunnable implements Runnable {
    public final SwipeDismissBehavior swipeBehavior;
    public final View targetView;
    public final boolean dismissOnSettle;

    public SwipeSettleRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean b) {
        this.swipeBehavior = swipeDismissBehavior;
        this.targetView = view;
        this.dismissOnSettle = b;
    }

    @Override
    public final void run() {
        SwipeDismissBehavior swipeDismissBehavior = this.swipeBehavior;
        // A missing drag helper counts as finished settling.
        if (swipeDismissBehavior.viewDragHelper == null || !swipeDismissBehavior.viewDragHelper.continueSettling(true)) {
            if (this.dismissOnSettle && swipeDismissBehavior.getListener() != null) {
                swipeDismissBehavior.getListener().onDismiss(this.targetView);
            }
            return;
        }
        ViewCompat.postOnAnimation(this.targetView, this);
    }
}
