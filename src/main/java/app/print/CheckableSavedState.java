/*
 * Saved view state that carries a single checked flag on top of the parent state; the flag is
 * written to the Parcel as 1 or 0 after the superclass data and is read back as true only for 1.
 */
package app.print;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class CheckableSavedState extends AbsSavedState {
    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new ParcelCreatorByType(2);
    public boolean checked;

    public CheckableSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.checked ? 1 : 0);
    }

    public CheckableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.checked = source.readInt() == 1;
    }
}
