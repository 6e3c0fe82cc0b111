/*
 * Measures a window's system bars once, at construction: the status bar height and visibility, the
 * action bar height, and the navigation bar's visibility, height, height ignoring visibility and
 * width, plus a tablet flag. On API 30 and above it prefers WindowInsets, taken from the decor
 * view's root insets or else from the WindowManager's current window metrics. Below API 30, or
 * when no insets are available, it falls back to framework dimension resources read through
 * getDimenByName, window flags, system UI visibility bits and a comparison of real and usable
 * display metrics. The static helpers are shared with the constructor, and the values never
 * update, so a new instance is needed after bars or configuration change.
 */
package app.print;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Insets;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.gyf.immersionbar.OSUtils;

public final class SystemBarInsets {
   public final int statusBarHeight;
   public final boolean statusBarVisible;
   public final int actionBarHeight;
   public final boolean navBarVisible;
   public final boolean hasNavBar;
   public final boolean isTablet;
   public final int navBarHeight;
   public final int navBarHeightIgnoringVisibility;
   public final int navBarWidth;

   public SystemBarInsets(Activity activity) {
      // A null override makes the constructor detect navigation bar visibility itself.
      this(activity.getWindow(), (Boolean)null);
   }

   /**
    * Returns the pixel size of a framework dimension looked up by name, or 0 when the name is
    * unknown or the lookup throws NotFoundException.
    */
   public static int getDimenByName(Context ctx, String name) {
      int result = 0;

      try {
         Resources system = Resources.getSystem();
         int id = system.getIdentifier(name, "dimen", "android");
         // getIdentifier returns 0 for an unknown name, so only a positive id is looked up.
         if (id > 0) {
            int appSize = ctx.getResources().getDimensionPixelSize(id);
            int systemSize = Resources.getSystem().getDimensionPixelSize(id);
            // The system value is used as is only when it is not smaller than the app's value and
            // either the API is below 29 or the name is status_bar_height; otherwise the app's
            // value is rescaled.
            if (systemSize >= appSize && (Build.VERSION.SDK_INT < 29 || name.equals("status_bar_height"))) {
               result = systemSize;
            } else {
               // Rescale the app's value by the ratio of system to app density, rounding half away from zero
               float density = ctx.getResources().getDisplayMetrics().density;
               float scaled = (float)appSize * Resources.getSystem().getDisplayMetrics().density / density;
               // For example, appSize 63 with system density 2.75 and app density 3.0 gives 57.75,
               // which rounds to 58.
               result = (int)(scaled >= 0.0F ? scaled + 0.5F : scaled - 0.5F);
            }
         }
      } catch (Resources.NotFoundException e) {
         result = 0;
      }

      return result;
   }

