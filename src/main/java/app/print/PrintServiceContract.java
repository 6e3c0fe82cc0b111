package app.print;

/**
 * Adds no members of its own; implementers only need what Countable declares.
 */
public interface PrintServiceContract extends Countable {
}
