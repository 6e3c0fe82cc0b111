package app.print;

/**
 * Root of the BaseComponent chain; it declares no members.
 */
public abstract class AbstractComponent {
}
