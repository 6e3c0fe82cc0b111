/*
 * Abstract base that adds nothing to AbstractCommand, so subclasses inherit its behavior
 * unchanged.
 */
package app.print;

public abstract class AbstractHolder extends AbstractCommand {
}
