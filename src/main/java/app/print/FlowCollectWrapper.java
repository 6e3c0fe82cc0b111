/*
 * Collects the wrapped upstream by handing it a CollectorWrapper built from this object, the
 * downstream emitter and a Ref that starts at the NULL_VALUE sentinel. A suspended upstream
 * returns COROUTINE_SUSPENDED unchanged; otherwise the call completes with Unit.
 */
package app.print;

public final class FlowCollectWrapper implements Collector {
    public final Collector upstream;

    public FlowCollectWrapper(Collector collector) {
        this.upstream = collector;
    }

    @Override
    public final Object collect(Emitter emitter, Continuation continuation) {
        Ref ref = new Ref();
        ref.value = Intrinsics.NULL_VALUE;
        Object result = this.upstream.collect(new CollectorWrapper(this, ref, emitter), continuation);
        if (result == CoroutineSupport.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitValue.INSTANCE;
    }
}
