/*
 * Radio button that can tint its button with colors taken from the Material theme. The tint list
 * is built once from colorControlActivated, colorOnSurface and colorSurface and then cached.
 * setUseMaterialThemeColors applies or removes that tint, and onAttachedToWindow reapplies it when
 * the flag is on but no tint is set.
 */
package app.print;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

public final class MaterialRadioButton extends AppCompatRadioButton {
    public static final int defaultStyle = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
    /**
     * Four state sets: enabled+checked, enabled+unchecked, disabled+checked and
     * disabled+unchecked, where a negative attribute means the state is absent. colors[0..3] match
     * them by index.
     */
    public static final int[][] stateListStates = {new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and then kept for the life of the view.
        if (this.materialTintList == null) {
            int[] colors = new int[4];
            int activated = ColorUtils2.getColor(R.attr.colorControlActivated, this);
            int onSurface = ColorUtils2.getColor(R.attr.colorOnSurface, this);
            int surface = ColorUtils2.getColor(R.attr.colorSurface, this);
            // Checked uses the activated color at factor 1.0. Enabled-unchecked uses onSurface at
            // 0.54, and both disabled states use 0.38, so the two disabled states share one color.
            colors[0] = ColorUtils2.layer(1.0f, surface, activated);
            colors[1] = ColorUtils2.layer(0.54f, surface, onSurface);
            colors[2] = ColorUtils2.layer(0.38f, surface, onSurface);
            colors[3] = ColorUtils2.layer(0.38f, surface, onSurface);
            this.materialTintList = new ColorStateList(stateListStates, colors);
        }
        return this.materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The tint is reapplied only when none is present, so a button tint set elsewhere is left
        // alone.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing null removes the button tint.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }
}
