/*
 * Abstract unchecked exception base whose three constructors pass a message, a cause, or both
 * straight to RuntimeException.
 */
package app.print;

public abstract class PrintRuntimeException extends RuntimeException {
    public PrintRuntimeException(String message) {
        super(message);
    }

    public PrintRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public PrintRuntimeException(Throwable cause) {
        super(cause);
    }
}
