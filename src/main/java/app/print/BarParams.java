/*
 * Holds display settings for the status and navigation bars as public mutable fields, covering
 * colors, alphas, dark-icon flags, hide mode, fit and keyboard options, a title bar view and a
 * listener. clone gives a field-by-field copy, and toString renders a readable dump that maps the
 * barHide code to a flag name.
 */
package app.print;

import android.view.View;

import java.util.HashMap;

public class BarParams implements Cloneable {
    public int statusBarColor;
    public int navigationBarColor;
    public int defaultNavigationBarColor;
    public float statusBarAlpha;
    public float navigationBarAlpha;
    public boolean fullScreen;
    public boolean hideNavigationBar;
    public boolean navigationBarEnable;
    public boolean navigationBarWithKitkatEnable;
    public boolean navigationBarWithEMUI3Enable;
    public boolean navigationBarDarkIcon;
    /**
     * Hide mode as read by toString: 1 is the status bar, 2 the navigation bar, 3 both and 4 show;
     * any other value prints as "null".
     */
    public int barHide;
    public boolean statusBarDarkFont;
    public boolean fitsLayoutOverlapEnable;
    public HashMap viewMap;
    public int contentColorTransform;
    public boolean fits;
    public View titleBarView;
    public boolean keyboardEnable;
    public int keyboardMode;
    public boolean barEnable;
    public com.gyf.immersionbar.OnBarListener barListener;

    /**
     * Object.clone makes a shallow copy, so viewMap, titleBarView and barListener are shared with
     * the original rather than duplicated. The class implements Cloneable, so the null return
     * exists only to satisfy the checked exception.
     */
    @Override
    public final Object clone() {
        try {
            return (BarParams) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Entries such as statusBarTempAlpha, contentAlpha and the listener entries print fixed
     * literals rather than field values.
     */
    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder("BarParams{statusBarColor=").append(this.statusBarColor).append(", navigationBarColor=").append(this.navigationBarColor).append(", defaultNavigationBarColor=").append(this.defaultNavigationBarColor).append(", statusBarAlpha=").append(this.statusBarAlpha).append(", statusBarTempAlpha=").append(0.0f).append(", navigationBarAlpha=").append(this.navigationBarAlpha).append(", navigationBarTempAlpha=").append(0.0f).append(", fullScreen=").append(this.fullScreen).append(", hideNavigationBar=").append(this.hideNavigationBar).append(", barHide=");
        String str = "null";
        // Codes 1 to 4 get names; 0 and any other value keep the "null" text, so a default
        // instance prints barHide=null.
        switch (this.barHide) {
            case 1:
                str = "FLAG_HIDE_STATUS_BAR";
                break;
            case 2:
                str = "FLAG_HIDE_NAVIGATION_BAR";
                break;
            case 3:
                str = "FLAG_HIDE_BAR";
                break;
            case 4:
                str = "FLAG_SHOW_BAR";
                break;
        }
        append = append.append(str).append(", statusBarDarkFont=").append(this.statusBarDarkFont).append(", navigationBarDarkIcon=").append(this.navigationBarDarkIcon).append(", autoStatusBarDarkModeEnable=").append(false).append(", autoNavigationBarDarkModeEnable=").append(false).append(", autoStatusBarDarkModeAlpha=").append(0.0f).append(", autoNavigationBarDarkModeAlpha=").append(0.0f).append(", statusBarColorEnabled=").append(true).append(", statusBarColorTransform=").append(-16777216).append(", navigationBarColorTransform=").append(-16777216).append(", viewMap=").append(this.viewMap).append(", viewAlpha=").append(0.0f).append(", contentColor=").append(0).append(", contentColorTransform=").append(this.contentColorTransform).append(", contentAlpha=").append(0.0f).append(", fits=").append(false).append(", titleBarView=").append(this.titleBarView).append(", statusBarView=").append((Object) null).append(", fitsLayoutOverlapEnable=").append(this.fitsLayoutOverlapEnable).append(", flymeOSStatusBarFontColor=").append(0).append(", flymeOSStatusBarFontTempColor=").append(0).append(", isSupportActionBar=").append(false).append(", keyboardEnable=").append(false).append(", keyboardMode=").append(this.keyboardMode).append(", navigationBarEnable=").append(this.navigationBarEnable).append(", navigationBarWithKitkatEnable=").append(this.navigationBarWithKitkatEnable).append(", navigationBarWithEMUI3Enable=").append(this.navigationBarWithEMUI3Enable).append(", barEnable=").append(this.barEnable).append(", onKeyboardListener=").append((Object) null);
        append = append.append(", onNavigationBarListener=").append((Object) null).append(", onStatusBarListener=").append((Object) null).append(", onBarListener=").append((Object) null);
        // The closing brace completes a one-line record such as BarParams{statusBarColor=0, ...,
        // onBarListener=null}.
        append.append('}');
        return append.toString();
    }
}
