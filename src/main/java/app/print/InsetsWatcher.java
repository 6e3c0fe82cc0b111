package app.print;

import android.view.View;
import android.view.ViewGroup;

/**
 * The view an ImmersionBar adds to the window to learn when the system bars show or hide: its
 * insets listener (from API 30) or system UI visibility listener hands the change to callback.
 */
public final class InsetsWatcher {
    public View view;
    public final ViewGroup parent;
    public WindowInsetsListener listener;
    public BarStateHelper callback;

    public InsetsWatcher(ViewGroup parent, View view, BarStateHelper callback) {
        this.parent = parent;
        this.view = view;
        this.callback = callback;
    }
}
