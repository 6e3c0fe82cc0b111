/*
 * Consumer that casts each value to a String and passes it to IntentSanitizer.a when mode is 0, or
 * to IntentSanitizer.b for any other mode.
 */
package app.print;

import androidx.core.util.Consumer;

public final class SanitizerConsumer implements Consumer {
    public final int mode;

    public SanitizerConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object x) {
        String pattern = (String) x;
        switch (this.mode) {
            case 0:
                IntentSanitizer.a(pattern);
                return;
            default:
                IntentSanitizer.b(pattern);
                return;
        }

    }
}