   public static int getNavBarHeight(Context ctx) {
      boolean portrait = true;
      // Orientation 1 is ORIENTATION_PORTRAIT; any other value, including undefined, selects the
      // landscape dimension.
      if (ctx.getResources().getConfiguration().orientation != 1) {
         portrait = false;
      }

      return getDimenByName(ctx, portrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
   }

   /**
    * Uses API 30 types, so callers invoke it only when the SDK is 30 or higher. It returns null
    * when the decor view has no root insets and there is no window manager.
    */
   public static Insets getNavBarInsets(Window window) {
      WindowInsets rootInsets = window.getDecorView().getRootWindowInsets();
      if (rootInsets != null) {
         return rootInsets.getInsets(WindowInsets.Type.navigationBars());
      } else {
         WindowManager windowManager = window.getWindowManager();
         return windowManager != null
            ? windowManager.getCurrentWindowMetrics().getWindowInsets().getInsets(WindowInsets.Type.navigationBars())
            : null;
      }
   }

   public static boolean hasNavBar(Window window) {
      int sdk = Build.VERSION.SDK_INT;
      BarState state = BarStateUtil.getBarState(window.getContext());
      // A navigation bar is considered only if BarState marks it translucent or not hidden;
      // otherwise the answer is false.
      if (state.translucentNavBar || !state.hideNavBar) {
         if (sdk < 30) {
            // On EMUI 3.x below API 30, OemChecker's check can rule the bar out before the flags
            // are tested.
            if (OSUtils.isEMUI3_x()) {
               if (OemChecker.isNavigationHidden(window.getContext())) {
                  return false;
               }
            }

            // SYSTEM_UI_FLAG_HIDE_NAVIGATION
            if ((window.getDecorView().getSystemUiVisibility() & 2) != 0) {
               return false;
            }
         }

         if (sdk >= 30) {
            Insets insets = getNavBarInsets(window);
            if (insets != null) {
               // Any positive side counts, so a bar docked left or right in landscape is detected
               // as well as one at the bottom.
               return insets.bottom > 0 || insets.left > 0 || insets.right > 0;
            }
         }

         // A navigation bar exists if the real display is larger than the usable area
         Display display = window.getWindowManager().getDefaultDisplay();
         DisplayMetrics realMetrics = new DisplayMetrics();
         display.getRealMetrics(realMetrics);
         int realHeight = realMetrics.heightPixels;
         int realWidth = realMetrics.widthPixels;
         DisplayMetrics metrics = new DisplayMetrics();
         display.getMetrics(metrics);
         int height = metrics.heightPixels;
         // For example, a real size of 1080x2400 against a usable size of 1080x2274 differs by 126
         // in height, so this returns true.
         return realWidth - metrics.widthPixels > 0 || realHeight - height > 0;
      }

      return false;
   }

   public SystemBarInsets(Window window, Boolean navBarVisibleOverride) {
      // Orientation 1 is portrait.
      boolean portrait = window.getContext().getResources().getConfiguration().orientation == 1;

      DisplayMetrics realMetrics = new DisplayMetrics();
      window.getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);
      float widthPixels = realMetrics.widthPixels;
      float density = realMetrics.density;
      // The smallest width in dp; for example, 1080x2400 at density 2.75 gives min(392.7, 872.7) =
      // 392.7.
      float smallestWidthDp = Math.min(widthPixels / density, (float)realMetrics.heightPixels / density);
      int sdk = Build.VERSION.SDK_INT;
      WindowInsets rootInsets;
      if (sdk >= 30) {
         rootInsets = window.getDecorView().getRootWindowInsets();
         Insets statusInsets;
         if (rootInsets != null) {
            // Ignoring visibility reports the bar's height even while the status bar is hidden.
            statusInsets = rootInsets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars());
         } else {
            WindowManager windowManager = window.getWindowManager();
            statusInsets = null;
            if (windowManager != null) {
               statusInsets = windowManager.getCurrentWindowMetrics().getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.statusBars());
            }
         }

         int top;
         if (statusInsets != null) {
            top = statusInsets.top;
         } else {
            top = getDimenByName(window.getContext(), "status_bar_height");
         }

