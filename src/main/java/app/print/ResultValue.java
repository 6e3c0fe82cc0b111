/*
 * Value wrapper whose equality, hash and text all follow the wrapped value.
 */
package app.print;

import kotlin.jvm.internal.Intrinsics;

public final class ResultValue {
    public static final FailureResult FAILURE = new FailureResult();
    public final Object value;

    public ResultValue(Object obj) {
        this.value = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ResultValue)) {
            return false;
        }
        Object obj2 = this.value;
        Object obj3 = ((ResultValue) obj).value;
        // areEqual is null-safe, so two wrapped nulls compare equal.
        if (Intrinsics.areEqual(obj2, obj3)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object obj = this.value;
        // Null hashes to 0, consistent with equals treating two nulls as equal.
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    @Override
    public final String toString() {
        Object obj = this.value;
        // Errors print as their own text; anything else prints as Value(x), for example Value(5).
        if (obj instanceof ErrorResult) {
            return obj.toString();
        }
        return "Value(" + obj + ')';
    }
}
