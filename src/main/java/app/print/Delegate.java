/*
 * Holds one final MonthPickerView reference, fixed when the object is constructed.
 */
package app.print;

public final class Delegate {
    public final MonthPickerView delegate;

    public Delegate(MonthPickerView monthPickerView) {
        this.delegate = monthPickerView;
    }
}
