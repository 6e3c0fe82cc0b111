/*
 * Snapshot of system-bar and orientation state: orientation flags, notch and navigation-bar flags,
 * visibility flags, integer sizes and a navigation-bar type code. All seventeen fields are public
 * and mutable. equals, hashCode and toString each read every one of them, so two instances are
 * equal only when every field matches, and equal instances then hash alike. toString also adds two
 * fixed entries that come from no field.
 */
package app.print;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 装饰栏的状态，其中包括
 * 1) 状态栏的高度
 * 2）导航栏的高度
 * 3）导航栏的宽度
 * 4) notch的高度
 */
public final class BarProperties {

    /**
     * 当前为PORTRAIT。
     */
    public boolean portrait;

    /**
     * 是否为左横屏。
     */
    public boolean landscapeLeft;

    /**
     * 是否为右横屏。
     */
    public boolean landscapeRight;

    /**
     * 是否为刘海屏（挖孔屏）
     */
    public boolean notchScreen;

    /**
     * 是否有导航栏
     */
    public boolean hasNavigationBar;

    /**
     * 导航栏是否位于底部
     */
    public boolean navigationAtBottom;

    /**
     * 是否使用手势导航
     */
    public boolean gestureNavigation;

    /**
     * 状态栏是否可见。
     */
    public boolean statusBarVisible;

    /**
     * 导航栏是否可见。
     */
    public boolean navigationBarVisible;

    /**
     * 状态栏的高度。
     */
    public int statusBarHeight;

    /**
     * 状态栏的高度（与状态栏显隐无关）。
     */
    public int statusBarHeightIgnoringVisibility;

    /**
     * 导航栏的高度。
     */
    public int navigationBarHeight;

    /**
     * 导航栏的高度（与导航栏显隐无关）。
     */
    public int navigationBarHeightIgnoringVisibility;

    /**
     * 导航栏的宽度
     */
    public int navigationBarWidth;

    /**
     * notch的高度
     */
    public int notchHeight;

    /**
     * ActionBar的高度
     */
    public int actionBarHeight;

    /**
     * 导航栏类型
     */
    public int navigationBarType;

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        // Identity already returned true above; null or any runtime class other than this exact
        // one is unequal.
        if (obj == null || getClass() != obj.getClass()) return false;

        BarProperties unit = (BarProperties) obj;
        // Every field is compared with ==, so one differing flag or size makes the instances
        // unequal; this field list must stay in step with hashCode.
        return portrait == unit.portrait
                && landscapeLeft == unit.landscapeLeft
                && landscapeRight == unit.landscapeRight
                && notchScreen == unit.notchScreen
                && hasNavigationBar == unit.hasNavigationBar
                && navigationAtBottom == unit.navigationAtBottom
                && gestureNavigation == unit.gestureNavigation
                && statusBarVisible == unit.statusBarVisible
                && navigationBarVisible == unit.navigationBarVisible
                && statusBarHeight == unit.statusBarHeight
                && statusBarHeightIgnoringVisibility == unit.statusBarHeightIgnoringVisibility
                && navigationBarHeight == unit.navigationBarHeight
                && navigationBarHeightIgnoringVisibility == unit.navigationBarHeightIgnoringVisibility
                && navigationBarWidth == unit.navigationBarWidth
                && notchHeight == unit.notchHeight
                && actionBarHeight == unit.actionBarHeight
                && navigationBarType == unit.navigationBarType;
    }

    @Override
    public int hashCode() {
        // Folds the same seventeen fields as equals in 31-based steps. The order differs from
        // equals, which is harmless because equal instances still give the same value. Example:
        // with only portrait and landscapeLeft true, the first two steps give 1 and then 31*1+1 =
        // 32, and each later zero field only multiplies by 31, with int overflow wrapping
        // silently.
        int result = portrait ? 1 : 0;
        result = 31 * result + (landscapeLeft ? 1 : 0);
        result = 31 * result + (landscapeRight ? 1 : 0);
        result = 31 * result + (notchScreen ? 1 : 0);
        result = 31 * result + (hasNavigationBar ? 1 : 0);
        result = 31 * result + (navigationAtBottom ? 1 : 0);
        result = 31 * result + (gestureNavigation ? 1 : 0);
        result = 31 * result + (statusBarVisible ? 1 : 0);
        result = 31 * result + (this.navigationBarVisible ? 1 : 0);
        // A zero type contributes 0; any other type contributes whatever TextUtil.hashInt returns
        // for it.
        result = 31 * result + (navigationBarType == 0 ? 0 : TextUtil.hashInt(navigationBarType));
        // Sizes are added as raw ints, so changing any field after the instance is stored in a
        // hash-based collection changes its hash.
        result = 31 * result + statusBarHeight;
        result = 31 * result + statusBarHeightIgnoringVisibility;
        result = 31 * result + navigationBarHeight;
        result = 31 * result + navigationBarHeightIgnoringVisibility;
        result = 31 * result + navigationBarWidth;
        result = 31 * result + notchHeight;
        result = 31 * result + actionBarHeight;
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // 384 is only the starting capacity; StringBuilder grows if the text runs longer.
        StringBuilder string = new StringBuilder(384);
        string.append("BarProperties{");
        string.append("portrait=").append(portrait);
        string.append(", landscapeLeft=").append(landscapeLeft);
        string.append(", landscapeRight=").append(landscapeRight);
        string.append(", notchScreen=").append(notchScreen);
        string.append(", hasNavigationBar=").append(hasNavigationBar);
        string.append(", navigationAtBottom=").append(navigationAtBottom);
        // The type is printed through TextUtil.typeName rather than as its raw number, and it
        // appears here in a different position than in equals and hashCode.
        string.append(", navigationBarType=").append(TextUtil.typeName(navigationBarType));
        string.append(", gestureNavigation=").append(gestureNavigation);
        string.append(", statusBarVisible=").append(statusBarVisible);
        string.append(", navigationBarVisible=").append(navigationBarVisible);
        string.append(", statusBarHeight=").append(statusBarHeight);
        string.append(", statusBarHeightIgnoringVisibility=").append(statusBarHeightIgnoringVisibility);
        string.append(", navigationBarHeight=").append(navigationBarHeight);
        string.append(", navigationBarHeightIgnoringVisibility=").append(navigationBarHeightIgnoringVisibility);
        string.append(", navigationBarWidth=").append(navigationBarWidth);
        string.append(", notchHeight=").append(notchHeight);
        string.append(", actionBarHeight=").append(actionBarHeight);
        // These two entries are fixed text, not fields, so they always read firstCallback=false
        // and changedFlags=0 whatever the state.
        string.append(", firstCallback=false");
        string.append(", changedFlags=").append(0);
        string.append('}');
        return string.toString();
    }

}
