/*
 * Continuation that, on resume, stores the result, sets the sign bit of label and calls emit on
 * the stored collector again, passing itself.
 */
package app.print;

public final class EmitContinuation extends ContinuationImpl {
    public final CollectorWrapper collector;
    public Object result;
    public int label;

    public EmitContinuation(CollectorWrapper flowCollector, Continuation continuation) {
        super(continuation);
        this.collector = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null,this);
    }
}
