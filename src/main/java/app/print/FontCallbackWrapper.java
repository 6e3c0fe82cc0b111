/*
 * Wraps another font callback so a retrieved typeface is first applied to a given TextPaint
 * through the TextAppearance. Only then is the wrapped callback told. Failures are forwarded
 * unchanged.
 */
package app.print;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearance;

// Applies a retrieved typeface to the paint before passing it on.
public final class FontCallbackWrapper extends FontRequestCallback2 {
    public final FontRequestCallback2 callback;
    public final TextPaint paint;

    public final TextAppearance provider;

    public FontCallbackWrapper(TextAppearance provider, TextPaint paint, FontRequestCallback2 callback) {
        this.provider = provider;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public final void onFontRequestFailed(int reason) {
        this.callback.onFontRequestFailed(reason);
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean resolvedByCallerThread) {
        // The paint is updated before the callback runs, so the callback already sees the new
        // typeface metrics.
        this.provider.updateTextPaintMeasureState(this.paint, typeface);
        this.callback.onFontRetrieved(typeface, resolvedByCallerThread);
    }
}
