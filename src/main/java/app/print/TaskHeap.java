/*
 * Keeps delayed tasks in an array-backed min-heap; each task records its slot in index and its
 * owning heap, so remove reaches it without searching. Every public method is synchronized on the
 * heap.
 */
package app.print;

import java.util.Arrays;

/**
 * The delayed tasks of an event loop, as a binary heap ordered by due time. baseNanoTime is the
 * reference the due times are compared against; it only moves forward.
 */
public final class TaskHeap implements HeapNode {
    public DelayedTask[] items;
    public long baseNanoTime;
    private int size;

    public TaskHeap(long timeNow) {
        this.baseNanoTime = timeNow;
    }

    public synchronized DelayedTask peek() {
        return size == 0 ? null : items[0];
    }

    public synchronized boolean isEmpty() {
        return size == 0;
    }

    public synchronized void add(DelayedTask task) {
        task.setHeap(this);
        if (items == null) {
            items = new DelayedTask[4];
        } else if (size == items.length) {
            // Capacity starts at 4 and doubles when full: 4, 8, 16 and so on.
            items = Arrays.copyOf(items, size * 2);
        }
        items[size] = task;
        task.index = size;
        size++;
        // The new task starts in the last slot and rises while it compares below its parent.
        siftUp(size - 1);
    }

    @Override
    public synchronized boolean remove(DelayedTask task) {
        // A task owned by another heap, or by none, is left alone, so its index is never used
        // here.
        if (task.getHeap() != this) {
            return false;
        }
        removeAt(task.index);
        return true;
    }

    public synchronized DelayedTask poll() {
        return size == 0 ? null : removeAt(0);
    }

    /**
     * Removes and returns the first task when it is due at now.
     */
    public synchronized DelayedTask pollDue(long now) {
        DelayedTask first = peek();
        // Testing the difference, rather than first.nanoTime > now, keeps the result right when
        // nano times wrap around.
        if (first == null || first.nanoTime - now > 0) {
            return null;
        }
        return removeAt(0);
    }

    private DelayedTask removeAt(int index) {
        DelayedTask result = items[index];
        size--;
        if (index < size) {
            // The last task fills the hole. It can belong either above or below that slot, so
            // comparing it with the parent decides which single direction to sift.
            swap(index, size);
            int parent = (index - 1) / 2;
            if (index > 0 && items[index].compareTo(items[parent]) < 0) {
                siftUp(index);
            } else {
                siftDown(index);
            }
        }
        // Clearing the freed slot and the task's heap and index lets the task be added again, and
        // makes a later remove of it return false.
        items[size] = null;
        result.setHeap(null);
        result.index = -1;
        return result;
    }

    private void siftUp(int index) {
        while (index > 0) {
            int parent = (index - 1) / 2;
            if (items[parent].compareTo(items[index]) <= 0) {
                return;
            }
            swap(index, parent);
            index = parent;
        }
    }

    private void siftDown(int index) {
        while (true) {
            int child = 2 * index + 1;
            if (child >= size) {
                return;
            }
            // The smaller child is picked so the parent ends up below both children.
            if (child + 1 < size && items[child + 1].compareTo(items[child]) < 0) {
                child++;
            }
            if (items[index].compareTo(items[child]) <= 0) {
                return;
            }
            swap(index, child);
            index = child;
        }
    }

    private void swap(int i, int j) {
        DelayedTask first = items[i];
        DelayedTask second = items[j];
        items[i] = second;
        items[j] = first;
        second.index = i;
        first.index = j;
    }
}
