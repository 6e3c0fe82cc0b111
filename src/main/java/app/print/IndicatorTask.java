/*
 * Runnable that shows or hides a Material progress indicator, picked by the action fixed at
 * construction: 0 shows it and any other value hides it. Hiding first tells the current drawable
 * to go invisible, then hides the view only if neither of its two drawables still reports visible.
 */
package app.print;

import android.os.SystemClock;

public final class IndicatorTask implements Runnable {

    public final int action;
    public final com.google.android.material.progressindicator.BaseProgressIndicator indicator;

    public IndicatorTask(com.google.android.material.progressindicator.BaseProgressIndicator indicator, int action) {
        this.action = action;
        this.indicator = indicator;
    }

    @Override
    public final void run() {
        com.google.android.material.progressindicator.BaseProgressIndicator indicator;
        switch (action) {
            case 0:
                indicator = this.indicator;
                if (indicator.e > 0) {
                    SystemClock.uptimeMillis();
                }
                // 0 is View.VISIBLE.
                indicator.setVisibility(0);
                break;
            default:
                indicator = this.indicator;
                BaseDrawable delegate = (BaseDrawable) indicator.getCurrentDrawable();
                boolean anyVisible = false;
                delegate.setVisible(false, false, true);
                // Either the progress or the indeterminate drawable still being visible keeps the
                // view shown; a null drawable counts as not visible.
                if ((indicator.getProgressDrawable() != null && indicator.getProgressDrawable().isVisible()) || (indicator.getIndeterminateDrawable() != null && indicator.getIndeterminateDrawable().isVisible())) {
                    anyVisible = true;
                }
                if (!anyVisible) {
                    // 4 is View.INVISIBLE, which keeps the view's layout space, unlike GONE.
                    indicator.setVisibility(4);
                }
                break;


        }
    }
}
