/*
 * Holds named int identifiers for themes and styles, with no logic; callers read them by field
 * name. Values increase with the ASCII order of the field names throughout.
 */
package app.print;

public abstract class ThemeResources {
    /**
     * Fields are public static and not final, so a read returns whatever value was last assigned.
     */
    public static int ActivityDialogStyle = 2131689472;
    public static int Animation_Activity = 2131689476;
    public static int LoginTheme = 2131689706;
    public static int PopupScaleAnimation = 2131689731;
    public static int SplashTheme = 2131689801;
    public static int Theme_CloudPrint = 2131689924;
    /**
     * From here down, each value is exactly one more than the field before it.
     */
    public static int backStyle = 2131690231;
    public static int barTitle = 2131690232;
    public static int btLogin = 2131690233;
    public static int btStyle = 2131690234;
    public static int captchaStyle = 2131690235;
    public static int ckBtStyle = 2131690236;
    public static int etCustom = 2131690237;
    public static int etLogin = 2131690238;
    public static int etStyle = 2131690239;
    public static int exitAnimDialog = 2131690240;
    public static int imageButtonStyle = 2131690241;
    public static int maintainBtStyle = 2131690242;
    public static int rbStyle = 2131690243;
    public static int reItemStyle = 2131690244;
    public static int tabLayoutTextStyle = 2131690245;
    public static int topBarStyle = 2131690246;
    public static int translucentDialogStyle = 2131690247;
    public static int tvDeviceType = 2131690248;
    public static int tvHint = 2131690249;
    public static int tvLogin = 2131690250;
    public static int tvPrintType = 2131690251;
    public static int tvTc = 2131690252;
    public static int tvTitle = 2131690253;
}
