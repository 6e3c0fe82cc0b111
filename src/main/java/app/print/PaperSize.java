package app.print;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A paper choice: its label, width and height in mm, and the spec digit the printer reports for
 * it (0 A4, 1 A5, 2 凭证纸 ...), which the spec check looks for in PrinterInfo.spec.
 */
public final class PaperSize implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(10);

    public String name;
    public int width;
    public int height;
    public int specCode;

    public PaperSize() {
    }

    public PaperSize(String name, int width, int height, int specCode) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.specCode = specCode;
    }

    public PaperSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ParcelCreator kind 10 reads in this order.
        dest.writeString(name);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(specCode);
    }

    @Override
    public String toString() {
        return "PaperSize{" + name + ", " + width + "x" + height + ", " + specCode + "}";
    }
}
