package app.print;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * androidx.core.view.MenuHostHelper (core 1.7; not in core 1.5.0): the menu providers of a menu
 * host. A provider added with a lifecycle owner is removed again when that owner is destroyed.
 */
public final class MenuHostHelper {
    public final Runnable onInvalidateMenuCallback;
    public final CopyOnWriteArrayList<MenuProvider> menuProviders = new CopyOnWriteArrayList<>();

    public MenuHostHelper(Runnable onInvalidateMenuCallback) {
        this.onInvalidateMenuCallback = onInvalidateMenuCallback;
    }

    /**
     * Removes the provider and has the host rebuild its menu.
     */
    public void removeMenuProvider(MenuProvider provider) {
        menuProviders.remove(provider);
        onInvalidateMenuCallback.run();
    }

    /**
     * The lifecycle observer of addMenuProvider(provider, owner): the provider goes when its
     * owner is destroyed.
     */
    public static void b(MenuHostHelper helper, MenuProvider provider, LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            helper.removeMenuProvider(provider);
        }
    }
}
