/*
 * Touch listener for an AutoCompleteTextView. On each finger-up it hands the view to
 * DropdownMenuDelegate.toggleDropdown on its host. Before that it clears the host's popupDirty
 * flag when the last interaction is stale. It always returns false, so the view's own touch
 * handling still runs.
 */
package app.print;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public final class AutoCompleteTouchListener implements View.OnTouchListener {
    public final DropdownMenuDelegate host;
    public final AutoCompleteTextView view;

    public AutoCompleteTouchListener(
            DropdownMenuDelegate host,
            AutoCompleteTextView autoCompleteTextView) {
        this.host = host;
        this.view = autoCompleteTextView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        DropdownMenuDelegate host = this.host;
        AutoCompleteTextView autoCompleteTextView = this.view;
        // Action 1 is MotionEvent.ACTION_UP.
        if (motionEvent.getAction() == 1) {
            long currentTimeMillis = System.currentTimeMillis() - host.lastInteractionTime;
            // A negative gap (the wall clock went backwards) or one over 300 ms counts as a fresh
            // tap and resets popupDirty. For example, 450 ms since lastInteractionTime clears the
            // flag, while 120 ms leaves it as is.
            if (currentTimeMillis < 0 || currentTimeMillis > 300) {
                host.popupDirty = false;
            }
            DropdownMenuDelegate.toggleDropdown(host, autoCompleteTextView);
        }
        return false;
    }
}
