/*
 * Continuation whose mode 1 hands any error to ArgChecks.handleException with its context and
 * reports it as handled; every other mode keeps the inherited handling.
 */
package app.print;

public class GuardedSubscriber extends Continuation2 {
    public final int mode;

    public GuardedSubscriber(CoroutineContext coroutineContext, boolean z, int i) {
        super(coroutineContext, z);
        this.mode = i;
    }

    @Override
    public boolean handleError(Throwable th) {
        int i = this.mode;
        if (i == 1) {
            ArgChecks.handleException(th, context);
            return true;
        } else {
            return super.handleError(th);
        }
    }
}
