package app.print;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * UTC calendars for the date picker's copies: months and days are kept in UTC, so a day's millis
 * do not shift with the device's time zone.
 */
public abstract class CalendarUtils {

    /**
     * A UTC calendar at the same instant as the given one, or a cleared one (the epoch) for null.
     */
    public static Calendar utcCalendar(Calendar calendar) {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        if (calendar == null) {
            utc.clear();
        } else {
            utc.setTimeInMillis(calendar.getTimeInMillis());
        }
        return utc;
    }

    /**
     * A UTC calendar at midnight of the given calendar's day: year, month and day are kept, the
     * time of day is dropped.
     */
    public static Calendar copyDay(Calendar calendar) {
        Calendar source = utcCalendar(calendar);
        Calendar day = utcCalendar(null);
        day.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    /**
     * Today at midnight, as a UTC calendar; the day is the one of the device's own time zone.
     */
    public static Calendar getCalendar() {
        Calendar now = Calendar.getInstance();
        Calendar today = utcCalendar(null);
        today.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        return today;
    }
}
