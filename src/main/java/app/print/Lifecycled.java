/*
 * Combines ExpandableCallback and Invokable into one type, adding no members.
 */
package app.print;

public interface Lifecycled extends ExpandableCallback, Invokable {
}
