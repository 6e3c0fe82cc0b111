/*
 * Exception for print errors that passes a message and the exception that caused it to
 * ChainedException.
 */
package app.print;

public final class PrintException extends ChainedException {
   public PrintException(String message, Exception cause) {
      super(message, cause);
   }
}
