/*
 * Abstract base storing one int type, fixed at construction.
 */
package app.print;

public abstract class Typed {
    public final int type;

    public Typed(int type) {
        this.type = type;
    }
}
