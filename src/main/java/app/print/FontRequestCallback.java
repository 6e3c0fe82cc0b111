/*
 * Bridges a ResourcesCompat font request to a FontState and a listener. Both outcomes mark the
 * state resolved before notifying, and a retrieved typeface is first restyled with the state's
 * textStyle.
 */
package app.print;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

public final class FontRequestCallback extends ResourcesCompat.FontCallback {
    public final FontState state;
    public final FontRequestCallback2 listener;

    public FontRequestCallback(FontState state, FontRequestCallback2 listener) {
        this.state = state;
        this.listener = listener;
    }

    @Override
    public final void onFontRetrievalFailed(int i) {
        this.state.fontResolved = true;
        this.listener.onFontRequestFailed(i);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface) {
        FontState em = this.state;
        // The listener receives this restyled typeface, not the one passed in.
        em.font = Typeface.create(typeface, em.textStyle);
        em.fontResolved = true;
        this.listener.onFontRetrieved(em.font, false);
    }
}
