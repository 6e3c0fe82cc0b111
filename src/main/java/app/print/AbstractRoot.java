package app.print;

/**
 * Root of the AbstractBase chain; it declares no members.
 */
public abstract class AbstractRoot {
}
