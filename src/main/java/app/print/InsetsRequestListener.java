/*
 * On the first attach of a view to a window, this listener removes itself so it runs only once,
 * then requests that insets be re-applied to that view.
 */
package app.print;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class InsetsRequestListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(v);
    }

    @Override
    public void onViewDetachedFromWindow(View v) { //do nothing
    }
}
