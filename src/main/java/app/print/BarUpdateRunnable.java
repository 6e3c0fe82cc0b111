/*
 * Runs one of two jobs picked by type. Type 0 measures the window's bars (orientation, rotation,
 * notch, navigation mode, visibility and sizes) and compares them with the snapshot in
 * holder.config. If anything differs, it stores a new snapshot, notifies bar listeners and pushes
 * status-bar and navigation-bar changes to the registered entries. Any other type reposts the
 * holder's postRunnable on the decor view for the next animation frame. Both paths do nothing
 * unless the holder is ready and its delegate exists with C set.
 */
package app.print;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import com.gyf.immersionbar.NotchUtils;

import java.util.concurrent.CopyOnWriteArraySet;

public final class BarUpdateRunnable implements Runnable {
    /**
     * 0 selects the refresh pass in run(); every other value selects the repost path.
     */
    public final int type;
    public final ImmersionHelper holder;

    public BarUpdateRunnable(ImmersionHelper helper, int type) {
        this.type = type;
        this.holder = helper;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ImmersionHelper holder = this.holder;
                com.gyf.immersionbar.a immersionManager = holder.barDelegate;
                if (holder.ready && immersionManager != null && immersionManager.C) {
                    // The keyboard state is handed to SystemBarInsets once and then cleared, so a
                    // later pass measures without it unless it is set again.
                    Boolean keyboardState = holder.keyboardState;
                    holder.keyboardState = null;
                    BarProperties barProperties = holder.config;
                    Window window2 = immersionManager.d;
                    Context context = window2.getContext();
                    // 1 is Configuration.ORIENTATION_PORTRAIT; the rotations 1 and 3 below are
                    // Surface.ROTATION_90 and ROTATION_270.
                    boolean isPortrait = context.getResources().getConfiguration().orientation == 1;
                    int displayRotation = window2.getWindowManager().getDefaultDisplay().getRotation();
                    boolean isLandscapeLeft = displayRotation == 1;
                    boolean isLandscapeRight = displayRotation == 3;
                    SystemBarInsets systemBarInsets = new SystemBarInsets(window2, keyboardState);
                    int statusBarHeightIgnoringVisibility = systemBarInsets.statusBarHeight;
                    boolean isStatusBarVisible = systemBarInsets.statusBarVisible;
                    // A hidden status bar counts as height 0 here, while the ignoring-visibility
                    // figure keeps the measured height; the snapshot tracks both.
                    int statusBarHeight = isStatusBarVisible ? statusBarHeightIgnoringVisibility : 0;
                    BarState barState = BarStateUtil.getBarState(context);
                    int navigationBarType = barState.navigationBarType;
                    boolean isGestureNavigation = barState.gestureNavigation;
                    boolean hasNotchScreen = NotchUtils.hasNotchScreen(window2.getDecorView());
                    // The notch height is only queried when a notch is detected; otherwise it is
                    // 0.
                    int notchHeight = hasNotchScreen ? NotchUtils.getNotchHeight(immersionManager.b) : 0;
                    boolean hasNavigationBar = systemBarInsets.hasNavBar;
                    boolean isNavigationBarVisible = systemBarInsets.navBarVisible;
                    // While barVisible is set, a pass can be skipped depending on the hide mode;
                    // once a pass goes on, the flag is cleared so later passes are not gated.
                    if (holder.barVisible) {
                        BarParams barParams = immersionManager.f();
                        // decide from the configured hide mode whether the bars need to be refreshed now
                        boolean shouldUpdate;
                        if (barParams != null) {
                            // Ordinal 0 updates only when the status bar is hidden; ordinal 1
                            // skips when a navigation bar exists and is visible; ordinal 2 skips
                            // when either bar is visible; any other ordinal, or null params,
                            // updates.
                            int barHideType = TextUtil.ordinalOf(barParams.barHide);
                            if (barHideType == 0) {
                                shouldUpdate = !isStatusBarVisible;
                            } else if (barHideType != 1
                                    ? barHideType == 2 && (isStatusBarVisible || isNavigationBarVisible)
                                    : hasNavigationBar && isNavigationBarVisible) {
                                shouldUpdate = false;
                            } else {
                                shouldUpdate = true;
                            }
                        } else {
                            shouldUpdate = true;
                        }
                        if (!shouldUpdate) {
                            return;
                        }
                        holder.barVisible = false;
                    }
                    // With no earlier snapshot this is the first pass; the flag goes into both
                    // bar-state objects.
                    boolean isFirst = barProperties == null;
                    // The insets' isTablet value is stored as navigationAtBottom, and the
                    // navigation branch below uses the same value to put the bar at the bottom
                    // instead of the end.
                    boolean isNavigationAtBottom = systemBarInsets.isTablet;
                    int navigationBarHeight = systemBarInsets.navBarHeight;
                    int navigationBarHeightIgnoringVisibility = systemBarInsets.navBarHeightIgnoringVisibility;
                    int navigationBarWidth = systemBarInsets.navBarWidth;
                    int actionBarHeight = systemBarInsets.actionBarHeight;
                    // bit mask of the properties that changed since the last pass
                    int count = 131071;
                    if (barProperties != null) {
                        // With a snapshot, start from no changes; the first test assigns 1
                        // directly, which is the same as OR-ing it into 0.
                        count = 0;
                        if (barProperties.portrait != isPortrait) {
                            count = 1;
                        }
                        if (barProperties.landscapeLeft != isLandscapeLeft) {
                            count |= 2;
                        }
                        if (barProperties.landscapeRight != isLandscapeRight) {
                            count |= 4;
                        }
                        if (barProperties.notchScreen != hasNotchScreen) {
                            count |= 8;
                        }
                        if (barProperties.hasNavigationBar != hasNavigationBar) {
                            count |= 16;
                        }
                        if (barProperties.navigationAtBottom != isNavigationAtBottom) {
                            count |= 32;
                        }
                        if (barProperties.navigationBarType != navigationBarType) {
                            count |= 64;
                        }
                        if (barProperties.gestureNavigation != isGestureNavigation) {
                            count |= 128;
                        }
                        if (barProperties.statusBarVisible != isStatusBarVisible) {
                            count |= 256;
                        }
                        if (barProperties.navigationBarVisible != isNavigationBarVisible) {
                            count |= 512;
                        }
                        if (barProperties.statusBarHeight != statusBarHeight) {
                            count |= 1024;
                        }
                        if (barProperties.statusBarHeightIgnoringVisibility != statusBarHeightIgnoringVisibility) {
                            count |= 2048;
                        }
                        if (barProperties.navigationBarHeight != navigationBarHeight) {
                            count |= 4096;
                        }
                        if (barProperties.navigationBarHeightIgnoringVisibility != navigationBarHeightIgnoringVisibility) {
                            count |= 8192;
                        }
                        if (barProperties.navigationBarWidth != navigationBarWidth) {
                            count |= 16384;
                        }
                        if (barProperties.notchHeight != notchHeight) {
                            count |= 32768;
                        }
                        if (barProperties.actionBarHeight != actionBarHeight) {
                            count |= 65536;
                        }
                    }
                    // Status-bar mask: 1 visibility, 2 height, 4 height ignoring visibility.
                    // Example: hiding a 24px bar sets 256 and 1024 (height 24 to 0) but not 2048,
                    // so statusBarChanges = 3.
                    int statusBarChanges = (count & 256) != 0 ? 1 : 0;
                    if ((count & 1024) != 0) {
                        statusBarChanges |= 2;
                    }
                    if ((count & 2048) != 0) {
                        statusBarChanges |= 4;
                    }
                    // Navigation mask: 1 visibility, 2 height, 4 height ignoring visibility, 8
                    // width, 16 navigation type. The orientation, rotation, notch, has-bar,
                    // at-bottom, gesture and action-bar bits feed neither mask; they only refresh
                    // the snapshot and reach bar listeners.
                    int navigationBarChanges = (count & 512) != 0 ? 1 : 0;
                    if ((count & 4096) != 0) {
                        navigationBarChanges |= 2;
                    }
                    if ((count & 8192) != 0) {
                        navigationBarChanges |= 4;
                    }
                    if ((count & 16384) != 0) {
                        navigationBarChanges |= 8;
                    }
                    if ((count & 64) != 0) {
                        navigationBarChanges |= 16;
                    }
                    // Any change replaces holder.config with a new object rather than editing the
                    // old one, and each bar listener then receives it.
                    if (count != 0) {
                        BarProperties newConfig = new BarProperties();
                        newConfig.portrait = isPortrait;
                        newConfig.landscapeLeft = isLandscapeLeft;
                        newConfig.landscapeRight = isLandscapeRight;
                        newConfig.notchScreen = hasNotchScreen;
                        newConfig.hasNavigationBar = hasNavigationBar;
                        newConfig.navigationAtBottom = isNavigationAtBottom;
                        newConfig.navigationBarType = navigationBarType;
                        newConfig.gestureNavigation = isGestureNavigation;
                        newConfig.statusBarVisible = isStatusBarVisible;
                        newConfig.navigationBarVisible = isNavigationBarVisible;
                        newConfig.statusBarHeight = statusBarHeight;
                        newConfig.statusBarHeightIgnoringVisibility = statusBarHeightIgnoringVisibility;
                        newConfig.navigationBarHeight = navigationBarHeight;
                        newConfig.navigationBarHeightIgnoringVisibility = navigationBarHeightIgnoringVisibility;
                        newConfig.navigationBarWidth = navigationBarWidth;
                        newConfig.notchHeight = notchHeight;
                        newConfig.actionBarHeight = actionBarHeight;
                        holder.config = newConfig;
                        // Iterating a CopyOnWriteArraySet walks a snapshot, so listeners
                        // registering or unregistering during the callback do not disturb this
                        // loop.
                        for (BarChangeListener listener : (CopyOnWriteArraySet<BarChangeListener>) immersionManager.t) {
                            listener.onBarChange(newConfig);
                        }
                    }
                    if (statusBarChanges != 0) {
                        StatusBarState barState2 = new StatusBarState(isStatusBarVisible, statusBarHeight, statusBarHeightIgnoringVisibility, isFirst, statusBarChanges);
                        // Each entry first gets its p field rebuilt from b. Its status-bar view is
                        // then shown through u() or set to GONE (8), and e() is called even when
                        // the view is absent.
                        for (StatusBarEntry entry : (CopyOnWriteArraySet<StatusBarEntry>) immersionManager.v) {
                            com.gyf.immersionbar.a delegate = entry.delegate;
                            delegate.p = new SystemBarInsets(delegate.b);
                            View statusBarView = delegate.e.findViewById(ImmersionBarIds.immersionStatusBarViewId);
                            if (statusBarView != null) {
                                if (barState2.visible) {
                                    delegate.u();
                                } else {
                                    statusBarView.setVisibility(8);
                                }
                            }
                            delegate.e();
                        }
                    }
                    if (navigationBarChanges != 0) {
                        ContentBarState barState3 = new ContentBarState(isNavigationBarVisible, navigationBarHeight, navigationBarHeightIgnoringVisibility, navigationBarWidth, navigationBarType, isFirst, navigationBarChanges);
                        for (BarConfigHolder configHolder : (CopyOnWriteArraySet<BarConfigHolder>) immersionManager.w) {
                            com.gyf.immersionbar.a contentController = configHolder.barConfig;
                            contentController.getClass();
                            // Entries without a navigation-bar view are skipped before p is
                            // rebuilt.
                            View rightBar = contentController.e.findViewById(ImmersionBarIds.immersionNavigationBarViewId);
                            if (rightBar == null) {
                                continue;
                            }
                            contentController.p = new SystemBarInsets(contentController.b);
                            boolean shouldShowRightBar = barState3.visible;
                            // The bar is shown only when the state says visible and l() also
                            // returns true.
                            if (shouldShowRightBar && !contentController.l()) {
                                shouldShowRightBar = false;
                            }
                            // The current paddings are the defaults, so when the bar is shown but
                            // j.i is set, the padding is left as it is.
                            int bottomPadding = contentController.f.getPaddingBottom();
                            int rightPadding = contentController.f.getPaddingRight();
                            if (shouldShowRightBar) {
                                rightBar.setVisibility(0);
                                // When the static check on the content view returns true, the bar
                                // stays visible but both paddings are zeroed.
                                if (!com.gyf.immersionbar.a.a(contentController.e.findViewById(android.R.id.content))) {
                                    if (!contentController.j.i) {
                                        FrameLayout.LayoutParams rightBarParams = (FrameLayout.LayoutParams) rightBar.getLayoutParams();
                                        // Bottom placement: 80 is Gravity.BOTTOM and the bar
                                        // height becomes navBarHeight, which is also the bottom
                                        // padding unless j.h is set. Example: navBarHeight 48
                                        // gives height 48 and bottom padding 48 (0 with j.h),
                                        // right padding 0.
                                        if (contentController.p.isTablet) {
                                            rightBarParams.gravity = 80;
                                            bottomPadding = contentController.p.navBarHeight;
                                            rightBarParams.height = bottomPadding;
                                            if (contentController.j.h) {
                                                bottomPadding = 0;
                                            }
                                            rightPadding = 0;
                                        } else {
                                            // 8388613 is Gravity.END: the bar sits at the end edge
                                            // with width navBarWidth, which is also the right
                                            // padding unless j.h is set.
                                            rightBarParams.gravity = 8388613;
                                            rightPadding = contentController.p.navBarWidth;
                                            rightBarParams.width = rightPadding;
                                            if (contentController.j.h) {
                                                rightPadding = 0;
                                            }
                                            bottomPadding = 0;
                                        }
                                        rightBar.setLayoutParams(rightBarParams);
                                    }
                                } else {
                                    bottomPadding = 0;
                                    rightPadding = 0;
                                }
                            } else {
                                // Hidden bar: 8 is View.GONE and both paddings drop to 0; the 0
                                // used above is View.VISIBLE.
                                rightBar.setVisibility(8);
                                bottomPadding = 0;
                                rightPadding = 0;
                            }
                            // The top padding passes through unchanged; only the right and bottom
                            // paddings are recomputed.
                            contentController.s(contentController.f.getPaddingTop(), rightPadding, bottomPadding);
                        }
                    }
                }
                return;
            default:
                ImmersionHelper holder2 = this.holder;
                com.gyf.immersionbar.a immersionManager2 = holder2.barDelegate;
                if (holder2.ready && immersionManager2 != null && immersionManager2.C) {
                    View decorView = immersionManager2.d.getDecorView();
                    BarUpdateRunnable updateRunnable = holder2.postRunnable;
                    // Removing before posting leaves exactly one pending instance of this runnable
                    // on the view, so a burst of triggers within a frame collapses into one run on
                    // the next animation frame.
                    decorView.removeCallbacks(updateRunnable);
                    ViewCompat.postOnAnimation(decorView, updateRunnable);
                }
                return;
        }
    }
}
