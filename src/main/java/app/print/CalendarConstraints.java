package app.print;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The months a date picker may show: from start to end, opening at openAt, with the validator
 * deciding which days can be picked.
 */
public final class CalendarConstraints implements Parcelable {
    public static final Parcelable.Creator<CalendarConstraints> CREATOR = new ParcelCreator(0);
    public final CalendarMonth start;
    public final CalendarMonth end;
    public final CalendarMonth openAt;
    public final LongParcelable validator;
    /**
     * Years from start to end, both counted: 2020 to 2022 gives 3.
     */
    public final int yearSpan;

    public CalendarConstraints(CalendarMonth start, CalendarMonth end, LongParcelable validator, CalendarMonth openAt) {
        this.start = start;
        this.end = end;
        this.openAt = openAt;
        this.validator = validator;
        if (openAt != null && start.compareMonth(openAt) > 0) {
            throw new IllegalArgumentException("start Month cannot be after current Month");
        }
        if (openAt != null && openAt.compareMonth(end) > 0) {
            throw new IllegalArgumentException("current Month cannot be after end Month");
        }
        this.yearSpan = end.year - start.year + 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ParcelCreator kind 0 reads them back in this order: start, end, openAt, validator.
        dest.writeParcelable(start, 0);
        dest.writeParcelable(end, 0);
        dest.writeParcelable(openAt, 0);
        dest.writeParcelable(validator, 0);
    }
}
