package app.print;

/**
 * Base of adapters built over another object; EmptyBaseTypeAdapter passes none.
 */
public abstract class AdapterBase {
    public final Object delegate;

    protected AdapterBase(Object delegate) {
        this.delegate = delegate;
    }
}
