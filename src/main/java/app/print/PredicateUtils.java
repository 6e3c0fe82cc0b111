/*
 * Static helpers that build and evaluate Predicate objects: factories return negated,
 * equality-based and combined predicates, and the test methods evaluate given predicates directly
 * against one value.
 */
package app.print;

import java.util.Objects;

public abstract class PredicateUtils {
    public static Predicate negate(Predicate predicate) {
        Objects.requireNonNull(predicate);
        return predicate.negate();
    }


    /**
     * A null argument selects a SanitizerPredicate; any other value is wrapped in a
     * PredicateAdapter2 with mode 1.
     */
    public static Predicate isEqualTo(Object object) {
        return (object == null) ? new SanitizerPredicate(11) : new PredicateAdapter2(object, 1);
    }

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean testNot(Predicate predicate, Object object) {
        return !predicate.test(object);
    }

    /**
     * The first argument must be non-null or this throws NullPointerException; a null second
     * argument gives false under the equals contract.
     */
    public static boolean valueEquals(Object object, Object object2) {
        return object.equals(object2);
    }

    public static Predicate not(Predicate predicate) {
        return new PredicateAdapter2(predicate, 2);
    }

    /**
     * Short-circuits: the second predicate is tested only when the first passes. testOr likewise
     * stops after a first true.
     */
    public static boolean testAnd(Predicate predicate, Predicate predicate2, Object object) {
        return predicate.test(object) && predicate2.test(object);
    }

    public static boolean testOr(Predicate predicate, Predicate predicate2, Object object) {
        return predicate.test(object) || predicate2.test(object);
    }

    /**
     * Throws NullPointerException right away if predicate2 is null. The mode passed to
     * CombinedPredicate is 1 here and 0 for or.
     */
    public static Predicate and(Predicate predicate, Predicate predicate2) {
        Objects.requireNonNull(predicate2);
        return new CombinedPredicate(predicate, predicate2, 1);
    }

    public static Predicate or(Predicate predicate, Predicate predicate2) {
        Objects.requireNonNull(predicate2);
        return new CombinedPredicate(predicate, predicate2, 0);
    }
}
