/*
 * Linked segment whose single atomic int counts pointers in its upper bits and cleaned slots in
 * its lower bits. It counts as removed when that value equals getMaxSlots, meaning no pointers
 * remain and every slot is cleaned, and a next segment exists, so the tail is never removed.
 */
package app.print;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public abstract class Segment2 extends LinkedListNode implements State {
    public static final AtomicIntegerFieldUpdater stateUpdater = AtomicIntegerFieldUpdater.newUpdater(Segment2.class, "cleanedAndPointers$volatile");

    public final long id;
    // Upper 16 bits count pointers, lower bits count cleaned slots.
    private volatile int cleanedAndPointers$volatile;

    public Segment2(long index, Segment2 prev, int pointers) {
        super(prev);
        this.id = index;
        this.cleanedAndPointers$volatile = pointers << 16;
    }

    public abstract int getMaxSlots();

    @Override
    public final boolean isRemoved() {
        return stateUpdater.get(this) == getMaxSlots() && getNext() != null;
    }

    public abstract void cancelSlot(int i, CoroutineContext context);

    public final boolean tryDecrementPointers() {
        // Subtracts one pointer; with getMaxSlots 32 and one pointer, 65568 drops to 32 and the
        // method returns true without removing anything itself.
        return stateUpdater.addAndGet(this, -65536) == getMaxSlots() && getNext() != null;
    }

    public final void incrementPointers() {
        // Adds one cleaned slot and calls remove when that makes the value equal getMaxSlots.
        if (stateUpdater.incrementAndGet(this) == getMaxSlots()) {
            remove();
        }
    }

    public final boolean tryIncrementPointers() {
        int cleanedAndPointers;
        do {
            cleanedAndPointers = stateUpdater.get(this);
            // A removed segment cannot be pinned again.
            if (cleanedAndPointers == getMaxSlots() && getNext() != null) {
                return false;
            }
        }
        while (!stateUpdater.compareAndSet(this, cleanedAndPointers, cleanedAndPointers + 65536));
        return true;
    }
}
