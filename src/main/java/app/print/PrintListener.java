package app.print;

/**
 * Joins BaseContract and ViewContract. It adds no members of its own.
 */
public interface PrintListener extends BaseContract, ViewContract
{
}
