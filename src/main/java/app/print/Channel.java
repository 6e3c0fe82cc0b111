package app.print;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.ClosedReceiveChannelException;
import kotlinx.coroutines.channels.ClosedSendChannelException;

/**
 * A channel with a buffer of capacity elements. A sender suspends while the buffer is full (or,
 * by onBufferOverflow, drops the oldest or the new element); a receiver suspends while it is
 * empty. Each waiter gets a slot number, by which a cancelled cell removes it.
 */
public class Channel implements ViewContract, AsyncValue {
    private static final int RECEIVE = 0;
    private static final int RECEIVE_CATCHING = 1;
    private static final int HAS_NEXT = 2;
    private static final int SEND = 3;

    public final int capacity;
    public final BufferOverflow onBufferOverflow;
    private final LinkedList<Object> buffer = new LinkedList<>();
    private final LinkedList<Waiter> senders = new LinkedList<>();
    private final LinkedList<Waiter> receivers = new LinkedList<>();
    private long nextSlot;
    private boolean closed;
    private Throwable closeCause;

    /**
     * capacity is a size, or -2 for the default buffer (64), -1 to keep only the latest element,
     * 0 for none (a sender waits for a receiver), Integer.MAX_VALUE for no limit.
     */
    public Channel(int capacity, BufferOverflow onBufferOverflow) {
        if (capacity == -1) {
            this.capacity = 1;
            this.onBufferOverflow = BufferOverflow.DROP_OLDEST;
        } else {
            int size = capacity == -2 ? PrintJobProcessor.systemProp(64, 12, "kotlinx.coroutines.channels.defaultBuffer") : capacity;
            if (size < 0) {
                throw new IllegalArgumentException("Invalid channel capacity: " + capacity);
            }
            // Without suspension a sender needs room for at least one element.
            this.capacity = onBufferOverflow != BufferOverflow.SUSPEND ? Math.max(size, 1) : size;
            this.onBufferOverflow = onBufferOverflow;
        }
    }

    private static final class Waiter {
        final Continuation continuation;
        final int mode;
        final long slot;
        final Object element;

        Waiter(Continuation continuation, int mode, long slot, Object element) {
            this.continuation = continuation;
            this.mode = mode;
            this.slot = slot;
            this.element = element;
        }
    }

    @Override
    public Object send(Object element, Continuation continuation) {
        Waiter receiver;
        synchronized (this) {
            if (closed) {
                throw closeCause != null && !(closeCause instanceof CancellationException) ? asRuntime(closeCause)
                        : new ClosedSendChannelException("Channel was closed");
            }
            receiver = receivers.poll();
            if (receiver == null) {
                if (buffer.size() < capacity) {
                    buffer.add(element);
                    return UnitValue.INSTANCE;
                }
                if (onBufferOverflow == BufferOverflow.DROP_OLDEST) {
                    buffer.poll();
                    buffer.add(element);
                    return UnitValue.INSTANCE;
                }
                if (onBufferOverflow == BufferOverflow.DROP_LATEST) {
                    return UnitValue.INSTANCE;
                }
                senders.add(new Waiter(continuation, SEND, nextSlot++, element));
                return CoroutineSupport.COROUTINE_SUSPENDED;
            }
            if (receiver.mode == HAS_NEXT) {
                // hasNext only looks; next takes the element from the buffer.
                buffer.addFirst(element);
            }
        }
        receiver.continuation.resumeWith(receiver.mode == HAS_NEXT ? Boolean.TRUE : element);
        return UnitValue.INSTANCE;
    }

    private static RuntimeException asRuntime(Throwable cause) {
        return cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
    }

    /**
     * Takes an element, or registers continuation with mode and slot and returns
     * COROUTINE_SUSPENDED.
     */
    private Object receiveImpl(Continuation continuation, int mode, long slot) {
        Waiter sender = null;
        Object result;
        synchronized (this) {
            if (!buffer.isEmpty() || !senders.isEmpty()) {
                sender = senders.poll();
                if (sender != null) {
                    // The waiting sender's element joins the buffer behind the others.
                    buffer.add(sender.element);
                }
                result = mode == HAS_NEXT ? Boolean.TRUE : buffer.poll();
            } else if (closed) {
                result = closedResult(mode);
            } else if (continuation == null) {
                // Only a look: nothing to wait with.
                return CoroutineSupport.COROUTINE_SUSPENDED;
            } else {
                receivers.add(new Waiter(continuation, mode, slot >= 0 ? slot : nextSlot++, null));
                return CoroutineSupport.COROUTINE_SUSPENDED;
            }
        }
        if (sender != null) {
            sender.continuation.resumeWith(UnitValue.INSTANCE);
        }
        if (result instanceof ErrorResult) {
            ResultUtils2.throwOnFailure(result);
        }
        return result;
    }

