package app.print;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Saved view state that carries one checked flag after the parent's state.
 */
public final class BooleanSavedState extends AbsSavedState {
    public boolean checked;

    /**
     * Called to instantiate a new instance of the class from the given
     * parcel and class loader.
     *
     * @param superState The parcel holding the saved state.
     * @param loader     The ClassLoader to use for this state.
     */
    public BooleanSavedState(Parcel superState, ClassLoader loader) {
        super(superState, loader);
        if (loader == null) {
            BooleanSavedState.class.getClassLoader();
        }
        // Must be read after the parent state, in the same order writeToParcel writes it.
        checked = superState.readInt() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Stored as 1 or 0, and only 1 reads back as true.
        dest.writeInt(checked ? 1 : 0);
    }

    public static final Parcelable.Creator<BooleanSavedState> CREATOR = new ParcelCreatorByType(3);

    public BooleanSavedState(Parcelable superState) {
        super(superState);
    }
}