         this.statusBarHeight = top;
      } else {
         this.statusBarHeight = getDimenByName(window.getContext(), "status_bar_height");
      }

      boolean statusVisible;
      // The root insets are read again here because the API 30 branch above may not have run.
      if (sdk >= 30 && (rootInsets = window.getDecorView().getRootWindowInsets()) != null) {
         statusVisible = rootInsets.isVisible(WindowInsets.Type.statusBars());
      } else {
         // Hidden by FLAG_FULLSCREEN or SYSTEM_UI_FLAG_FULLSCREEN
         statusVisible = (window.getAttributes().flags & 1024) == 0
            && (window.getDecorView().getSystemUiVisibility() & 4) == 0;
      }

      this.statusBarVisible = statusVisible;

      // The measured height is 0 before layout, and then the theme's actionBarSize is used
      // instead.
      View actionBarContainer = window.findViewById(ImmersionResourceIds.action_bar_container);
      int actionBar;
      if (actionBarContainer != null) {
         actionBar = actionBarContainer.getMeasuredHeight();
      } else {
         actionBar = 0;
      }

      if (actionBar == 0) {
         Context context = window.getContext();
         TypedValue value = new TypedValue();
         // Resolving with true follows attribute references, and complexToDimensionPixelSize
         // converts the dimension to whole pixels.
         context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true);
         actionBar = TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
      }

      this.actionBarHeight = actionBar;

      boolean navVisible;
      // An explicit override skips all detection.
      if (navBarVisibleOverride != null) {
         navVisible = navBarVisibleOverride;
      } else if (sdk >= 30) {
         WindowInsets navRootInsets = window.getDecorView().getRootWindowInsets();
         if (navRootInsets != null) {
            navVisible = navRootInsets.isVisible(WindowInsets.Type.navigationBars());
         } else {
            // On API 30 and above with no root insets yet, the bar is assumed visible.
            navVisible = true;
         }
      } else {
         navVisible = hasNavBar(window);
      }

      this.navBarVisible = navVisible;

      int navHeight;
      if (!navVisible) {
         navHeight = 0;
      } else if (sdk >= 30) {
         Insets navInsets = getNavBarInsets(window);
         if (navInsets != null) {
            // Only the bottom inset is taken, so a bar docked at the side gives a height of 0
            // here.
            navHeight = navInsets.bottom;
         } else {
            navHeight = getNavBarHeight(window.getContext());
         }
      } else {
         navHeight = getNavBarHeight(window.getContext());
      }

      this.navBarHeight = navHeight;

      BarState state = BarStateUtil.getBarState(window.getContext());
      int fullNavHeight;
      // A bar that BarState marks hidden and not translucent has no full height.
      if (!state.translucentNavBar && state.hideNavBar) {
         fullNavHeight = 0;
      } else if (sdk >= 30) {
         Insets navInsets = null;
         WindowInsets navRootInsets = window.getDecorView().getRootWindowInsets();
         if (navRootInsets != null) {
            navInsets = navRootInsets.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars());
         } else {
            WindowManager windowManager = window.getWindowManager();
            if (windowManager != null) {
               navInsets = windowManager.getCurrentWindowMetrics().getWindowInsets().getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars());
            }
         }

         if (navInsets != null) {
            fullNavHeight = navInsets.bottom;
         } else {
            fullNavHeight = getNavBarHeight(window.getContext());
         }
      } else {
         fullNavHeight = getNavBarHeight(window.getContext());
      }

      // Fall back to the visible height when no positive value was found
      if (fullNavHeight <= 0) {
         if (navVisible) {
            fullNavHeight = this.navBarHeight;
         } else {
            fullNavHeight = 0;
         }
      }

      this.navBarHeightIgnoringVisibility = fullNavHeight;

      int navWidth;
      // hasNavBar is evaluated afresh here, independent of the visibility override, so the width
      // can be non-zero even when navBarVisible is false.
      if (hasNavBar(window)) {
         if (sdk >= 30) {
            Insets navInsets = getNavBarInsets(window);
            if (navInsets != null) {
               // A side-docked bar's width is the larger of the left and right insets. A bottom
               // bar gives 0, which falls back to the navigation_bar_width resource.
               navWidth = Math.max(navInsets.left, navInsets.right);
               if (navWidth <= 0) {
                  navWidth = getDimenByName(window.getContext(), "navigation_bar_width");
               }
            } else {
               navWidth = getDimenByName(window.getContext(), "navigation_bar_width");
            }
         } else {
            navWidth = getDimenByName(window.getContext(), "navigation_bar_width");
         }
      } else {
         navWidth = 0;
      }

      this.navBarWidth = navWidth;
      // Derived only from navBarHeight. On API 30 and above, a bar with a zero bottom inset
      // (side-docked) leaves this false even though navBarWidth may be positive.
      this.hasNavBar = this.navBarHeight > 0;

      boolean tablet = false;
      Insets navInsets;
      // When API 30 insets show a bar on any side, the tablet flag is set only if that bar sits at
      // the bottom.
      if (sdk >= 30 && (navInsets = getNavBarInsets(window)) != null
         && (navInsets.bottom > 0 || navInsets.left > 0 || navInsets.right > 0)) {
         if (navInsets.bottom > 0) {
            tablet = true;
         }
      } else if (smallestWidthDp >= 600.0F || portrait) {
         tablet = true;
      }

      this.isTablet = tablet;
   }
}
