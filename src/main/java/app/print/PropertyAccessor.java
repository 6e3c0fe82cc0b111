/*
 * Combines Accessor and Callback, adding read access to a value, its delegate and a getter
 * callback.
 */
package app.print;

public interface PropertyAccessor
extends Accessor,
Callback {
    public Object get();

    public Object getDelegate();

    public CompositeCallback getGetter();
}