    private Object closedResult(int mode) {
        if (mode == RECEIVE_CATCHING) {
            return ResultValue.FAILURE;
        }
        if (mode == HAS_NEXT && closeCause == null) {
            return Boolean.FALSE;
        }
        return ResultFailures.create(closeCause != null ? closeCause : new ClosedReceiveChannelException("Channel was closed"));
    }

    /**
     * Receives from channel: the element, or ResultValue.FAILURE once it is closed. A continuation
     * that comes back resumed returns the value it was resumed with.
     */
    public static Object receiveResult(Channel channel, Continuation continuation) {
        if (continuation instanceof ResultContinuation2 && (((ResultContinuation2) continuation).label & Integer.MIN_VALUE) != 0) {
            ResultContinuation2 state = (ResultContinuation2) continuation;
            state.label -= Integer.MIN_VALUE;
            ResultUtils2.throwOnFailure(state.value);
            return state.value;
        }
        ResultContinuation2 state = new ResultContinuation2(channel, (ContinuationImpl) continuation);
        state.label = 1;
        return channel.receiveImpl(state, RECEIVE_CATCHING, -1L);
    }

    /**
     * Like receiveResult, waiting in cell r of the channel when nothing can be received yet.
     */
    public Object awaitReceive(SlotSegment segment, int index, long r, Continuation continuation) {
        if (continuation instanceof ResultContinuation3 && (((ResultContinuation3) continuation).label & Integer.MIN_VALUE) != 0) {
            ResultContinuation3 state = (ResultContinuation3) continuation;
            state.label -= Integer.MIN_VALUE;
            ResultUtils2.throwOnFailure(state.result);
            return state.result;
        }
        ResultContinuation3 state = new ResultContinuation3(this, (ContinuationImpl) continuation);
        state.label = 1;
        long slot = segment != null ? segment.id * SegmentConstants.SEGMENT_SIZE + index : r;
        return receiveImpl(state, RECEIVE_CATCHING, slot);
    }

    /**
     * The waiter in slot gave up: it is taken out of the queue.
     */
    public synchronized void onSlotCancelled(long slot) {
        removeSlot(receivers, slot);
        removeSlot(senders, slot);
    }

    private static void removeSlot(LinkedList<Waiter> waiters, long slot) {
        Iterator<Waiter> iterator = waiters.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().slot == slot) {
                iterator.remove();
            }
        }
    }

    /**
     * Stops further sends; waiting receivers learn that the channel is closed once the buffer is
     * empty.
     */
    @Override
    public boolean close(Throwable cause) {
        LinkedList<Waiter> waiting;
        synchronized (this) {
            if (closed) {
                return false;
            }
            closed = true;
            closeCause = cause;
            waiting = new LinkedList<>(receivers);
            receivers.clear();
        }
        for (Waiter receiver : waiting) {
            receiver.continuation.resumeWith(closedResult(receiver.mode));
        }
        return true;
    }

    /**
     * Closes the channel and drops what it holds; waiting senders are cancelled.
     */
    @Override
    public void cancel(CancellationException cause) {
        CancellationException reason = cause != null ? cause : new CancellationException("Channel was cancelled");
        close(reason);
        LinkedList<Waiter> waiting;
        synchronized (this) {
            buffer.clear();
            waiting = new LinkedList<>(senders);
            senders.clear();
        }
        for (Waiter sender : waiting) {
            sender.continuation.resumeWith(ResultFailures.create(reason));
        }
    }

    @Override
    public Object await(Continuation continuation) {
        return receiveImpl(continuation, RECEIVE, -1L);
    }

    /**
     * The next element when one is there at once.
     */
    @Override
    public Object getCompleted() {
        Object result = receiveImpl(null, RECEIVE, -1L);
        if (result == CoroutineSupport.COROUTINE_SUSPENDED) {
            throw new IllegalStateException("This channel is empty");
        }
        return result;
    }

    @Override
    public ValueIterator iterator() {
        return new ValueIterator() {
            @Override
            public Object hasNext(Continuation continuation) {
                return receiveImpl(continuation, HAS_NEXT, -1L);
            }

            @Override
            public Object next() {
                synchronized (Channel.this) {
                    if (buffer.isEmpty()) {
                        throw new NoSuchElementException("'hasNext' should be called prior to 'next' invocation");
                    }
                    return buffer.poll();
                }
            }
        };
    }

    @Override
    public synchronized String toString() {
        return "Channel@" + Integer.toHexString(System.identityHashCode(this)) + "{capacity=" + capacity
                + ", size=" + buffer.size() + (closed ? ", closed" : "") + '}';
    }
}
