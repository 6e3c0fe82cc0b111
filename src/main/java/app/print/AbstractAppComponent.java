/*
 * Abstract subclass of Strings that adds no members of its own.
 */
package app.print;

public abstract class AbstractAppComponent extends Strings {}
