package app.print;

import android.view.ViewGroup;

/**
 * Layout params of a given width and height (pixels, or MATCH_PARENT / WRAP_CONTENT), the base
 * of ItemLayoutParams.
 */
public class MenuItemOptionSet extends ViewGroup.LayoutParams {

    public MenuItemOptionSet(int width, int height) {
        super(width, height);
    }
}
