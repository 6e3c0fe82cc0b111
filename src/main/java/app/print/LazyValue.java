/*
 * Contract for a value, plus a flag that says whether it is initialized yet.
 */
package app.print;

public interface LazyValue {

    Object getValue();

    boolean isInitialized();

}
