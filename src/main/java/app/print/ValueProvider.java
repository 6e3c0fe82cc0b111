/*
 * Collector whose implementations expose a single value through getValue.
 */
package app.print;

public interface ValueProvider extends Collector {
    Object getValue();
}
