/*
 * Implements a Predicate whose test branches on kind. Kinds 0 to 10 cast the object to the type
 * that branch expects and forward it to an IntentSanitizer.Builder method. Any other kind tests
 * whether the object is null. and, or and negate are built through PredicateUtils in the same way
 * for every kind, with this predicate as the left operand.
 */
package app.print;

import android.content.ClipData;
import android.content.ComponentName;
import android.net.Uri;


public final class SanitizerPredicate implements Predicate {
    /**
     * Fixed at construction; it picks the branch in test and has no effect on and, or or negate.
     */
    public final int kind;

    public SanitizerPredicate(int kind) {
        this.kind = kind;
    }
@Override
    public Predicate and(Predicate predicate) {
        int kind = this.kind;
        return PredicateUtils.and(this, predicate);
    }
@Override
    public Predicate negate() {
        // All branches return the same wrapper, so the result does not depend on kind.
        switch (kind) {
            case 0: {
                return PredicateUtils.not(this);
            }
            case 1: {
                return PredicateUtils.not(this);
            }
            case 2: {
                return PredicateUtils.not(this);
            }
            case 3: {
                return PredicateUtils.not(this);
            }
            case 4: {
                return PredicateUtils.not(this);
            }
            case 5: {
                return PredicateUtils.not(this);
            }
            case 6: {
                return PredicateUtils.not(this);
            }
            case 7: {
                return PredicateUtils.not(this);
            }
            case 8: {
                return PredicateUtils.not(this);
            }
            case 9: {
                return PredicateUtils.not(this);
            }
            case 10: {
                return PredicateUtils.not(this);
            }
            default: {
                return PredicateUtils.not(this);
            }
        }
    }
@Override
    public Predicate or(Predicate predicate) {
        int kind = this.kind;
        return PredicateUtils.or(this, predicate);
    }
@Override
    public boolean test(Object object) {
        // An object of the wrong type throws ClassCastException in the casting branches. For
        // example, kind 3 with a Uri goes to l, but kind 3 with a String throws. Kinds 1 and 10
        // pass the object uncast.
        switch (kind) {
            case 0: {
                return IntentSanitizer.Builder.j((ComponentName)object);
            }
            case 1: {
                return IntentSanitizer.Builder.i(object);
            }
            case 2: {
                return IntentSanitizer.Builder.p((String)object);
            }
            case 3: {
                return IntentSanitizer.Builder.l((Uri)object);
            }
            case 4: {
                return IntentSanitizer.Builder.b((String)object);
            }
            case 5: {
                return IntentSanitizer.Builder.k((String)object);
            }
            case 6: {
                return IntentSanitizer.Builder.f((String)object);
            }
            case 7: {
                return IntentSanitizer.Builder.a((ComponentName)object);
            }
            case 8: {
                return IntentSanitizer.Builder.m((Uri)object);
            }
            case 9: {
                return IntentSanitizer.Builder.q((ClipData)object);
            }
            case 10: {
                return IntentSanitizer.Builder.o(object);
            }
            default: {
                // Any kind outside 0 to 10, such as 11 or -1, makes this a null check.
                return PredicateUtils.isNull(object);
            }
        }
    }
}
