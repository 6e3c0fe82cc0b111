package app.print;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * The date picker's item styles, read from the theme's materialCalendarStyle: year is the style of
 * a year cell, todayYear that of the current year's cell. Each is a style resource id, 0 where the
 * theme sets none.
 */
public final class CalendarStyle {
    public final int year;
    public final int todayYear;

    public CalendarStyle(Context context) {
        TypedValue calendarStyle = new TypedValue();
        int styleRes = context.getTheme().resolveAttribute(R.attr.materialCalendarStyle, calendarStyle, true)
                ? calendarStyle.data : 0;
        TypedArray attributes = context.obtainStyledAttributes(styleRes, R.styleable.MaterialCalendar);
        this.year = attributes.getResourceId(R.styleable.MaterialCalendar_yearStyle, 0);
        this.todayYear = attributes.getResourceId(R.styleable.MaterialCalendar_yearTodayStyle, 0);
        attributes.recycle();
    }
}
