package app.print;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

/**
 * Reads live button state on every call. The order is only consistent while no button changes
 * state during a sort.
 */
public final class ButtonOrderComparator implements Comparator<MaterialButton> {
  public final MaterialButtonToggleGroup toggleGroup;

  public ButtonOrderComparator(MaterialButtonToggleGroup toggleGroup) {
    this.toggleGroup = toggleGroup;
  }

  // Leverage natural ordering (false before true, smaller index before larger).
  @Override
  public final int compare(MaterialButton o1, MaterialButton o2) {
    // 1. Compare checked state. (Checked should be ordered after unchecked).
    int checkedComparison = Boolean.valueOf(o1.isChecked()).compareTo(Boolean.valueOf(o2.isChecked()));
    if (checkedComparison != 0) {
      return checkedComparison;
    }

    // 2. Then (if checked states are equal), compare pressed state. (Pressed state should be ordered after unpressed so
    // that toggling behavior works.)
    int pressedComparison = Boolean.valueOf(o1.isPressed()).compareTo(Boolean.valueOf(o2.isPressed()));
    if (pressedComparison != 0) {
      return pressedComparison;
    }

    // 3. Otherwise (if both checked and pressed states are equal), fallback to ordering by index in MaterialButtonToggleGroup.
    ViewGroup group = toggleGroup;
    // indexOfChild returns -1 for a button outside the group, so such a button sorts before
    // members when the other states tie.
    return Integer.valueOf(group.indexOfChild(o1)).compareTo(Integer.valueOf(group.indexOfChild(o2)));
  }
}
