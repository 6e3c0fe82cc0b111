/*
 * Abstract subclass of BaseCommand that declares no members of its own.
 */
package app.print;

public abstract class AbstractCommand extends BaseCommand {
}
