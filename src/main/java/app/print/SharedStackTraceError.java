/*
 * Hands out one shared exception with an empty stack trace, or a new instance per call when
 * IN_TEST is set.
 */
package app.print;

public final class SharedStackTraceError extends LightweightException {
   public static final SharedStackTraceError INSTANCE = new SharedStackTraceError();

   static {
      INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
   }

   public static SharedStackTraceError getInstance() {
      SharedStackTraceError instance = IN_TEST ? new SharedStackTraceError() : INSTANCE;
      return instance;
   }
}
