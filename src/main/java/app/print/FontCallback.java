package app.print;

import android.graphics.Typeface;

import com.google.android.material.internal.TextDrawableHelper;

/**
 * Font callback of a TextDrawableState (kind 1): a font that arrives later, or fails to, changes
 * how wide the text is, so the host hears that its text size changed.
 */
public final class FontCallback extends FontRequestCallback2 {
    public final TextDrawableState state;
    public final int kind;

    public FontCallback(TextDrawableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void onFontRequestFailed(int reason) {
        notifyHost();
    }

    @Override
    public void onFontRetrieved(Typeface typeface, boolean fromCache) {
        // A font found at once was measured with the text already.
        if (!fromCache) {
            notifyHost();
        }
    }

    private void notifyHost() {
        TextDrawableHelper.TextDrawableDelegate host = (TextDrawableHelper.TextDrawableDelegate) state.viewRef.get();
        if (host != null) {
            host.onTextSizeChange();
        }
    }
}
