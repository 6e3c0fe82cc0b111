/*
 * Continuation object for FlowEmitter.emit: it records the resumed value and calls emit again with
 * itself.
 */
package app.print;

public final class EmitContinuation2 extends ContinuationImpl {
    public final FlowEmitter emitter;
    
    public int label;
    public Object result;
    
    public EmitContinuation2(FlowEmitter emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }
    
    public final Object invokeSuspend(Object value) {
        result = value;
        // Sets the sign bit of label and leaves the other 31 bits as they are.
        label |= Integer.MIN_VALUE;
        return emitter.emit(null, this);
    }
}
