/*
 * Abstract CompletionBase subtype that adds no members of its own.
 */
package app.print;

public abstract class ProxyBase extends CompletionBase {
}
