/*
 * Reads Build.VERSION.SDK_INT by reflection once, at class load, so the lookup fails quietly off
 * Android.
 */
package app.print;

import java.lang.reflect.Field;

public abstract class SdkVersion {
    public static final Integer sdkInt;

    static {
        Integer result = null;

        try {
            Class<?> versionClass = Class.forName("android.os.Build$VERSION");
            Field sdkIntField = versionClass.getField("SDK_INT");
            Object value = sdkIntField.get(null);
            if (value instanceof Integer) {
                result = (Integer) value;
            }
        } catch (Throwable ignored) {
            // not running on Android: leave the version unknown
        }

        // sdkInt holds a positive level, or null when the value is unknown, zero or negative.
        sdkInt = result != null && result > 0 ? result : null;
    }
}
