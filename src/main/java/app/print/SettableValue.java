/*
 * Combines ValueProvider2 and Accessor and adds a getter for a Setter.
 */
package app.print;

public interface SettableValue extends ValueProvider2, Accessor {
    Setter getSetter();
}
