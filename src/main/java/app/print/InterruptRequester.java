package app.print;

/**
 * Hook for whoever wants to take over after a print result is shown; when none is set, the result
 * screen goes back to the printer list.
 */
public final class InterruptRequester {
    public static PrintResultListener printResultListener;

    private InterruptRequester() {
    }

    /**
     * Told when the user leaves the result screen through "skip".
     */
    public interface PrintResultListener {
        void printFinish();
    }
}
