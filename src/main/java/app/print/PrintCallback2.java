/*
 * Listener with one method per event kind: data, error, state, result, catching-instruction and
 * thrown-constant events.
 */
package app.print;

public interface PrintCallback2 {
    void onDataEvent(DataEvent dataEvent);

    void onErrorEvent(ErrorEvent errorEvent);

    void onStateEvent(StateEvent stateEvent);

    void onResultEvent(ResultEvent resultEvent);

    void visitCatchingInsn(CatchingInsn catchingInsn);

    void onVmEvent(ThrowingCstInsn throwingCstInsn);
}
