/*
 * Adds widget state to accessibility output for the three kinds the class comment lists. A button
 * gets its checkable and checked state, the month picker gets a hint naming what its toggle
 * switches to, and a navigation item gets whether it is checkable. Events get extra data only for
 * kind 0, which copies the button's checked state; other kinds keep the default event.
 */
package app.print;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

/**
 * One delegate for three widgets chosen by kind: 0 is a CheckableImageButton, 1 a
 * MonthPickerView, and anything else a NavigationMenuItemView. value must match kind or the
 * cast throws ClassCastException.
 */
public final class ViewAccessibilityDelegate extends AccessibilityDelegateCompat {

    public final int kind;
    public final Object value;

    /**
     * The arguments come as target then kind; value is stored as given and cast only when a
     * callback runs.
     */
    public ViewAccessibilityDelegate(Object target, int kind) {
        this.kind = kind;
        this.value = target;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat accessibilityNodeInfoCompat) {
        // Every branch calls the base delegate first, so the values set afterwards replace its
        // defaults.
        switch (this.kind) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                CheckableImageButton checkableImageButton = (CheckableImageButton) this.value;
                accessibilityNodeInfoCompat.setCheckable(checkableImageButton.isCheckable());
                accessibilityNodeInfoCompat.setChecked(checkableImageButton.isChecked());
                return;
            case 1:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                MonthPickerView MaterialDatePicker = (MonthPickerView) this.value;
                // 0 is View.VISIBLE: with the toggle button visible the hint offers switching to
                // year selection, otherwise to day selection.
                accessibilityNodeInfoCompat.setHintText(MaterialDatePicker.toggleButton.getVisibility() == 0 ? MaterialDatePicker.getString(R.string.mtrl_picker_toggle_to_year_selection) : MaterialDatePicker.getString(R.string.mtrl_picker_toggle_to_day_selection));
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat);
                accessibilityNodeInfoCompat.setCheckable(((NavigationMenuItemView) this.value).j);
                return;
        }
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        // Any kind other than 0 gets only the base event, so the month picker and menu items add
        // nothing here.
        switch (this.kind) {
            case 0:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                accessibilityEvent.setChecked(((CheckableImageButton) this.value).isChecked());
                return;
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }
}
