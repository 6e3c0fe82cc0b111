/*
 * Continuation that stores the outcome passed to invokeSuspend in result, sets the top bit of
 * label, and passes itself to Intrinsics.awaitCoroutine, returning whatever that call returns.
 */
package app.print;

public final class SuspendState extends ContinuationImpl {
    public Emitter scope;
    public AsyncValue context;
    public boolean started;
    public Object result;
    public Job job;
    public int label;

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return Intrinsics.awaitCoroutine(null, null, false, this);
    }

    public SuspendState(Continuation completion) {
        super(completion);
    }
}
