/*
 * Passes touches that land outside a dialog's content area to the dialog as outside touches. The
 * content view's bounds are shifted by the left and top of the rect given at construction. Touches
 * inside return false and go to normal handling, while the rest are copied, relabeled and passed
 * to Dialog.onTouchEvent.
 */
package app.print;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public final class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int windowTouchSlop;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.windowTouchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        View findViewById = view.findViewById(android.R.id.content);
        int left2 = findViewById.getLeft() + this.left;
        int width = left2 + findViewById.getWidth();
        int top2 = findViewById.getTop() + this.top;
        // Example: content at 0,0 sized 300×200 with a rect offset of 40,100 gives the box 40–340
        // by 100–300, so a touch at (20,150) is outside.
        if (new RectF((float) left2, (float) top2, (float) width, (float) (top2 + findViewById.getHeight())).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        // ACTION_UP (1) becomes ACTION_OUTSIDE (4).
        if (motionEvent.getAction() == 1) {
            obtain.setAction(4);
        }
        // Below API 28, the copy becomes ACTION_DOWN at (-slop-1, -slop-1), which is (-17,-17) for
        // a slop of 16, just past the slop margin.
        if (Build.VERSION.SDK_INT < 28) {
            obtain.setAction(0);
            int i = this.windowTouchSlop;
            obtain.setLocation((float) ((-i) - 1), (float) ((-i) - 1));
        }
        view.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
