/*
 * Context element whose key is the given Removable, plus a shared ApiClient2 constant.
 */
package app.print;

public final class LimitedDispatcher extends ContextElementBase {
    public static final ApiClient2 LIMIT = new ApiClient2(17);
    public LimitedDispatcher(Removable count) {
        super(count);
    }
}
