package app.print;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A mutual-exclusion lock for coroutines. owner is the object that holds it, or null.
 */
public final class CoroutineHolder {
    public static final AtomicReferenceFieldUpdater updater = AtomicReferenceFieldUpdater.newUpdater(CoroutineHolder.class, Object.class, "owner");
    private static final AtomicIntegerFieldUpdater lockedUpdater = AtomicIntegerFieldUpdater.newUpdater(CoroutineHolder.class, "locked");

    public volatile Object owner;
    private volatile int locked;

    public boolean isLocked() {
        return locked != 0;
    }

    /**
     * Takes the lock for owner when it is free.
     */
    public boolean tryLock(Object owner) {
        if (!lockedUpdater.compareAndSet(this, 0, 1)) {
            return false;
        }
        updater.set(this, owner);
        return true;
    }

    /**
     * Releases the lock held by owner; a null owner releases it whoever holds it.
     */
    public void cancel(Object owner) {
        Object current = this.owner;
        if (owner != null && current != owner) {
            throw new IllegalStateException("This mutex is locked by " + current + ", but " + owner + " is expected");
        }
        updater.set(this, null);
        if (!lockedUpdater.compareAndSet(this, 1, 0)) {
            throw new IllegalStateException("This mutex is not locked");
        }
    }

    @Override
    public String toString() {
        return "Mutex@" + Integer.toHexString(System.identityHashCode(this)) + "[isLocked=" + isLocked() + ",owner=" + owner + ']';
    }
}
