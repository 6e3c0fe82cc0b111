/*
 * Wraps a java.util.function.Predicate in the app's own Predicate type. Its and, or and negate
 * build combined predicates through PredicateUtils.
 */
package app.print;

import android.content.ClipData;


public final class PredicateAdapter implements Predicate {
    public final java.util.function.Predicate delegate;

    public PredicateAdapter(java.util.function.Predicate predicate) {
        this.delegate = predicate;
    }

    @Override
    public final Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public final Predicate negate() {
        return PredicateUtils.not(this);
    }

    @Override
    public final Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Each input is cast to ClipData.Item, so any other type throws ClassCastException here.
        return this.delegate.test((ClipData.Item) obj);
    }
}
