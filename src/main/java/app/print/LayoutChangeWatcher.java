package app.print;

import android.view.View;

/**
 * Refits an ImmersionBar's content to the system bars when the decor view's size changes.
 */
public final class LayoutChangeWatcher implements View.OnLayoutChangeListener {
    public final com.gyf.immersionbar.a bar;

    public LayoutChangeWatcher(com.gyf.immersionbar.a bar) {
        this.bar = bar;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            bar.e();
        }
    }
}
