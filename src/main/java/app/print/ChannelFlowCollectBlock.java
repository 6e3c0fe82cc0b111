/*
 * Runs the collection of op's source into an emitter as a resumable state machine: invoke makes a
 * fresh block bound to the caller's completion, and invokeSuspend steps through labels 0 and 1.
 */
package app.print;

/**
 * Collects the source of op into the emitter it is invoked with.
 */
public final class ChannelFlowCollectBlock extends LambdaContinuation implements BinaryOperation {
    public final ChannelFlowCollectOp op;
    public Emitter emitter;
    /**
     * 0 before the first step and 1 once collect has started, so a resume after suspension lands
     * in case 1.
     */
    public int label;

    public ChannelFlowCollectBlock(ChannelFlowCollectOp op, Continuation completion) {
        super(completion);
        this.op = op;
    }

    @Override
    public Object invoke(Object emitter, Object completion) {
        // A new block for each call keeps the label and emitter of each run apart from those of
        // the receiver.
        ChannelFlowCollectBlock block = new ChannelFlowCollectBlock(op, (Continuation) completion);
        block.emitter = (Emitter) emitter;
        return block.invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultUtils2.throwOnFailure(result);
                // Set before collect is called, because collect may suspend and later resume this
                // block through invokeSuspend.
                label = 1;
                Object collected = op.source.collect(emitter, this);
                if (collected == CoroutineSupport.COROUTINE_SUSPENDED) {
                    return collected;
                }
                return UnitValue.INSTANCE;
            }
            case 1:
                ResultUtils2.throwOnFailure(result);
                return UnitValue.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
