package app.print;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

/**
 * Saved view state that carries only the parent's state (ParcelCreatorByType kind 0).
 */
public final class ParcelSavedState extends AbsSavedState {
    public static final Parcelable.Creator<ParcelSavedState> CREATOR = new ParcelCreatorByType(0);

    public ParcelSavedState(Parcelable superState) {
        super(superState);
    }

    public ParcelSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
    }
}
