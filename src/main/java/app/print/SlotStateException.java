/*
 * Unchecked exception carrying a message about an invalid slot state.
 */
package app.print;

public final class SlotStateException extends IllegalStateException {
    public SlotStateException(String s) {
        super(s);
    }
}
