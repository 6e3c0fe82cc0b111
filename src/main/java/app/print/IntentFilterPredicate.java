/*
 * Predicate that tests a stored value against an object in one of six ways chosen by mode. Mode 1
 * compares strings with equals, and mode 2 passes a ComponentName to an IntentSanitizer.Builder
 * helper. Modes 0, 3, 4 and any other value pass a Uri to their own Builder helper. The and, or
 * and negate methods wrap this predicate with PredicateUtils the same way for every mode.
 */
package app.print;

import android.content.ComponentName;
import android.net.Uri;


public final class IntentFilterPredicate implements Predicate {
    public final int mode;
    public final String value;

    public IntentFilterPredicate(String value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        switch (this.mode) {
        }
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        switch (this.mode) {
            case 0:
                return PredicateUtils.not(this);
            case 1:
                return PredicateUtils.not(this);
            case 2:
                return PredicateUtils.not(this);
            case 3:
                return PredicateUtils.not(this);
            case 4:
                return PredicateUtils.not(this);
            default:
                return PredicateUtils.not(this);
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        switch (this.mode) {
        }
        return PredicateUtils.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.mode) {
            case 0:
                // Each branch casts obj to the type its helper expects, so passing the wrong type
                // for the mode throws ClassCastException.
                return IntentSanitizer.Builder.g(this.value, (Uri) obj);
            case 1:
                // A null argument gives false here, because String.equals(null) is false.
                return this.value.equals((String) obj);
            case 2:
                return IntentSanitizer.Builder.c(this.value, (ComponentName) obj);
            case 3:
                return IntentSanitizer.Builder.n(this.value, (Uri) obj);
            case 4:
                return IntentSanitizer.Builder.d(this.value, (Uri) obj);
            default:
                return IntentSanitizer.Builder.h(this.value, (Uri) obj);
        }
    }
}
