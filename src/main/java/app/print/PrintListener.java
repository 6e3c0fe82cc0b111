package app.print;

/**
 * Joins CoroutineScope and ViewContract. It adds no members of its own.
 */
public interface PrintListener extends CoroutineScope, ViewContract
{
}
