/*
 * Pairs an owner with an index and creates a Payload that refers back to this slot.
 */
package app.print;

public final class Slot {
    public final Payload helper;
    public final SlotOwner parent;
    public final int index;

    public Slot(SlotOwner owner, int i) {
        this.parent = owner;
        this.index = i;
        this.helper = new Payload(this);
    }
}
