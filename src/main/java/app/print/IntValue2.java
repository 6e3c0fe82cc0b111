/*
 * Immutable holder for a single int value fixed at construction.
 */
package app.print;

public final class IntValue2 {
    public final int value;

    public IntValue2(int value) {
        this.value = value;
    }
}
