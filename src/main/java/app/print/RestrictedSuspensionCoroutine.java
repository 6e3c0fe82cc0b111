/*
 * A continuation base that can only run in EmptyCoroutineContext2.INSTANCE: the constructor
 * rejects a non-null completion that has any other context, and getContext always returns that
 * instance.
 */
package app.print;

public abstract class RestrictedSuspensionCoroutine extends BaseContinuation {

    public RestrictedSuspensionCoroutine(Continuation $completion) {
        super($completion);
        if ($completion != null) {
            if ($completion.getContext() != EmptyCoroutineContext2.INSTANCE) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
            }
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext2.INSTANCE;
    }
}
