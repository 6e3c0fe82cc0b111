package app.print;

/**
 * The payload of a Slot, made by the slot for itself.
 */
public final class Payload {
    public final Slot slot;

    public Payload(Slot slot) {
        this.slot = slot;
    }
}
