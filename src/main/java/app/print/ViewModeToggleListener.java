/*
 * Toggles a month picker between mode 1 and mode 2 on each click; in any other mode the click does
 * nothing.
 */
package app.print;

import android.view.View;

public final class ViewModeToggleListener implements View.OnClickListener {
    public final MonthPickerView model;

    public ViewModeToggleListener(MonthPickerView monthPickerView) {
        this.model = monthPickerView;
    }

    @Override
    public void onClick(View view) {
        // The picker's current mode decides which mode the click switches to.
        MonthPickerView monthPickerView = this.model;
        int i = monthPickerView.mode;
        if (i == 2) {
            monthPickerView.setMode(1);
            return;
        }
        if (i == 1) {
            monthPickerView.setMode(2);
        }
    }
}
