/*
 * Unchecked exception that adds nothing to PrintRuntimeException, offering constructors for a
 * message, a message with a cause, or a cause alone.
 */
package app.print;

public final class WrappedException extends PrintRuntimeException {
  public WrappedException(final String message) {
    super(message);
  }

  public WrappedException(final String message, final Throwable ex) {
    super(message, ex);
  }

  public WrappedException(final Throwable ex) {
    super(ex);
  }
}
