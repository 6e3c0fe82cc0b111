package app.print;

import android.graphics.Typeface;

/**
 * Callback for the result of a font request.
 */
public abstract class FontRequestCallback2 {
    /**
     * Fetching a font failed
     *
     * @param reason the failure reason
     */
    public abstract void onFontRequestFailed(int reason);

    /**
     * Fetching a Font succeeded
     *
     * @param typeface  The typeface object retrieved.
     * @param fromCache whether the font came from a cache.
     */
    public abstract void onFontRetrieved(Typeface typeface, boolean fromCache);
}
