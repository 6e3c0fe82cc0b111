/*
 * Plain subclass of ViewGroup.MarginLayoutParams whose three constructors forward to the parent: a
 * fixed width and height, XML attributes read through a context, or an existing LayoutParams.
 */
package app.print;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class MarginParams extends ViewGroup.MarginLayoutParams {
    public MarginParams(int width, int height) {
        super(width, height);
    }

    public MarginParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MarginParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
