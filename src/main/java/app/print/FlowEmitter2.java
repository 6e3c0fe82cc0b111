/*
 * Emitter that forwards each value to the listener's downstream channel and turns the send result
 * into the coroutine return value.
 */
package app.print;

public final class FlowEmitter2 implements Emitter {
    public final PrintListener source;

    public FlowEmitter2(PrintListener source) {
        this.source = source;
    }

    @Override
    public Object emit(Object value, Continuation
            continuation) {
        Object result = ((PrintListenerImpl) source).downstream.send(value, continuation);
        // The suspension marker is passed through so the caller suspends; any other send result
        // becomes Unit.
        return result == CoroutineSupport.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }
}
