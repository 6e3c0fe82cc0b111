/*
 * Abstract HolderBase subtype that adds no members of its own.
 */
package app.print;

public abstract class EmptyViewHolder extends HolderBase {
}
