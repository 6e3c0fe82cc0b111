package app.print;

/**
 * Reads the Android SDK version by reflection; null when it is unavailable or not positive.
 */
public abstract class SdkVersion2 {

    public static final Integer sdkInt;

    static {
        Object sdk = null;
        try {
            // Reflection lets this class load without a direct reference to Build. Any Throwable
            // leaves sdkInt null.
            Class<?> versionClass = Class.forName("android.os.Build$VERSION");
            Object inst = versionClass.getField("SDK_INT").get(null);
            if (inst instanceof Integer) {
                sdk = inst;
            }
        } catch (Throwable e) {
            // Ignored
        }
        sdkInt = sdk instanceof Integer && (Integer)sdk > 0 ? (Integer)sdk : null;
    }

}
