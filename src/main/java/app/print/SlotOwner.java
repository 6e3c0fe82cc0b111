package app.print;

/**
 * What holds Slots, each at its index.
 */
public interface SlotOwner {
}
