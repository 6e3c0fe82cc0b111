/*
 * A channel-based flow that collects from a single Collector source. collect tries to run the
 * source directly in the caller's coroutine when the buffer settings and context allow it. It
 * otherwise falls back to ChannelFlow's channel path, where produce collects the source into the
 * channel's listener. copyWith keeps the source and replaces only the context and buffer settings.
 */
package app.print;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;

public final class ChannelFlowCollectOp extends ChannelFlow {
    public final Collector source;

    public ChannelFlowCollectOp(Collector source, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.source = source;
    }

    @Override // app.print.ChannelFlow
    public final Object produce(PrintListener printListener, Continuation continuation) {
        FlowEmitter2 flowEmitter2 = new FlowEmitter2(printListener);
        Object a = this.source.collect(flowEmitter2, continuation);
        ArgValues argValues = ArgValues.COROUTINE_SUSPENDED;
        UnitValue unitValue = UnitValue.INSTANCE;
        if (a != argValues) {
            a = unitValue;
        }
        if (a == argValues) {
            return a;
        }
        return unitValue;
    }

    @Override // app.print.ChannelFlow
    public final ChannelFlow copyWith(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        return new ChannelFlowCollectOp(this.source, coroutineContext, i, bufferOverflow);
    }

    @Override // app.print.ChannelFlow
    public final Object collect(Emitter emitter, Continuation continuation) {
        Object a;
        UnitValue unitValue = UnitValue.INSTANCE;

        // Only capacity -3 takes the direct paths below; any other capacity goes straight to
        // super.collect.
        if (this.capacity == (-3)) {
            CoroutineContext context = continuation.getContext();
            Boolean bool = Boolean.FALSE;
            CombineFunction combineFunc = CombineFunction.KEEP;
            // The fold over this.context decides whether a plain plus of the two contexts is
            // enough or whether ColorUtils2.newContext must merge them.
            final CoroutineContext newContext = (Boolean) this.context.fold(bool, combineFunc) == false ? context.plus(this.context) : ColorUtils2.newContext(context, this.context, false);
            // If the merged context is the caller's own, the source emits straight into the
            // caller's emitter with no channel or context switch.
            if (Intrinsics.areEqual(newContext, context)) {
                a = this.source.collect(emitter, continuation);
                if (a != ArgValues.COROUTINE_SUSPENDED) {
                    a = unitValue;
                }
                if (a == ArgValues.COROUTINE_SUSPENDED) {
                    return a;
                }
                return unitValue;
            }
            else {
                InterceptorKey key = InterceptorKey.INSTANCE;
                // Same dispatcher: collect in the new context without dispatching.
                if (Intrinsics.areEqual(newContext.get(key), context.get(key))) {
                    CoroutineContext context2 = continuation.getContext();
                    // A FlowEmitter2 is passed through as is; any other emitter is wrapped with
                    // the caller's context before it crosses into newContext.
                    if (!(emitter instanceof FlowEmitter2)) {
                        emitter = new CollectorWrapper(emitter, context2);
                    }
                    ChannelFlowCollectBlock channelFlowCollectBlock = new ChannelFlowCollectBlock(this, null);
                    Object a2 = ArgChecks.withContext(newContext, emitter, ArgChecks.newCoroutineContext(newContext), channelFlowCollectBlock, continuation);
                    if (a2 == ArgValues.COROUTINE_SUSPENDED) {
                        return a2;
                    }
                    return unitValue;
                }
            }
        }
        // Reached when the capacity is not -3 or when the dispatchers differ, which needs a real
        // channel.
        a = super.collect(emitter, continuation);
        if (a == ArgValues.COROUTINE_SUSPENDED) {
            return a;
        }
        return unitValue;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.source);
        sb.append(" -> ");
        sb.append(super.toString());
        return sb.toString();
    }
}
