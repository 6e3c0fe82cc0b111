package app.print;

/**
 * androidx.core.util.Predicate as core 1.9 has it: besides test, a predicate combines with another
 * one (and, or) and negates. core 1.7.0 on the class path has only test.
 */
public interface Predicate<T> extends androidx.core.util.Predicate<T> {
    Predicate<T> and(Predicate<? super T> other);

    Predicate<T> negate();

    Predicate<T> or(Predicate<? super T> other);
}
