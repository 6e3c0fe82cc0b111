package app.print;

/**
 * Root of the AbstractCommand and AbstractHolder chain; it declares no members.
 */
public abstract class BaseCommand {
}
