package app.print;

import com.gyf.immersionbar.OnNavigationBarListener;

import java.util.ArrayList;

/**
 * ImmersionBar's EMUI3NavigationBarObserver (package-private there): the listeners told when the
 * navigation bar is switched on EMUI 3.
 */
public final class ObserverRegistry {
    /**
     * How many times the observer has been registered with the system settings.
     */
    public static int state;

    public ArrayList<OnNavigationBarListener> listeners;
}
