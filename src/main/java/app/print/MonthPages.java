package app.print;

import android.view.ContextThemeWrapper;

/**
 * The month pages of a MonthPickerView: page 0 is the constraints' start month, page n the month n
 * months later; titles are formatted in the picker's themed context.
 */
public final class MonthPages {
    public final ContextThemeWrapper context;
    public final CalendarConstraints constraints;

    public MonthPages(ContextThemeWrapper context, CalendarConstraints constraints) {
        this.context = context;
        this.constraints = constraints;
    }
}
