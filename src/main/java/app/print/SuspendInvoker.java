/*
 * Resumes by rethrowing a failed result through throwOnFailure, and otherwise returns the result
 * unchanged.
 */
package app.print;

public final class SuspendInvoker extends RestrictedSuspensionCoroutine {
    @Override
    public final Object invokeSuspend(Object result) {
        ResultUtils2.throwOnFailure(result);
        return result;
    }

    public SuspendInvoker(Continuation continuation) {
        super(continuation);
    }
}
