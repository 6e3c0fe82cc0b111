/*
 * Parcelable holding one long, with equals and hashCode based only on that value; writeToParcel
 * writes just the long, and CREATOR is a shared ParcelCreator built with 1.
 */
package app.print;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class LongParcelable implements Parcelable {
    public final long value;
    public static final Parcelable.Creator<LongParcelable> CREATOR = new ParcelCreator(1);

    public LongParcelable(long value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof LongParcelable)) {
            return false;
        }
        LongParcelable other = (LongParcelable) that;
        if (this.value == other.value) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes a one-element array, so two objects with the same value hash alike, as equals
        // requires.
        return Arrays.hashCode(new Object[]{Long.valueOf(this.value)});
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.value);
    }
}
