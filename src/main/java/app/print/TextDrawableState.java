/*
 * Holds text drawing state: an anti-aliased TextPaint (flag 1), a FontCallback bound to this
 * state, visibility, text size, appearance, and a weak reference to its host delegate so that this
 * state does not keep the host alive.
 */
package app.print;

import android.text.TextPaint;

import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.resources.TextAppearance;

import java.lang.ref.WeakReference;

public final class TextDrawableState {
    public final TextPaint paint = new TextPaint(1);
    public final FontCallback callback = new FontCallback(this, 1);
    public boolean visible = true;
    public TextAppearance owner;
    public WeakReference viewRef = new WeakReference<>(null);
    public float textSize;

    public TextDrawableState(TextDrawableHelper.TextDrawableDelegate host) {
        this.viewRef = new WeakReference<>(host);
    }
}
