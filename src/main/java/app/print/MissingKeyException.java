/*
 * NoSuchElementException subtype that carries only a message.
 */
package app.print;

import java.util.NoSuchElementException;

public final class MissingKeyException extends NoSuchElementException {
    public MissingKeyException(String str) {
        super(str);
    }
}
