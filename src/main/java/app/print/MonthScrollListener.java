/*
 * Keeps a month header in step with a scrolling month list. Each scroll sets
 * calendarController.currentMonth and the header text to the month at the leading visible
 * position. When scrolling stops, the header text is announced for accessibility.
 */
package app.print;

import android.text.format.DateUtils;
import android.view.ContextThemeWrapper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.Calendar;
import java.util.TimeZone;

public final class MonthScrollListener extends RecyclerView.OnScrollListener {
   public final MonthPickerView calendarController;
   public final MonthPages dateSelector;
   public final MaterialButton headerButton;

   public MonthScrollListener(MonthPickerView calendarController, MonthPages dateSelector, MaterialButton headerButton) {
      super();
      this.calendarController = calendarController;
      this.dateSelector = dateSelector;
      this.headerButton = headerButton;
   }

   @Override
   public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      // 0 is RecyclerView.SCROLL_STATE_IDLE, so the announcement comes once, after onScrolled has
      // already set the final title.
      if (newState == 0) {
         recyclerView.announceForAccessibility(this.headerButton.getText());
      }
   }

   @Override
   public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      int position;
      // Scrolling left (dx < 0) uses the first visible item and any other dx uses the last, so the
      // header follows the month entering view; a dx of 0 counts as forward.
      if (dx < 0) {
         position = ((LinearLayoutManager)this.calendarController.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
      } else {
         position = ((LinearLayoutManager)this.calendarController.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
      }

      MonthPages selector = this.dateSelector;
      CalendarConstraints constraints = selector.constraints;
      Calendar monthCalendar = CalendarUtils.copyDay(constraints.start.calendar);
      // Calendar field 2 is MONTH, so position 3 added to a January start gives April.
      monthCalendar.add(2, position);
      this.calendarController.currentMonth = new CalendarMonth(monthCalendar);
      Calendar firstDay = CalendarUtils.copyDay(constraints.start.calendar);
      firstDay.add(2, position);
      // Field 5 is DAY_OF_MONTH, so the header is built from the first day of that month.
      firstDay.set(5, 1);
      Calendar headerCalendar = CalendarUtils.copyDay(firstDay);
      headerCalendar.get(2);
      headerCalendar.get(1);
      headerCalendar.getMaximum(7);
      headerCalendar.getActualMaximum(5);
      headerCalendar.getTimeInMillis();
      ContextThemeWrapper context = selector.context;

      // Month title, shifted from UTC to the default time zone
      long timeInMillis = headerCalendar.getTimeInMillis();
      // In a zone at UTC-5 the offset is -18000000 ms, so 5 hours are added to the instant before
      // formatting.
      String title = DateUtils.formatDateTime(context, timeInMillis - TimeZone.getDefault().getOffset(timeInMillis), 36);
      this.headerButton.setText(title);
   }
}
