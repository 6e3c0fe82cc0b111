/*
 * Continuation that passes each outcome to ResultUtils2.throwOnFailure and then returns it
 * unchanged.
 */
package app.print;

public final class ResultContinuation extends ContinuationImpl {
    public ResultContinuation(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils2.throwOnFailure(obj);
        return obj;
    }
}
