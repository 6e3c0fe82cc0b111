/*
 * Click handler that moves a month picker one page past its first visible page.
 */
package app.print;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;

public final class NextMonthClickListener implements View.OnClickListener {
    public final MonthPickerView picker;
    public final MonthPages constraints;

    public NextMonthClickListener(MonthPickerView monthPickerView,
            MonthPages constraints) {
        this.picker = monthPickerView;
        this.constraints = constraints;
    }

    @Override
    public void onClick(View view) {
        // Assumes a LinearLayoutManager; if the first visible position is 3, the target is 4.
        int position = ((LinearLayoutManager) this.picker.recyclerView.getLayoutManager()).findFirstVisibleItemPosition() + 1;
        // On the last page the target equals the item count, so nothing happens.
        if (position < this.picker.recyclerView.getAdapter().getItemCount()) {
            Calendar calendar = CalendarUtils.copyDay(this.constraints.constraints.start.calendar);
            // Field 2 is Calendar.MONTH, so the target counts months from the start month: 4
            // months from January is May.
            calendar.add(2, position);
            this.picker.setCurrentMonth(new CalendarMonth(calendar));
        }
    }
}
