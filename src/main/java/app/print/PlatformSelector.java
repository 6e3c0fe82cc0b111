/*
 * Chooses one RandomSource at class load: LegacyImpl when the stored SDK level is below 34,
 * ModernImpl when it is 34 or higher or null.
 */
package app.print;

public abstract class PlatformSelector {

    public static final RandomSource impl;

    static {
        Integer num = SdkVersion2.sdkInt;
        if (num != null && num.intValue() < 34) {
            impl = new LegacyImpl();
        } else {
            impl = new ModernImpl();
        }
    }

    public PlatformSelector() {}

    public PlatformSelector(int i) {}
}
