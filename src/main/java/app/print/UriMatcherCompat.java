package app.print;

import android.content.UriMatcher;
import android.net.Uri;

/**
 * androidx.core.content.UriMatcherCompat (core 1.9): a UriMatcher used as a predicate.
 */
public final class UriMatcherCompat {
    private UriMatcherCompat() {
    }

    /**
     * The test of UriMatcherCompat.asPredicate: true when the matcher has a match for the uri.
     */
    public static boolean a(UriMatcher matcher, Uri uri) {
        return matcher.match(uri) != UriMatcher.NO_MATCH;
    }
}
