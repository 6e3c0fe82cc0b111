/*
 * Runs the body of ChannelFlow.collect as a resumable state machine. The first step builds a
 * channel from the flow's capacity and overflow policy. It starts the flow's producer into that
 * channel in the scope's context plus the flow's, then hands the channel to collector through
 * Intrinsics.awaitCoroutine. Label 1 finishes after a resumption.
 */
package app.print;

/**
 * The body of ChannelFlow.collect: runs the flow's producer into a channel and emits everything
 * the channel receives to collector, in the scope it is invoked with.
 */
public final class CollectBlock extends LambdaContinuation implements BinaryOperation {
    public final Emitter collector;
    public final ChannelFlow flow;
    public Object scope;
    public int label;

    public CollectBlock(Emitter collector, ChannelFlow flow, Continuation completion) {
        super(completion);
        this.collector = collector;
        this.flow = flow;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        CollectBlock block = new CollectBlock(collector, flow, (Continuation) completion);
        block.scope = scope;
        return block.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultUtils2.throwOnFailure(result);
                CoroutineContext context = ((CoroutineScope) scope).getCoroutineContext().plus(flow.context);
                // A flow without its own buffer gets the default one.
                Channel channel = new Channel(flow.capacity == -3 ? -2 : flow.capacity, flow.onBufferOverflow);
                PrintListenerImpl producer = new PrintListenerImpl(context, channel);
                try {
                    // producer is both receiver and continuation; any result other than the
                    // suspension marker means produce finished at once, so the producer is
                    // completed directly with it.
                    Object produced = flow.produce(producer, producer);
                    if (produced != CoroutineSupport.COROUTINE_SUSPENDED) {
                        producer.resumeWith(produced);
                    }
                } catch (Throwable exception) {
                    // A throw from produce completes the producer with a failure result instead of
                    // escaping from invokeSuspend.
                    producer.resumeWith(ResultFailures.create(exception));
                }
                // Set before the await so that a resume after suspension goes to case 1.
                label = 1;
                Object emitted = Intrinsics.awaitCoroutine(collector, channel, true, this);
                if (emitted == CoroutineSupport.COROUTINE_SUSPENDED) {
                    return emitted;
                }
                return UnitValue.INSTANCE;
            }
            case 1:
                // Resumed after the await: a failure result is rethrown, otherwise collection is
                // done.
                ResultUtils2.throwOnFailure(result);
                return UnitValue.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
