package app.print;

/**
 * A collector in front of downstream. Made with a context, it emits in that context (with its
 * thread elements installed); made for a FlowCollectWrapper, it passes a value on only when it
 * differs from the previous one, which previous holds.
 */
public final class CollectorWrapper implements Emitter {
    public final Emitter downstream;
    public final CoroutineContext emitContext;
    public final Object countOrElement;
    public final FlowCollectWrapper owner;
    public final Ref previous;

    public CollectorWrapper(Emitter downstream, CoroutineContext emitContext) {
        this.downstream = downstream;
        this.emitContext = emitContext;
        this.countOrElement = ArgChecks.newCoroutineContext(emitContext);
        this.owner = null;
        this.previous = null;
    }

    public CollectorWrapper(FlowCollectWrapper owner, Ref previous, Emitter downstream) {
        this.downstream = downstream;
        this.emitContext = null;
        this.countOrElement = null;
        this.owner = owner;
        this.previous = previous;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        if (emitContext != null) {
            final Emitter target = downstream;
            return ArgChecks.withContext(emitContext, value, countOrElement,
                    (item, frame) -> target.emit(item, (Continuation) frame), continuation);
        }
        if (continuation instanceof EmitContinuation && (((EmitContinuation) continuation).label & Integer.MIN_VALUE) != 0) {
            // Resumed after downstream's emit suspended.
            EmitContinuation state = (EmitContinuation) continuation;
            state.label -= Integer.MIN_VALUE;
            ResultUtils2.throwOnFailure(state.result);
            return UnitValue.INSTANCE;
        }
        Object last = previous.value;
        if (last != Intrinsics.NULL_VALUE && kotlin.jvm.internal.Intrinsics.areEqual(last, value)) {
            return UnitValue.INSTANCE;
        }
        previous.value = value;
        EmitContinuation state = new EmitContinuation(this, continuation);
        state.label = 1;
        Object result = downstream.emit(value, state);
        return result == CoroutineSupport.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }
}
