/*
 * Carries the settings of one print job, starting from constructor defaults that callers then
 * overwrite. It also offers a helper that derives a paper width from a model name, and a toString
 * that spells out the head type.
 */
package app.print;

import android.text.TextUtils;

/**
 * One print job for the printer: quality picks the payload kind (0 raw ESC/POS bytes, 4 a list of
 * image Uris, 100 connect only), printType the head (1 9-pin, 2 24-pin, 3 thermal).
 */
public final class PrintData {
    public int copies;
    public double paperWidth;
    public double paperHeight;
    public int quality;
    public int effect;

    public int dpi;
    public Object data;
    public String printModel;
    public int printType;
    public String pin;
    public boolean cloud;

    public String printerName;
    /**
     * Defaults describe a 24-pin job of one copy at 180 dpi on model CLP-180; paperHeight stays
     * 0.0, and data, pin and printerName stay null until set.
     */
    public PrintData() {
        this.copies = 1;
        this.quality = 1;
        this.paperWidth = 0.0;
        this.effect = 0;
        this.dpi = 180;
        this.printModel = "CLP-180";
        this.printType = 2;
        this.cloud = false;
    }
    /**
     * Substrings are tested in order and the first hit wins: "X-358" contains "58" and returns 56
     * before the "350" test is reached, "CLP-180" returns 105, and null, empty or unmatched names
     * return 98.
     */
    public static int getPaperWidth(String printModel) {
        Logger.debug("getPaperWidth: "+ printModel);
        if (TextUtils.isEmpty(printModel)){return 98;}
        if (printModel.contains("58")) {
            return 56;
        } else if (printModel.contains("350") || printModel.contains("360")
            || printModel.contains("330")) {
            return 78;

        } else if (printModel.contains("180") || printModel.contains("200")) {
            return 105;
        }
        return 98;
    }

    @Override
    public String toString() {
        // quality is left out of the text; printType 4 renders as PT_INK and any value outside 1
        // to 4 as the word null.
        return "PrintData{" +
            "copies=" + copies +
            ", paper_width=" + paperWidth +
            ", paper_height=" +paperHeight +
            ", effect=" + effect +
            ", dpi=" + dpi +
            ", data=" + data +
            ", printModel='" + printModel + '\'' +
            ", printType=" + (printType == 1 ? "PT_DOT9" :
            (printType == 2 ? "PT_DOT24" :
                (printType == 3 ? "PT_THERMAL" :
                    (printType == 4 ? "PT_INK" :
                        "null")))) +
            ", pin='" + pin + '\'' +
            ", isCloud=" + cloud +
            '}';
    }
}
