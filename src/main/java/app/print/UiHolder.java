/*
 * Holds one shared OemChecker built on a main-thread Handler, created at class load with enabled
 * set to false.
 */
package app.print;

import android.os.Handler;
import android.os.Looper;

public abstract class UiHolder {
    public static final OemChecker uiHandler;

    static {
        OemChecker oemChecker = new OemChecker(new Handler(Looper.getMainLooper()));
        oemChecker.enabled = Boolean.FALSE;
        uiHandler = oemChecker;
    }
}
