/*
 * Abstract matcher that checks a query and returns the continuations found for it.
 */
package app.print;

public abstract class ItemMatcher {
    public abstract boolean matches(Query2 query);

    public abstract Continuation[] findAll(Query2 query);
}
