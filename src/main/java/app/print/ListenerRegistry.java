package app.print;

import com.gyf.immersionbar.OnNavigationBarListener;

import java.util.ArrayList;

/**
 * ImmersionBar's NavigationBarObserver (package-private there): the listeners told when the user
 * switches the navigation bar on or off.
 */
public final class ListenerRegistry {
    /**
     * How many times the observer has been registered with the system settings.
     */
    public static int state;

    public ArrayList<OnNavigationBarListener> listeners;
}
