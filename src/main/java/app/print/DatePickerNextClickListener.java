/*
 * Moves a MonthPickerView to a month computed from the RecyclerView's last visible row, counting
 * months from the start of the given MonthPages constraints.
 */
package app.print;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

public final class DatePickerNextClickListener implements View.OnClickListener {
    public final MonthPickerView host;
    public final MonthPages constraints;

    public DatePickerNextClickListener(MonthPickerView host, MonthPages constraints) {
        this.host = host;
        this.constraints = constraints;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        MonthPickerView host = this.host;
        RecyclerView.LayoutManager layoutManager = host.recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        // Example: if row 5 is the last one visible, position is 4 and the month becomes the start
        // month plus 4; a last visible row of 0, or none at all, leaves the view unchanged.
        int position = linearLayoutManager.findLastVisibleItemPosition() - 1;
        if (position >= 0) {
            Calendar calendar = CalendarUtils.copyDay(this.constraints.constraints.start.calendar);
            // Field 2 is Calendar.MONTH, and add rolls the year over when needed.
            calendar.add(2, position);
            host.setCurrentMonth(new CalendarMonth(calendar));
        }
    }
}
