package app.print;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * type selects the saved-state class. 0 to 3 are listed, and any other value gives
 * TextInputSavedState. All three methods must keep the same mapping.
 */
public final class ParcelCreatorByType implements Parcelable.ClassLoaderCreator {
    public final int type;

    public ParcelCreatorByType(int index) {
        this.type = index;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0:
                return new ParcelSavedState(parcel, (ClassLoader) null);
            case 1:
                return new BottomSheetSavedState(parcel, (ClassLoader) null);
            case 2:
                return new CheckableSavedState(parcel, (ClassLoader) null);
            case 3:
                return new BooleanSavedState(parcel, (ClassLoader) null);
            default:
                return new TextInputSavedState(parcel, (ClassLoader) null);
        }
    }

    @Override
    public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
        switch (this.type) {
            case 0:
                return new ParcelSavedState(parcel, classLoader);
            case 1:
                return new BottomSheetSavedState(parcel, classLoader);
            case 2:
                return new CheckableSavedState(parcel, classLoader);
            case 3:
                return new BooleanSavedState(parcel, classLoader);
            default:
                return new TextInputSavedState(parcel, classLoader);
        }
    }

    @Override
    public final Object[] newArray(int index) {
        switch (this.type) {
            case 0:
                return new ParcelSavedState[index];
            case 1:
                return new BottomSheetSavedState[index];
            case 2:
                return new CheckableSavedState[index];
            case 3:
                return new BooleanSavedState[index];
            default:
                return new TextInputSavedState[index];
        }
    }
}
