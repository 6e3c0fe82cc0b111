/*
 * Continuation frame for Channel.receiveResult. On resume it stores the value, sets the label's
 * top bit and calls receiveResult again; the suspended marker is returned as is, and any other
 * result is wrapped in a ResultValue.
 */
package app.print;

public final class ResultContinuation2 extends ContinuationImpl {
    public final Channel owner;
    public Object value;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        Object z = Channel.receiveResult(this.owner, this);
        if (z == CoroutineSupport.COROUTINE_SUSPENDED) {
            return z;
        }
        return new ResultValue(z);
    }

    public ResultContinuation2(Channel owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }
}
