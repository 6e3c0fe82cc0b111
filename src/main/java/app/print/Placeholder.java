/*
 * Empty final class with no members or behaviour.
 */
package app.print;

public final class Placeholder {}
