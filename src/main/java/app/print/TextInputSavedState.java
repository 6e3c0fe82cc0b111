/*
 * Saved view state for a text input layout, holding the error, hint, helper and placeholder text
 * plus the end-icon checked flag, written to and read back from a Parcel after the superclass
 * state.
 */
package app.print;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.customview.view.AbsSavedState;

public final class TextInputSavedState extends AbsSavedState {
  public CharSequence error;
  public boolean endIconChecked;
  public CharSequence hint;
  public CharSequence helperText;
  public CharSequence placeholderText;

  public static final Creator<TextInputSavedState> CREATOR =
      new ParcelCreatorByType(4);

  public TextInputSavedState(Parcel in, ClassLoader loader) {
    // Fields are read in exactly the order writeToParcel writes them; changing one side without
    // the other shifts every later field.
    super(in, loader);
    error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    // The boolean is stored as an int, 1 for true and 0 for false.
    endIconChecked = in.readInt() == 1;
    hint = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    helperText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
    placeholderText = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
  }

  public TextInputSavedState(Parcelable superState) {
    super(superState);
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    TextUtils.writeToParcel(error, out, flags);
    out.writeInt(endIconChecked ? 1 : 0);
    TextUtils.writeToParcel(hint, out, flags);
    TextUtils.writeToParcel(helperText, out, flags);
    TextUtils.writeToParcel(placeholderText, out, flags);
  }

  @Override
  public String toString() {
    // endIconChecked is not part of this text.
    return "TextInputLayout.SavedState{"
        + Integer.toHexString(System.identityHashCode(this))
        + " error="
        + error
        + " hint="
        + hint
        + " helperText="
        + helperText
        + " placeholderText="
        + placeholderText
        + "}";
  }
}
