/*
 * Runnable task, ordered by nanoTime, that adds itself to a TaskHeap and can later be disposed.
 * _heap holds the heap the task belongs to, or the CLOSED marker once it is disposed.
 * scheduleWith, setHeap and dispose all check that marker, so a disposed task can be neither
 * scheduled nor reattached. scheduleWith locks the task first and then the heap.
 */
package app.print;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class DelayedTask implements Runnable, Comparable, Disposer {
    private volatile Object _heap;
    public long nanoTime;
    public int index;

    public final HeapNode getHeap() {
        Object obj = this._heap;
        if (obj instanceof HeapNode) {
            return (HeapNode) obj;
        }
        return null;
    }

    /**
     * Returns 2 if the task is disposed, 1 if the state's done flag is set, and 0 after adding it.
     * The heap base moves forward to the earlier of the head's time and the given time when that
     * is later than the base. A task before the base is raised to it; for example base 100, head
     * 150 and given 120 give base 120, so a task at 110 becomes 120.
     */
    public final int scheduleWith(long nanoTime, TaskHeap heap, HeapState state) {
        synchronized (this) {
            if (this._heap == ResultUtils2.CLOSED) {
                return 2;
            }
            synchronized (heap) {
                DelayedTask[] items = heap.items;
                DelayedTask first = items != null ? items[0] : null;
                AtomicReferenceFieldUpdater updater = HeapState.updater;
                state.getClass();
                if (HeapState.doneUpdater.get(state) != 0) {
                    return 1;
                }
                if (first == null) {
                    heap.baseNanoTime = nanoTime;
                } else {
                    long cmp = first.nanoTime;
                    long diff = cmp - nanoTime;
                    long baseDiff = diff < 0 ? cmp : nanoTime;
                    long base = heap.baseNanoTime;
                    if (baseDiff - base > 0) {
                        heap.baseNanoTime = baseDiff;
                    }
                }
                long currentDiff = this.nanoTime - heap.baseNanoTime;
                if (currentDiff < 0) {
                    this.nanoTime = heap.baseNanoTime;
                }
                heap.add(this);
                return 0;
            }
        }
    }

    @Override
    public final int compareTo(Object other) {
        DelayedTask otherTask = (DelayedTask) other;
        // Orders by the sign of the difference rather than the raw values, so times that wrap past
        // the long range still order correctly while they lie within half that range of each
        // other.
        long diff = this.nanoTime - otherTask.nanoTime;
        if (diff > 0) {
            return 1;
        }
        if (diff < 0) {
            return -1;
        }
        return 0;
    }

    public final void setHeap(TaskHeap heap) {
        if (this._heap == ResultUtils2.CLOSED) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        this._heap = heap;
    }

    @Override
    public final void dispose() {
        synchronized (this) {
            Object heap = this._heap;
            if (heap == ResultUtils2.CLOSED) {
                return;
            }
            HeapNode heapObj = null;
            if (heap instanceof TaskHeap) {
                heapObj = (TaskHeap) heap;
            }
            if (heapObj != null) {
                heapObj.remove(this);
            }
            this._heap = ResultUtils2.CLOSED;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Delayed[nanos=");
        sb.append(this.nanoTime);
        sb.append("]");
        return sb.toString();
    }
}
