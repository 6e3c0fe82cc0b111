package com.gyf.immersionbar;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * The screens' short names for ImmersionBar (3.2.2): y/z = with, j = statusBarColor,
 * v = navigationBarColor, k = statusBarDarkFont(true), w = fitsSystemWindows(true), g = init.
 * The fields j (h fullScreen, v hide mode 1..4 as in BarHide, i hide the navigation bar,
 * o title bar view) and B (fits type; 0 until a title bar is set) are applied by g.
 */
public final class a {

    /**
     * Bar settings the screens write directly; g() hands them to the ImmersionBar.
     */
    public static final class Params {
        public boolean h;
        public int v;
        public boolean i;
        public View o;
    }

    public final Params j = new Params();
    public int B;
    private final ImmersionBar bar;

    private a(ImmersionBar bar) {
        this.bar = bar;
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
        if (j.o != null && B != 0) {
            bar.titleBar(j.o);
        }
        bar.init();
    }
}
