package app.print;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A failed result: resumeWith gets this in place of a value when the call threw exception.
 */
public final class ErrorResult implements Serializable {
    public final Throwable exception;

    public ErrorResult(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ErrorResult && Intrinsics.areEqual(exception, ((ErrorResult) other).exception);
    }

    @Override
    public int hashCode() {
        return exception.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(" + exception + ')';
    }
}
