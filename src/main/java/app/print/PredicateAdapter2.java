package app.print;

import android.content.ComponentName;
import android.content.UriMatcher;
import android.net.Uri;

import androidx.core.content.UriMatcherCompat;
import androidx.core.util.Predicate;

/**
 * A predicate whose test depends on kind. and, negate and or behave the same for every kind.
 */
public final class PredicateAdapter2 implements Predicate {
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
                return PredicateOps.and(this, predicate);
            case 1:
                return PredicateOps.and(this, predicate);
            case 2:
                return PredicateOps.and(this, predicate);
            default:
                return PredicateOps.and(this, predicate);
        }
    }

    @Override
    public final Predicate negate() {
        switch (this.kind) {
            case 0:
                return PredicateOps.not(this);
            case 1:
                return PredicateOps.not(this);
            case 2:
                return PredicateOps.not(this);
            default:
                return PredicateOps.not(this);
        }
    }

    @Override
    public final Predicate or(Predicate predicate) {
        switch (this.kind) {
            case 0:
                return PredicateOps.or(this, predicate);
            case 1:
                return PredicateOps.or(this, predicate);
            case 2:
                return PredicateOps.or(this, predicate);
            default:
                return PredicateOps.or(this, predicate);
        }
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0: target must be a ComponentName and is compared by equals.
                return ((ComponentName) this.target).equals((ComponentName) obj);
            case 1:
                // Kind 1: compares target and the argument with valueEquals.
                return PredicateOps.valueEquals(this.target, obj);
            case 2:
                // Kind 2: target must be a Predicate, passed to testNot with the argument.
                return PredicateOps.testNot((Predicate) this.target, obj);
            default:
                // Other kinds: target must be a UriMatcher and the argument a Uri.
                return UriMatcherCompat.a((UriMatcher) this.target, (Uri) obj);
        }
    }
}
