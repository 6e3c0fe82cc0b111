/*
 * Wraps one SuspendedWaiter and prints it as WaiterEB(...) around the waiter's own string form.
 */
package app.print;

public final class WaiterEvent {

    public final SuspendedWaiter waiter;

    public WaiterEvent(SuspendedWaiter suspendedWaiter) {
        this.waiter = suspendedWaiter;
    }

    @Override
    public final String toString() {
        return "WaiterEB(" + this.waiter + ")";
    }
}
