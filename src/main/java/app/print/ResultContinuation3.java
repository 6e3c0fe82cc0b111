/*
 * Resume frame for a channel receive. invokeSuspend stores the resumed value, sets the sign bit of
 * label and calls channel.awaitReceive again with this frame. It passes COROUTINE_SUSPENDED
 * through and wraps any other outcome in ResultValue.
 */
package app.print;

public final class ResultContinuation3 extends ContinuationImpl {

    public Object result;

    public int label;

    public final Channel channel;

    public ResultContinuation3(Channel channel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.channel = channel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.channel.awaitReceive(null, 0, 0L, this);
        return outcome == CoroutineSupport.COROUTINE_SUSPENDED ? outcome : new ResultValue(outcome);
    }
}
