package app.print;

import android.content.ClipData;
import android.content.ComponentName;
import android.net.Uri;
import android.util.Log;

/**
 * androidx.core.content.IntentSanitizer (core 1.9; core 1.7.0 on the class path lacks it): the
 * bodies of its penalties and of its Builder's filters, under the names the predicate and consumer
 * copies call.
 */
public final class IntentSanitizer {
    private static final String TAG = "IntentSanitizer";

    private IntentSanitizer() {
    }

    /**
     * The penalty of sanitizeByFiltering: the message is logged and sanitizing goes on.
     */
    public static void a(String message) {
        Log.v(TAG, message);
    }

    /**
     * The penalty of sanitizeByThrowing.
     */
    public static void b(String message) {
        throw new SecurityException(message);
    }

    /**
     * IntentSanitizer.Builder's filters. Each allow list starts out allowing nothing; the
     * authority filters compare a Uri's authority with the allowed one.
     */
    public static final class Builder {
        private Builder() {
        }

        /** allowAnyComponent: every component. */
        public static boolean a(ComponentName component) {
            return true;
        }

        /** The initial action filter. */
        public static boolean b(String action) {
            return false;
        }

        /** allowComponentWithPackage. */
        public static boolean c(String packageName, ComponentName component) {
            return packageName.equals(component.getPackageName());
        }

        /** allowExtraStreamUriWithAuthority. */
        public static boolean d(String authority, Uri uri) {
            return authority.equals(uri.getAuthority());
        }

        /** The initial type filter. */
        public static boolean f(String type) {
            return false;
        }

        /** allowDataWithAuthority. */
        public static boolean g(String authority, Uri uri) {
            return authority.equals(uri.getAuthority());
        }

        /** allowExtraOutput. */
        public static boolean h(String authority, Uri uri) {
            return authority.equals(uri.getAuthority());
        }

        /** allowExtra(key, class): any value of the class. */
        public static boolean i(Object value) {
            return true;
        }

        /** The initial component filter. */
        public static boolean j(ComponentName component) {
            return false;
        }

        /** The initial category filter. */
        public static boolean k(String category) {
            return false;
        }

        /** The initial data filter. */
        public static boolean l(Uri data) {
            return false;
        }

        /** The initial clip data Uri filter. */
        public static boolean m(Uri uri) {
            return false;
        }

        /** allowClipDataUriWithAuthority. */
        public static boolean n(String authority, Uri uri) {
            return authority.equals(uri.getAuthority());
        }

        /** The initial filter of an extra key. */
        public static boolean o(Object value) {
            return false;
        }

        /** The initial package filter. */
        public static boolean p(String packageName) {
            return false;
        }

        /** The initial clip data filter. */
        public static boolean q(ClipData clipData) {
            return false;
        }
    }
}
