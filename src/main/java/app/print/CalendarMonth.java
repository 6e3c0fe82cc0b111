/*
 * A calendar month moved to day 1, with its month, year, week length, month length and millis
 * cached at construction. The factories build a UTC calendar from a year and month, or from epoch
 * millis. Equality and hashing look only at month and year, while ordering compares the underlying
 * calendars. The label is formatted on first use and cached in displayName. Parcelling writes year
 * and then month.
 */
package app.print;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class CalendarMonth implements Comparable, Parcelable {
  public final Calendar calendar;
  public final int month;
  public final int year;
  public final int maxDayOfWeek;
  public final int daysInMonth;
  public final long timeInMillis;

  public String displayName;

  public CalendarMonth(Calendar rawCalendar) {
    // This changes the caller's calendar too: its day is set to 1 before the copy is taken.
    rawCalendar.set(Calendar.DAY_OF_MONTH, 1);

    Calendar calendar = CalendarUtils.copyDay(rawCalendar);
    this.calendar = calendar;
    month = calendar.get(Calendar.MONTH);
    year = calendar.get(Calendar.YEAR);
    // getMaximum(DAY_OF_WEEK) is the week length, 7 for a Gregorian calendar, and
    // getFirstDayOffset uses it to wrap negative offsets.
    maxDayOfWeek = calendar.getMaximum(Calendar.DAY_OF_WEEK);
    // getActualMaximum gives the real length of this month, for example 28 or 29 for February
    // depending on the year.
    daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    timeInMillis = calendar.getTimeInMillis();
  }

  /**
   * month is zero-based, as in Calendar.MONTH, so 0 is January.
   */
  public static CalendarMonth create(int year, int month) {
    Calendar calendar = CalendarUtils.utcCalendar(null);
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, month);
    return new CalendarMonth(calendar);
  }

  public static CalendarMonth fromTimeInMillis(long timeInMillis) {
    Calendar calendar = CalendarUtils.utcCalendar(null);
    calendar.setTimeInMillis(timeInMillis);
    return new CalendarMonth(calendar);
  }

  /**
   * Orders by the underlying Calendar instants rather than by the month and year fields.
   */
  public final int compareMonth(CalendarMonth month) {
    return calendar.compareTo(month.calendar);
  }

  @Override
  public final int compareTo(Object other) {
    return compareMonth((CalendarMonth) other);
  }

  /**
   * Gives the count of cells before day 1 in a week grid that starts on the calendar's first
   * weekday. For example, day 1 on Sunday (1) with Monday (2) first gives -1, which wraps to 6.
   */
  public final int getFirstDayOffset() {
    int offset = calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek();
    if (offset < 0) {
      offset += maxDayOfWeek;
    }
    return offset;
  }

  public final String getLabel(Context context) {
    if (displayName == null) {
      // The millis are shifted back by the default zone's offset because formatDateTime renders in
      // the local zone. Without the shift, a zone behind UTC would show the previous month.
      long millisecondsSinceEpoch = calendar.getTimeInMillis();
      displayName =
          DateUtils.formatDateTime(
              context,
              millisecondsSinceEpoch - TimeZone.getDefault().getOffset(millisecondsSinceEpoch),
              DateUtils.FORMAT_NO_MONTH_DAY | DateUtils.FORMAT_SHOW_YEAR);
    }
    return displayName;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof CalendarMonth)) {
      return false;
    }
    CalendarMonth other = (CalendarMonth) obj;
    // Day, time and calendar type are ignored, which keeps equals consistent with hashCode over
    // the same two fields.
    return this.month == other.month && this.year == other.year;
  }

  /**
   * Returns signed whole months from this month to endItem. For example, month 10 of year Y to
   * month 1 of year Y+1 gives 12 + 1 - 10 = 3.
   */
  public final int monthsBetween(CalendarMonth endItem) {
    if (!(calendar instanceof GregorianCalendar)) {
      throw new IllegalArgumentException("Only Gregorian calendars are supported.");
    }
    return (endItem.year - year) * 12 + endItem.month - month;
  }

  @Override
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {month, year});
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // Year goes first and month second; the reading side must take them in that order.
    dest.writeInt(year);
    dest.writeInt(month);
  }

  public static final Parcelable.Creator<CalendarMonth> CREATOR = new ParcelCreator(9);
}
