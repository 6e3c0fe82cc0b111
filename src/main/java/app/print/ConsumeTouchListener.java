/*
 * Swallows every touch on the view it is attached to by reporting each touch as handled.
 */
package app.print;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
