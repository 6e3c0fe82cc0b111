/*
 * Continuation frame for Logger.suspendInvoke: resuming stores the result, sets the label's top
 * bit and re-enters that function with this frame as its only non-null argument.
 */
package app.print;

public final class CoroutineState extends ContinuationImpl {
    public int label;
    public Callback block;
    public Object result;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return Logger.suspendInvoke(null, null, this);
    }

    public CoroutineState(Continuation continuation) {
        super(continuation);
    }
}
