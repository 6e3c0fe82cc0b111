package app.print;

/**
 * The key of the continuation interceptor in a context.
 */
public final class InterceptorKey implements Removable {
    public static final InterceptorKey INSTANCE = new InterceptorKey();

    private InterceptorKey() {
    }

    @Override
    public String toString() {
        return "ContinuationInterceptor";
    }
}
