/*
 * Adapter for a calendar header row with one cell per weekday, starting at the calendar's first
 * day of the week. Each position maps to a Calendar day number by wrapping past the end of the
 * week. getView sets the shared UTC calendar to that day, shows its locale-specific name and puts
 * the full name in the content description.
 */
package app.print;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public final class WeekdayAdapter extends BaseAdapter {
    public static final int dayNameStyle;
    public final Calendar calendar;
    public final int daysInWeek;
    public final int firstDayOfWeek;

    static {
        // Style 4 is Calendar.NARROW_FORMAT, used from API 26; older versions use 1,
        // Calendar.SHORT.
        dayNameStyle = Build.VERSION.SDK_INT >= 26 ? 4 : 1;
    }

    public WeekdayAdapter() {
        Calendar c = CalendarUtils.utcCalendar(null);
        this.calendar = c;
        // Field 7 is Calendar.DAY_OF_WEEK, whose maximum is 7, so the adapter has seven cells.
        this.daysInWeek = c.getMaximum(7);
        this.firstDayOfWeek = c.getFirstDayOfWeek();
    }

    @Override
    public final int getCount() {
        return this.daysInWeek;
    }

    @Override
    public final Object getItem(int position) {
        if (position >= this.daysInWeek) {
            return null;
        }
        int firstDay = position + this.firstDayOfWeek;
        int i = this.daysInWeek;
        // Example: with firstDayOfWeek 2 (Monday), position 6 gives 8, which wraps to 1 (Sunday).
        return Integer.valueOf(firstDay > i ? firstDay - i : firstDay);
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (convertView == null) {
            textView = (TextView) LayoutInflater.from(parent.getContext()).inflate(LayoutRes.mtrl_calendar_day_of_week, parent, false);
        }
        int day = position + this.firstDayOfWeek;
        int i = this.daysInWeek;
        if (day > i) {
            day -= i;
        }
        TextView textView2 = textView;
        // The one calendar is shared by every getView call, so it must be set to this day right
        // before each getDisplayName.
        this.calendar.set(7, day);
        textView2.setText(this.calendar.getDisplayName(7, dayNameStyle, textView.getResources().getConfiguration().locale));
        // Style 2 is Calendar.LONG, which gives the full day name for the accessibility
        // description.
        textView2.setContentDescription(String.format(parent.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), this.calendar.getDisplayName(7, 2, Locale.getDefault())));
        return textView2;
    }
}
