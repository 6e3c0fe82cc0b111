/*
 * Holds one fixed-size block of channel slots in a single atomic array, keeping each slot's
 * element and its state side by side. Callers read and change a slot through getState, casState,
 * setElement and setState. cancelSlot uses these to cancel a waiting sender or receiver. For
 * cancelled waiters it clears the slot and, through cleanSlot, can report the global slot number
 * to the owning channel.
 */
package app.print;

import java.util.concurrent.atomic.AtomicReferenceArray;
import kotlin.jvm.internal.Intrinsics;

public final class SlotSegment extends Segment2 {
    public final Channel channel;
    // Each slot takes two entries: the element at 2n and its state at 2n + 1.
    public final AtomicReferenceArray states;

    public SlotSegment(long id, SlotSegment segmentOrClosed, Channel channel, int asyncHandler) {
        super(id, segmentOrClosed, asyncHandler);
        this.channel = channel;
        this.states = new AtomicReferenceArray(SegmentConstants.SEGMENT_SIZE * 2);
    }

    @Override
    public final int getMaxSlots() {
        return SegmentConstants.SEGMENT_SIZE;
    }

    @Override
    public final void cancelSlot(int receiver, CoroutineContext context) {
        boolean fromReceivers;
        // Indices from SEGMENT_SIZE upward encode receiver-side cancellations: index SEGMENT_SIZE
        // + 3 becomes slot 3 with fromReceivers true.
        int i = SegmentConstants.SEGMENT_SIZE;
        if (receiver >= i) {
            fromReceivers = true;
        } else {
            fromReceivers = false;
        }
        if (fromReceivers) {
            receiver -= i;
        }
        this.states.get(receiver * 2);
        while (true) {
            Object state = getState(receiver);
            boolean isWaiter = state instanceof SuspendedWaiter;
            Channel channel = this.channel;
            // A waiter is replaced by TAKEN on the receiver side and by INTERRUPTED otherwise. A
            // lost race loops and reads the state again.
            if (isWaiter || (state instanceof WaiterEvent)) {
                if (casState(receiver, state, fromReceivers ? SegmentConstants.TAKEN : SegmentConstants.INTERRUPTED)) {
                    setElement(receiver, null);
                    // cleanSlot notifies the channel only when fromReceivers is false.
                    cleanSlot(receiver, true ^ fromReceivers);
                    if (fromReceivers) {
                        Intrinsics.checkNotNull(channel);
                        return;
                    }
                    return;
                }
            } else if (state == SegmentConstants.TAKEN || state == SegmentConstants.INTERRUPTED) {
                setElement(receiver, null);
                if (fromReceivers) {
                    Intrinsics.checkNotNull(channel);
                    return;
                }
                return;
            } else if (state == SegmentConstants.RESUMING || state == SegmentConstants.RESUMING_ALT) {
                // A slot in a resuming state is spun on until it settles into another state.
                continue;
            } else if (state == SegmentConstants.EMPTY || state == SegmentConstants.CANCELLED || state == SegmentConstants.BUFFERED) {
                return;
            } else {
                throw new IllegalStateException(("unexpected state: " + state).toString());
            }
        }
    }

    /**
     * Loops only while the stored state is still the expected object, so it returns false as soon
     * as another thread has stored a different state. The comparison is by reference.
     */
    public final boolean casState(int n, Object expectedState, Object newState) {
        AtomicReferenceArray atomicReferenceArray = this.states;
        int stateIndex = 2 * n + 1;
        do {
            if (atomicReferenceArray.compareAndSet(stateIndex, expectedState, newState)) {
                return true;
            }
        } while (atomicReferenceArray.get(stateIndex) == expectedState);
        return false;
    }

    public final Object getState(int n) {
        return this.states.get(n * 2 + 1);
    }

    public final void cleanSlot(int index, boolean isReceiver) {
        if (isReceiver) {
            Channel channel = this.channel;
            Intrinsics.checkNotNull(channel);
            // Converts to a channel-wide index: slot 5 of the segment with id 2 becomes 5 + 2 *
            // SEGMENT_SIZE.
            channel.onSlotCancelled(index + (SegmentConstants.SEGMENT_SIZE * this.id));
        }
        incrementPointers();
    }

    public final void setElement(int n, Object value) {
        this.states.set(n * 2, value);
    }

    public final void setState(int n, AdapterCallback state) {
        this.states.set(n * 2 + 1, state);
    }
}
