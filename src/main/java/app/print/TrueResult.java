/*
 * List head that also serves as a state: it is always active, never removed, and is its own list.
 */
package app.print;

public final class TrueResult extends LinkedListHead implements IncompleteState {
    @Override
    public final TrueResult getList() {
        return this;
    }

    @Override
    public final boolean isRemoved() {
        return false;
    }

    @Override
    public final boolean isActive() {
        return true;
    }
}
