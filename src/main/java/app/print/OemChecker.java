package app.print;

import android.os.Handler;

/**
 * A Handler with an on/off setting (null: not set), as UiHolder keeps for the main looper.
 */
public final class OemChecker {
    public final Handler handler;
    public Boolean enabled;

    public OemChecker(Handler handler) {
        this.handler = handler;
    }
}
