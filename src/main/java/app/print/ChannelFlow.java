/*
 * Base for flows that buffer through a channel, holding a coroutine context, a buffer capacity and
 * an overflow policy fixed at construction. fuse folds a downstream request into these settings
 * and returns either this flow or a copy from copyWith. collect hands the emitter and this flow to
 * a CollectBlock run through Logger.runScoped. Subclasses supply copyWith and produce; produce has
 * no caller among the methods shown here.
 */
package app.print;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.channels.BufferOverflow;

/**
 * 缓冲流
 */
public abstract class ChannelFlow implements Flow {

    public final CoroutineContext context;
    public final int capacity;
    public final BufferOverflow onBufferOverflow;

    public ChannelFlow(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        this.context = context;
        this.capacity = capacity;
        this.onBufferOverflow = onBufferOverflow;
    }

    @Override
    public final Collector fuse(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // The given context is combined with this flow's own context through plus; the result is
        // compared against this.context below to decide whether a copy is needed.
        CoroutineContext newContext = context.plus(this.context);
        // Capacities are merged only under SUSPEND; with any other policy the given capacity and
        // policy replace this flow's values unchanged.
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            int i = this.capacity;
            // 合并两个容量, 溢出时取最大值
            if (i != -3) {
                // -3 on either side yields the other side's value, and -2 here keeps the given
                // capacity. Otherwise the two are summed: 5 and 10 give 15.
                if (capacity == -3) {
                    capacity = i;
                } else if (i != -2) {
                    if (capacity == -2) {
                        capacity = i;
                    } else {
                        capacity += i;
                        if (capacity < 0) {
                            capacity = Integer.MAX_VALUE;
                        }
                    }
                }
            }
            // Under SUSPEND the result always keeps this flow's own overflow policy.
            onBufferOverflow = this.onBufferOverflow;
        }
        // Returns this same object when context, capacity and policy are all unchanged, so
        // repeated fusing with equal settings allocates nothing.
        return (Intrinsics.areEqual(newContext, this.context) && capacity == this.capacity && onBufferOverflow == this.onBufferOverflow) ?
                this : copyWith(newContext, capacity, onBufferOverflow);
    }

    public abstract ChannelFlow copyWith(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow);

    public abstract Object produce(PrintListener scope, Continuation<? super UnitValue> continuation);

    @Override
    public Object collect(Emitter collector, Continuation<? super UnitValue> continuation) {
        Object result = Logger.runScoped(new CollectBlock(collector, this, null), continuation);
        // Passes the suspension marker through as is; any other result is reported as
        // UnitValue.INSTANCE.
        return result == CoroutineSupport.COROUTINE_SUSPENDED ? result : UnitValue.INSTANCE;
    }

    @Override
    public String toString() {
        // Only settings that differ from the defaults are listed: a flow with capacity 5 and
        // otherwise default settings prints as Name[capacity=5].
        ArrayList list = new ArrayList(4);
        EmptyCoroutineContext2 emptyCoroutineContext2 = EmptyCoroutineContext2.INSTANCE;
        if (context != emptyCoroutineContext2) list.add("context=" + context);
        if (capacity != -3) list.add("capacity=" + capacity);
        if (onBufferOverflow != BufferOverflow.SUSPEND) list.add("onBufferOverflow=" + onBufferOverflow);
        return getClass().getSimpleName() + '[' + CollectionsKt.joinToString(list, ", ", "", "", -1, "...", null) + ']';
    }

}
