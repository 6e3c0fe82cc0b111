/*
 * Ties a coroutine's completion to one thread: onCompleted resumes that thread with
 * LockSupport.unpark when completion runs on another thread. The class also stores a DispatchQueue
 * given at construction and passes true with the context to Continuation2.
 */
package app.print;

import java.util.concurrent.locks.LockSupport;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadResumer extends Continuation2 {
    public final Thread thread;
    public final DispatchQueue continuation;

    public ThreadResumer(CoroutineContext context, Thread thread, DispatchQueue queue) {
        super(context, true);
        this.thread = thread;
        this.continuation = queue;
    }

    @Override
    public final void onCompleted(Object state) {
        // wake the blocked thread unless completion runs on that thread itself
        if (!Intrinsics.areEqual(Thread.currentThread(), this.thread)) {
            LockSupport.unpark(this.thread);
        }
    }
}
