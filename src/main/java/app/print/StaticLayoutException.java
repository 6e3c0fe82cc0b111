/*
 * Wraps a failure during StaticLayout setup, keeping the cause and its message.
 */
package app.print;

public final class StaticLayoutException extends Exception {
  public StaticLayoutException(Exception ex) {
    super("Error thrown initializing StaticLayout " + ex.getMessage(), ex);
  }
}
