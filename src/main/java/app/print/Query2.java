package app.print;

/**
 * What an ItemMatcher is asked to match.
 */
public interface Query2 {
}
