package app.print;

/**
 * A producer coroutine: its body sends to downstream, which it closes when the body completes.
 */
public final class PrintListenerImpl extends Continuation2 implements PrintListener {
    public final Channel downstream;

    public PrintListenerImpl(CoroutineContext parentContext, Channel downstream) {
        super(parentContext, true);
        this.downstream = downstream;
    }

    @Override
    public Object send(Object element, Continuation continuation) {
        return downstream.send(element, continuation);
    }

    @Override
    public boolean close(Throwable cause) {
        return downstream.close(cause);
    }

    /**
     * A failed body closes the channel with its exception, so the receiver sees it.
     */
    @Override
    public void onCompleted(Object state) {
        downstream.close(state instanceof FailureResult2 ? ((FailureResult2) state).cause : null);
    }
}
