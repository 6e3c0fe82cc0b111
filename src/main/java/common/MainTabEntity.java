/*
 * Gives the main tab bar its title and its selected and unselected icons from the tab's index.
 */
package common;

import android.content.Context;

import com.flyco.tablayout.listener.CustomTabEntity;

import app.print.IconResources;
import app.print.StringIds;

/**
 * One tab of the main screen's tab bar: index 0 is the home tab, 1 the "my" tab.
 */
public final class MainTabEntity implements CustomTabEntity {
    public final Context context;
    public final int index;

    public MainTabEntity(Context context, int index) {
        this.context = context;
        this.index = index;
    }

    @Override
    public String getTabTitle() {
        // Any index other than 0 gets the "my" tab's title, as it also does in both icon methods.
        return context.getString(index == 0 ? StringIds.home : StringIds.my);
    }

    @Override
    public int getTabSelectedIcon() {
        return index == 0 ? IconResources.icon_home_select : IconResources.icon_my_select;
    }

    @Override
    public int getTabUnselectedIcon() {
        return index == 0 ? IconResources.icon_home : IconResources.icon_my;
    }
}
