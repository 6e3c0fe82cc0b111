package app.print;

import java.util.concurrent.CancellationException;

/**
 * The context element of a running coroutine; its key is EncodableDefaults.INSTANCE.
 */
public interface Job extends ContextKeyElement {
    boolean isActive();

    void cancel(CancellationException cause);
}
