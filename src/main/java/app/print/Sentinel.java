package app.print;

/**
 * Stands for a continuation that has completed and released its intercepted copy.
 */
public final class Sentinel implements Continuation {
    public static final Sentinel RELEASED = new Sentinel();

    private Sentinel() {
    }

    @Override
    public CoroutineContext getContext() {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public void resumeWith(Object result) {
        throw new IllegalStateException("This continuation is already complete");
    }

    @Override
    public String toString() {
        return "This continuation is already complete";
    }
}
