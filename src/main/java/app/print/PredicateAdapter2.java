/*
 * A Predicate whose test depends on kind: 0 compares target as a ComponentName with the argument,
 * 1 uses PredicateUtils.valueEquals, 2 passes target as a predicate to PredicateUtils.testNot, and
 * any other kind calls UriMatcherCompat.a with target as a UriMatcher and the argument as a Uri.
 * and, or and negate build composites through PredicateUtils around this object, and every branch
 * of their switches does the same.
 */
package app.print;

import android.content.ComponentName;
import android.content.UriMatcher;
import android.net.Uri;


public final class PredicateAdapter2 implements Predicate {
    /**
     * Fixes the meaning of target; a target of the wrong type for its kind fails with
     * ClassCastException when test runs.
     */
    public final int kind;
    public final Object target;

    public PredicateAdapter2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return PredicateUtils.and(this, predicate);
            case 1:
                return PredicateUtils.and(this, predicate);
            case 2:
                return PredicateUtils.and(this, predicate);
            default:
                return PredicateUtils.and(this, predicate);
        }
    }

    @Override
    public final Predicate negate() {
        switch (this.kind) {
            case 0:
                return PredicateUtils.not(this);
            case 1:
                return PredicateUtils.not(this);
            case 2:
                return PredicateUtils.not(this);
            default:
                return PredicateUtils.not(this);
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return PredicateUtils.or(this, predicate);
            case 1:
                return PredicateUtils.or(this, predicate);
            case 2:
                return PredicateUtils.or(this, predicate);
            default:
                return PredicateUtils.or(this, predicate);
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 needs a non-null target, since equals is called on it.
                return ((ComponentName) this.target).equals((ComponentName) obj);
            case 1:
                return PredicateUtils.valueEquals(this.target, obj);
            case 2:
                return PredicateUtils.testNot((Predicate) this.target, obj);
            default:
                return UriMatcherCompat.a((UriMatcher) this.target, (Uri) obj);
        }
    }
}
