/*
 * Gives the exception held by an ErrorResult, and null for every other object, null included.
 */
package app.print;

import java.io.Serializable;

public abstract class ResultUtils implements Serializable {
    public static final Throwable exceptionOrNull(Object object) {
        if (object instanceof ErrorResult) {
            return ((ErrorResult)object).exception;
        }
        return null;
    }
}
