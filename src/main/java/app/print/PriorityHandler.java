/*
 * Orders handlers by a non-negative priority, lower first, and breaks ties with
 * Handler2.compareWith. The same comparison decides equality, and hashCode mixes the priority with
 * the handler's own hash.
 */
package app.print;

public final class PriorityHandler implements Comparable {

    public final int priority;
    public final Handler2 handler;

    public PriorityHandler(Handler2 handler, int priority) {
        if (priority < 0) {
            throw new IllegalArgumentException("handler < 0");
        }
        this.priority = priority;
        this.handler = handler;
    }

    public final int compare(PriorityHandler data) {
        int diff = priority;
        int d = data.priority;
        return diff < d ? -1 : (diff > d ? 1 : this.handler.compareWith(data.handler));
    }

    @Override
    public final int compareTo(Object other) {
        return this.compare((PriorityHandler) other);
    }

    @Override
    public final boolean equals(Object data) {
        return data instanceof PriorityHandler && this.compare((PriorityHandler) data) == 0;
    }

    @Override
    public final int hashCode() {
        return 31 * priority + handler.hashCode();
    }

}
