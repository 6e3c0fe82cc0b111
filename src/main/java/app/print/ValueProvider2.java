/*
 * Interface joining Accessor and Invokable with getters for a value, its Getter and a delegate.
 */
package app.print;

public interface ValueProvider2 extends Accessor, Invokable {

    Object get(Object object);

    Getter getGetter();

    Object getDelegate(Object object);
}
