package app.print;

/**
 * Paper size arithmetic of the print screens.
 */
public final class ArgChecks {

    private ArgChecks() {
    }

    /**
     * Width and height in mm to pixels at dpi (180 when the printer reports none); a height of 0
     * (roll paper) stays 0.
     */
    public static int[] toPixelSize(int widthMm, int heightMm, int dpi) {
        int density = dpi > 0 ? dpi : 180;
        return new int[]{(int) (widthMm * density / 25.4f), (int) (heightMm * density / 25.4f)};
    }
}
