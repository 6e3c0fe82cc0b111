/*
 * Adds no members, so subclasses inherit AbstractRoot's behavior unchanged.
 */
package app.print;

public abstract class AbstractBase extends AbstractRoot {

}
