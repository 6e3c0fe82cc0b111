package app.print;

/**
 * A bar registered for status bar changes: its status bar view is shown or hidden and its content
 * refitted when the status bar changes.
 */
public final class StatusBarEntry {
    public final com.gyf.immersionbar.a delegate;

    public StatusBarEntry(com.gyf.immersionbar.a delegate) {
        this.delegate = delegate;
    }
}
