/*
 * When run, smoothly scrolls the owning MonthPickerView's recyclerView to the position captured at
 * construction.
 */
package app.print;

public final class ScrollToRunnable implements Runnable {
    public final int position;
    public final MonthPickerView owner;

    public ScrollToRunnable(MonthPickerView viewModeController, int i) {
        this.position = i;
        this.owner = viewModeController;
    }

    @Override
    public final void run() {
        this.owner.recyclerView.smoothScrollToPosition(this.position);
    }
}
