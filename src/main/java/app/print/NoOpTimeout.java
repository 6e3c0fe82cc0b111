/*
 * An okio Timeout that never expires: the deadline and timeout setters ignore their arguments and
 * return this, and throwIfReached never throws.
 */
package app.print;

import okio.Timeout;

import java.util.concurrent.TimeUnit;

public final class NoOpTimeout extends Timeout {
    @Override
    public final Timeout deadlineNanoTime(long deadlineNanoTime) {
        return this;
    }

    @Override
    public final void throwIfReached() {
    }

    @Override
    public final Timeout timeout(long timeout, TimeUnit unit) {
        return this;
    }
}
