package app.print;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One creator serves several Parcelable types: kind 0 CalendarConstraints, 1 LongParcelable,
 * 2 DeviceEvent, 9 CalendarMonth and 10 PaperSize. The kind chooses both how createFromParcel
 * reads and which array newArray builds, so the two switches must keep the same numbering.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int type;

    public ParcelCreator(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            // Read order must match the writer: three months, then the long value. The constructor
            // takes them in a different order: first, second, the long value, then third.
            case 0:
                CalendarMonth first = (CalendarMonth) parcel.readParcelable(CalendarMonth.class.getClassLoader());
                CalendarMonth second = (CalendarMonth) parcel.readParcelable(CalendarMonth.class.getClassLoader());
                CalendarMonth third = (CalendarMonth) parcel.readParcelable(CalendarMonth.class.getClassLoader());
                LongParcelable longValue = (LongParcelable) parcel.readParcelable(LongParcelable.class.getClassLoader());
                return new CalendarConstraints(first, second, longValue, third);
            case 1:
                return new LongParcelable(parcel.readLong());
            case 2:
                DeviceEvent event = new DeviceEvent(0);
                event.type = 1;
                event.type = parcel.readInt();
                // Strings are read in the order name, address, extra, after the leading int. The
                // writer must use the same order.
                event.name = parcel.readString();
                event.address = parcel.readString();
                event.extra = parcel.readString();
                return event;
            case 9:
                // Two ints are read in order and handed to CalendarMonth.create.
                return CalendarMonth.create(parcel.readInt(), parcel.readInt());
            default:
                // Field order is name, width, height, specCode, and the writer must match it.
                PaperSize paperSize = new PaperSize();
                paperSize.name = parcel.readString();
                paperSize.width = parcel.readInt();
                paperSize.height = parcel.readInt();
                paperSize.specCode = parcel.readInt();
                return paperSize;
        }
    }

    /**
     * Must map each kind to the same type createFromParcel returns for it.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.type) {
            case 0:
                return new CalendarConstraints[i];
            case 1:
                return new LongParcelable[i];
            case 2:
                return new DeviceEvent[i];
            case 9:
                return new CalendarMonth[i];
            default:
                return new PaperSize[i];
        }
    }
}
