package app.print;

/**
 * A generic exception that refers to a causing exception.
 */
public class ChainedException extends DetailedException {

    /**
     * Message and cause pass unchanged to DetailedException.
     */
    public ChainedException(String message, Exception cause) {
        super(message, cause);
    }

}
