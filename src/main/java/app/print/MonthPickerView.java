package app.print;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A date picker's calendar: a list of months (recyclerView, one page per month of the constraints)
 * and a year grid (yearSelector in yearFrame). Mode 1 shows the months (toggleButton, the day view),
 * mode 2 the years.
 */
public class MonthPickerView extends Fragment {
    /**
     * A move of more months than this jumps close to the target first, then scrolls the rest.
     */
    public static final int SMOOTH_SCROLL_MAX = 3;
    public CalendarConstraints constraints;
    public CalendarStyle calendarStyle;
    public CalendarMonth currentMonth;
    public int mode;
    public RecyclerView recyclerView;
    public RecyclerView yearSelector;
    public View yearFrame;
    public View toggleButton;

    /**
     * Scrolls the month list to the given month, which becomes the current one.
     */
    public void setCurrentMonth(CalendarMonth month) {
        int position = constraints.start.monthsBetween(month);
        int distance = position - constraints.start.monthsBetween(currentMonth);
        currentMonth = month;
        if (distance > SMOOTH_SCROLL_MAX) {
            recyclerView.scrollToPosition(position - SMOOTH_SCROLL_MAX);
        } else if (distance < -SMOOTH_SCROLL_MAX) {
            recyclerView.scrollToPosition(position + SMOOTH_SCROLL_MAX);
        }
        recyclerView.post(new ScrollToRunnable(this, position));
    }

    /**
     * Mode 2 shows the year grid at the current month's year; mode 1 shows the months again at the
     * current month.
     */
    public void setMode(int mode) {
        this.mode = mode;
        if (mode == 2) {
            yearSelector.getLayoutManager().scrollToPosition(currentMonth.year - constraints.start.year);
            yearFrame.setVisibility(View.VISIBLE);
            toggleButton.setVisibility(View.GONE);
        } else if (mode == 1) {
            yearFrame.setVisibility(View.GONE);
            toggleButton.setVisibility(View.VISIBLE);
            setCurrentMonth(currentMonth);
        }
    }
}
