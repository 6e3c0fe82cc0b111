/*
 * Checked exception offering the usual no-argument, message and cause constructors.
 */
package app.print;

public final class DataException extends Exception {
   public DataException() {
   }

   public DataException(String key) {
      super(key);
   }

   public DataException(Throwable cause) {
      super(cause);
   }
}
