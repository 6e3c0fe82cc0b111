package app.print;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One creator serves two Parcelable types: kind 2 DeviceEvent and kind 10 PaperSize. The kind
 * chooses both how createFromParcel reads and which array newArray builds, so the two switches
 * must keep the same numbering.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int type;

    public ParcelCreator(int i) {
        this.type = i;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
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
            case 2:
                return new DeviceEvent[i];
            default:
                return new PaperSize[i];
        }
    }
}
