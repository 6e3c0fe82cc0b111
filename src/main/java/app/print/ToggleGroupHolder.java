/*
 * Wraps one toggle group in a final field set only by the constructor.
 */
package app.print;

import com.google.android.material.button.MaterialButtonToggleGroup;

/**
 * Holds a reference to a MaterialButtonToggleGroup.
 */
public final class ToggleGroupHolder {
    public final MaterialButtonToggleGroup toggleGroup;

    public ToggleGroupHolder(MaterialButtonToggleGroup t) {
        toggleGroup = t;
    }
}
