/*
 * Abstract subclass of AbstractComponent that adds no members of its own.
 */
package app.print;

public abstract class BaseComponent extends AbstractComponent {
}
