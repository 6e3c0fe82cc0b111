package app.print;

/**
 * Base of EmptyViewHolder; it declares no members.
 */
public abstract class HolderBase {
}
