package app.print;

/**
 * Flow helpers.
 */
public abstract class Intrinsics {
    /**
     * Stands for "no value yet", as null is a valid value.
     */
    public static final Object NULL_VALUE = new AdapterCallback("NULL", 29);

    /**
     * Emits every element of channel to collector until the channel closes; with consume the
     * channel is cancelled afterwards, also when emitting fails. A continuation that comes back
     * resumed (the sign bit of its label set) carries on where it suspended: label 1 after
     * hasNext, label 2 after emit.
     */
    public static Object awaitCoroutine(Emitter collector, AsyncValue channel, boolean consume, Continuation continuation) {
        SuspendState state;
        Object resumed = null;
        int label = 0;
        if (continuation instanceof SuspendState && (((SuspendState) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (SuspendState) continuation;
            state.label -= Integer.MIN_VALUE;
            label = state.label;
            resumed = state.result;
        } else {
            state = new SuspendState(continuation);
            state.scope = collector;
            state.context = channel;
            state.started = consume;
        }
        boolean suspended = false;
        try {
            if (label != 0) {
                ResultUtils2.throwOnFailure(resumed);
            }
            while (true) {
                Object hasNext;
                if (label == 1) {
                    hasNext = resumed;
                } else {
                    state.label = 1;
                    hasNext = state.context.iterator().hasNext(state);
                    if (hasNext == CoroutineSupport.COROUTINE_SUSPENDED) {
                        suspended = true;
                        return hasNext;
                    }
                }
                label = 0;
                if (!(Boolean) hasNext) {
                    return UnitValue.INSTANCE;
                }
                state.label = 2;
                Object emitted = state.scope.emit(state.context.iterator().next(), state);
                if (emitted == CoroutineSupport.COROUTINE_SUSPENDED) {
                    suspended = true;
                    return emitted;
                }
            }
        } finally {
            // The channel is cancelled when the loop ends or fails, not while it waits.
            if (state.started && !suspended) {
                state.context.cancel(null);
            }
        }
    }
}
