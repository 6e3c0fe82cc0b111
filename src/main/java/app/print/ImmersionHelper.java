/*
 * Ties an immersion-bar delegate to one host, which can be an Activity or a Fragment or
 * DialogFragment of either the AndroidX or the platform kind, and drives the delegate through its
 * lifecycle. The constructor picks the delegate constructor by host type and links the delegate
 * back to this helper through its s field. ready() and applyImmersion() call into the delegate and
 * then call scheduleBarUpdate, which posts one of two runnables on the window's decor view. The
 * ready, barVisible and keyboardState fields are shared between these calls, and scheduleBarUpdate
 * posts nothing until ready() has set ready. destroy() undoes this setup, clears listeners and
 * maps, and drops the delegate, so later calls do no delegate work.
 */
package app.print;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.OSUtils;
import com.gyf.immersionbar.OnNavigationBarListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class ImmersionHelper {

    // 沉浸式
    public com.gyf.immersionbar.a barDelegate = null;

    /**
     * Posted with a plain View.post when barVisible is false; it is removed before every new post
     * and in destroy.
     */
    public final BarUpdateRunnable postRunnable = new BarUpdateRunnable(this, 0);

    /**
     * Posted for the next animation frame through ViewCompat.postOnAnimation when barVisible is
     * true.
     */
    public final BarUpdateRunnable animRunnable = new BarUpdateRunnable(this, 1);

    /**
     * Set by ready() and cleared by destroy(); scheduleBarUpdate posts nothing while it is false.
     */
    public boolean ready;

    public boolean barVisible;

    /**
     * Last non-null keyboard flag passed to scheduleBarUpdate; null means none has been given
     * since creation or since destroy.
     */
    public Boolean keyboardState;

    /**
     * Cleared to null by destroy(); nothing else in this class reads or writes it.
     */
    public BarProperties config = null;

    /**
     * Any host that is not one of the listed types leaves barDelegate null, so every later method
     * skips its delegate work.
     */
    public ImmersionHelper(Object obj) {
        if (obj instanceof Activity) {
            if (barDelegate == null) {
                barDelegate = new com.gyf.immersionbar.a((Activity) obj);
            }
        } else if (obj instanceof Fragment) {
            if (barDelegate == null) {
                // DialogFragment is tested before plain Fragment because a DialogFragment is also
                // a Fragment and needs the dialog constructor overload.
                if (obj instanceof DialogFragment) {
                    barDelegate = new com.gyf.immersionbar.a((DialogFragment) obj);
                } else {
                    barDelegate = new com.gyf.immersionbar.a((Fragment) obj);
                }
            }
        } else if (obj instanceof android.app.Fragment) {
            if (barDelegate == null) {
                if (obj instanceof android.app.DialogFragment) {
                    barDelegate = new com.gyf.immersionbar.a((android.app.DialogFragment) obj);
                } else {
                    barDelegate = new com.gyf.immersionbar.a((android.app.Fragment) obj);
                }
            }
        }
        if (barDelegate != null) {
            // Back reference from the delegate to this helper; destroy sets it to null again.
            barDelegate.s = this;
        }
    }

    public final void applyImmersion() {
        com.gyf.immersionbar.a delegate = barDelegate;
        if (delegate != null) {
            // Delegate calls run only when its b, e and j fields are all set, but the update is
            // scheduled whenever a delegate exists.
            if (delegate.b != null && delegate.e != null && delegate.j != null) {
                delegate.x();
                // On EMUI 3.x the branch depends on the delegate's C and h flags and on
                // navigationBarWithKitkatEnable. On other systems t() follows e() only if a view
                // with immersionNavigationBarViewId exists under e.
                if (!OSUtils.isEMUI3_x()) {
                    delegate.e();
                    if (delegate.e.findViewById(ImmersionBarIds.immersionNavigationBarViewId) != null) {
                        delegate.t();
                    }
                } else if (delegate.C && !delegate.h && delegate.j.navigationBarWithKitkatEnable) {
                    delegate.g();
                } else {
                    delegate.e();
                }
            }
            scheduleBarUpdate(null);
        }
    }

    public final void destroy() {
        // Flags are reset first so that a scheduleBarUpdate call during or after teardown posts
        // nothing.
        ready = false;
        barVisible = false;
        keyboardState = null;
        if (barDelegate != null) {
            // Pending runnables are cancelled here because the delegate's d, which supplies the
            // decor view, is set to null further down.
            View decorView = barDelegate.d.getDecorView();
            decorView.removeCallbacks(postRunnable);
            decorView.removeCallbacks(animRunnable);
        }

        config = null;
        com.gyf.immersionbar.a delegate = barDelegate;
        if (delegate != null) {
            InsetsWatcher watcher = delegate.q;
            if (watcher != null) {
                View watchedView = watcher.view;
                if (watchedView != null) {
                    // Clears the listener that matches the API level: the apply-window-insets
                    // listener from API 30 on, and the system UI visibility listener below that.
                    if (Build.VERSION.SDK_INT >= 30) {
                        watchedView.setOnApplyWindowInsetsListener(null);
                    } else {
                        watchedView.setOnSystemUiVisibilityChangeListener(null);
                    }
                    View attachedView = watcher.view;
                    // The watched view is also detached from its parent before the reference to it
                    // is dropped.
                    watcher.parent.removeView(attachedView);
                    watcher.view = null;
                }
                watcher.listener = null;
                watcher.callback = null;
                delegate.q = null;
            }
            View contentView = delegate.f;
            if (contentView != null) {
                // The delegate itself is passed as a Runnable to removeCallbacks on f and e, which
                // cancels any pending run of it on those views.
                contentView.removeCallbacks(delegate);
            }
            View rootView = delegate.e;
            if (rootView != null) {
                rootView.removeCallbacks(delegate);
                LayoutChangeWatcher layoutWatcher = delegate.r;
                if (layoutWatcher != null) {
                    delegate.e.removeOnLayoutChangeListener(layoutWatcher);
                }
            }
            delegate.r = null;
            int registryState = ListenerRegistry.state;
            ListenerRegistry registry = ListenerRegistryHolder.INSTANCE;
            // The same z listener is removed from the lists of both singleton registries; a null
            // list in either registry is skipped.
            OnNavigationBarListener changeListener = delegate.z;
            if (changeListener != null) {
                ArrayList listeners = registry.listeners;
                if (listeners != null) {
                    listeners.remove(changeListener);
                }
            }
            int observerState = ObserverRegistry.state;
            ObserverRegistry observerRegistry = ObserverRegistryHolder.INSTANCE;
            if (changeListener != null) {
                ArrayList observers = observerRegistry.listeners;
                if (observers != null) {
                    observers.remove(changeListener);
                }
            }
            // When the i flag is set and the g bar's params enable keyboard handling, x(), q() and
            // c() are called on g before g is dropped.
            if (delegate.i) {
                com.gyf.immersionbar.a parentBar = delegate.g;
                if (parentBar != null) {
                    BarParams parentParams = parentBar.j;
                    if (parentParams != null && parentBar.C && parentParams.keyboardEnable) {
                        parentBar.x();
                        delegate.g.q();
                        delegate.g.c();
                    }
                }
            }
            BarParams params = delegate.j;
            if (params != null) {
                params.barListener = null;
                HashMap viewMap = params.viewMap;
                if (viewMap != null) {
                    viewMap.clear();
                }
            }
            // Child params in A get the same listener and view-map clearing as j, with null values
            // skipped, and then A is emptied.
            HashMap map = delegate.A;
            for (BarParams childParams : (Collection<BarParams>) map.values()) {
                if (childParams != null) {
                    childParams.barListener = null;
                    HashMap viewMap = childParams.viewMap;
                    if (viewMap != null) {
                        viewMap.clear();
                    }
                }
            }
            map.clear();
            // Every view, params and host reference is set to null and the t, u, v and w
            // collections are emptied, so the delegate keeps nothing after teardown.
            delegate.j = null;
            delegate.p = null;
            delegate.d = null;
            delegate.e = null;
            delegate.f = null;
            delegate.g = null;
            delegate.c = null;
            delegate.b = null;
            delegate.t.clear();
            delegate.u.clear();
            delegate.v.clear();
            delegate.w.clear();
            delegate.s = null;
            delegate.C = false;
            barDelegate = null;
        }
    }

    /**
     * barVisible is true only on API 35 or later, with params present and a barHide other than 4.
     * Otherwise updates use a plain post.
     */
    public final void ready() {
        boolean visible = true;
        ready = true;
        if (barDelegate != null) {
            BarParams params;
            // Because of short-circuit order, f() is only called on API 35 and later. ready is set
            // to true even when no delegate exists.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM
                    || (params = barDelegate.f()) == null || params.barHide == 4) {
                visible = false;
            }
            barVisible = visible;
            com.gyf.immersionbar.a delegate = barDelegate;
            if (delegate.b != null && delegate.j != null) {
                delegate.x();
                // Runs only when h is false and C is true. EMUI 3.x with
                // navigationBarWithEMUI3Enable calls g(); otherwise q() is called unless barHide
                // is 4, so barHide 4 on another system calls neither.
                if (!delegate.h && delegate.C) {
                    if (OSUtils.isEMUI3_x() && delegate.j.navigationBarWithEMUI3Enable) {
                        delegate.g();
                    } else if (delegate.j.barHide != 4) {
                        delegate.q();
                    }
                }
            }
            scheduleBarUpdate(null);
        }
    }

    /**
     * A null keyboardEnabled keeps the stored keyboardState, so applyImmersion and ready pass null
     * to reschedule without changing it.
     */
    public final void scheduleBarUpdate(Boolean keyboardEnabled) {

        com.gyf.immersionbar.a barDelegate1 = barDelegate;
        // Nothing is posted before ready(), after destroy(), or while the delegate's C is false.
        if (ready && barDelegate1 != null && barDelegate1.C) {
            if (keyboardEnabled != null) {
                keyboardState = keyboardEnabled;
            }

            View decorView = barDelegate1.d.getDecorView();
            // Removing both runnables first merges repeated calls into a single pending update,
            // whichever way it was posted.
            decorView.removeCallbacks(postRunnable);
            decorView.removeCallbacks(animRunnable);

            if (barVisible) {
                ViewCompat.postOnAnimation(decorView, animRunnable);
            } else {
                decorView.post(postRunnable);
            }
        }

    }
}
