package com.gyf.immersionbar;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import app.print.BarParams;
import app.print.BarStateUtil;
import app.print.ImmersionBarIds;
import app.print.ImmersionHelper;
import app.print.InsetsWatcher;
import app.print.LayoutChangeWatcher;
import app.print.SystemBarInsets;

/**
 * The screens' short names for ImmersionBar (3.2.2): y/z = with, j = statusBarColor,
 * v = navigationBarColor, k = statusBarDarkFont(true), w = fitsSystemWindows(true), g = init.
 * The fields j (h fullScreen, v hide mode 1..4 as in BarHide, i hide the navigation bar,
 * o title bar view) are applied by g; B (fits type) is only written, by the screens that set a
 * title bar.
 * The ImmersionBar copies in app.print (ImmersionHelper, BarUpdateRunnable, ...) use the rest:
 * the window state of a bar made for one activity, fragment or dialog (b activity, c dialog,
 * d window, e decor view, f content view, g the activity's bar under a dialog, h made for a
 * fragment, i made for a dialog, C initialized) and the short-named steps below.
 */
public final class a implements Runnable {

    /**
     * Bar settings the screens write directly; g() hands them to the ImmersionBar.
     */
    public static final class Params extends BarParams {
        public boolean h;
        public int v;
        public boolean i;
        public View o;
    }

    public Params j = new Params();
    public int B;
    private final ImmersionBar bar;

    public Activity b;
    public Dialog c;
    public Window d;
    public ViewGroup e;
    public ViewGroup f;
    public a g;
    public boolean h;
    public boolean i;
    public boolean C;
    /** The bar sizes, taken again by x(). */
    public SystemBarInsets p;
    public InsetsWatcher q;
    public LayoutChangeWatcher r;
    /** The delegate that manages this bar's lifecycle. */
    public ImmersionHelper s;
    public OnNavigationBarListener z;
    /** Params kept under a tag. */
    public final HashMap A = new HashMap();
    /** Listeners to the bar sizes: t all, u keyboard, v status bar, w navigation bar. */
    public final CopyOnWriteArraySet t = new CopyOnWriteArraySet();
    public final CopyOnWriteArraySet u = new CopyOnWriteArraySet();
    public final CopyOnWriteArraySet v = new CopyOnWriteArraySet();
    public final CopyOnWriteArraySet w = new CopyOnWriteArraySet();

    private a(ImmersionBar bar) {
        this.bar = bar;
    }

    public a(Activity activity) {
        this(ImmersionBar.with(activity));
        attach(activity, null, false);
    }

    public a(Fragment fragment) {
        this(ImmersionBar.with(fragment));
        attach(fragment.requireActivity(), null, true);
    }

    public a(DialogFragment fragment) {
        this(ImmersionBar.with(fragment));
        attach(fragment.requireActivity(), fragment.getDialog(), true);
    }

    public a(android.app.Fragment fragment) {
        this(ImmersionBar.with(fragment));
        attach(fragment.getActivity(), null, true);
    }

    public a(android.app.DialogFragment fragment) {
        this(ImmersionBar.with(fragment));
        attach(fragment.getActivity(), fragment.getDialog(), true);
    }

    /**
     * The window a bar works on: the dialog's when there is one, else the activity's.
     */
    private void attach(Activity activity, Dialog dialog, boolean fragment) {
        b = activity;
        c = dialog;
        h = fragment;
        i = dialog != null;
        d = dialog != null ? dialog.getWindow() : activity.getWindow();
        e = (ViewGroup) d.getDecorView();
        f = e.findViewById(android.R.id.content);
    }

    public static a y(Activity activity) {
        return new a(ImmersionBar.with(activity));
    }

    public static a z(Fragment fragment) {
        return new a(ImmersionBar.with(fragment));
    }

    public a j(int colorRes) {
        bar.statusBarColor(colorRes);
        return this;
    }

    public a v(int colorRes) {
        bar.navigationBarColor(colorRes);
        return this;
    }

    public a k() {
        bar.statusBarDarkFont(true);
        return this;
    }

    public a w() {
        bar.fitsSystemWindows(true);
        return this;
    }

    public void g() {
        if (j.h) {
            bar.fullScreen(true);
        }
        if (j.v >= 1 && j.v <= BarHide.values().length) {
            bar.hideBar(BarHide.values()[j.v - 1]);
        } else if (j.i) {
            bar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
        }
        if (j.o != null) {
            bar.titleBar(j.o);
        }
        bar.init();
        C = true;
    }

    /**
     * The bar's params.
     */
    public BarParams f() {
        return j;
    }

    /**
     * Takes the bar sizes again.
     */
    public void x() {
        p = new SystemBarInsets(b);
    }

    /**
     * Fits the content to the status bar: no padding when the content fits system windows itself,
     * else the status bar height on top when the params ask for it.
     */
    public void e() {
        if (p == null) {
            x();
        }
        if (a(f)) {
            s(0, 0, 0);
        } else {
            s(j.fits ? p.statusBarHeight : 0, f.getPaddingRight(), f.getPaddingBottom());
        }
    }

    /**
     * Shows the status bar view at the status bar's height in the params' color.
     */
    public void u() {
        View statusBarView = e.findViewById(ImmersionBarIds.immersionStatusBarViewId);
        if (statusBarView != null) {
            statusBarView.getLayoutParams().height = p.statusBarHeight;
            statusBarView.setBackgroundColor(j.statusBarColor);
            statusBarView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Colors the navigation bar view and shows it only while the params enable it.
     */
    public void t() {
        View navigationBarView = e.findViewById(ImmersionBarIds.immersionNavigationBarViewId);
        if (navigationBarView != null) {
            navigationBarView.setBackgroundColor(j.navigationBarColor);
            navigationBarView.setVisibility(l() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Whether the params let the navigation bar be shown.
     */
    public boolean l() {
        return j.navigationBarEnable && !j.hideNavigationBar;
    }

    /**
     * Applies the bar settings again.
     */
    public void q() {
        g();
    }

    /**
     * Fits the content to the keyboard as the params say.
     */
    public void c() {
        bar.keyboardEnable(j.keyboardEnable, j.keyboardMode);
    }

    /**
     * Tells the bar that the navigation bar was shown or hidden.
     */
    public void o(boolean show) {
        int type = BarStateUtil.getBarState(d.getContext()).navigationBarType;
        bar.onNavigationBarChange(show, NavigationBarType.values()[type - 1]);
    }

    /**
     * Pads the content: top, right and bottom as given, left none.
     */
    public void s(int top, int right, int bottom) {
        if (f != null) {
            f.setPadding(0, top, right, bottom);
        }
    }

    /**
     * Whether the view fits system windows itself (ImmersionBar.checkFitsSystemWindows).
     */
    public static boolean a(View view) {
        return ImmersionBar.checkFitsSystemWindows(view);
    }

    /**
     * Posted to the content and decor views: refits the content.
     */
    @Override
    public void run() {
        e();
    }
}
