package app.print;

/**
 * Two predicates joined by Predicate.and (kind 1) or Predicate.or (kind 0); the second is tested
 * only when the first does not decide.
 */
public final class CombinedPredicate implements Predicate {
    public final Predicate first;
    public final Predicate second;
    public final int kind;

    public CombinedPredicate(Predicate first, Predicate second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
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
        return kind == 1 ? PredicateUtils.testAnd(first, second, obj) : PredicateUtils.testOr(first, second, obj);
    }
}
