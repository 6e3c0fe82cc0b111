/*
 * Forwards fragment lifecycle events to an ImmersionHelper. Resume calls ready, a configuration
 * change reapplies immersion, pause clears the helper's state flags and removes its two pending
 * runnables from the decor view, and destroying the view destroys the helper and drops it.
 */
package app.print;

import android.app.Fragment;
import android.content.res.Configuration;
import android.view.View;

public final class ImmersionBarFragment extends Fragment {
    public ImmersionHelper helper;

    public ImmersionBarFragment() {}

    public ImmersionBarFragment(int i) {}

    @Override
    public final void onPause() {
        super.onPause();
        if (helper != null) {
            helper.ready = false;
            helper.barVisible = false;
            helper.keyboardState = null;
            final com.gyf.immersionbar.a barManager = helper.barDelegate;
            if (barManager != null) {
                View view = barManager.d.getDecorView();
                // Removing both pending callbacks keeps posted work from running while the
                // fragment is paused.
                view.removeCallbacks(helper.postRunnable);
                view.removeCallbacks(helper.animRunnable);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (helper != null) helper.ready();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (helper != null) helper.applyImmersion();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (helper != null) {
            helper.destroy();
            // With helper null, every later lifecycle callback here becomes a no-op until a new
            // helper is assigned.
            helper = null;
        }
    }
}
