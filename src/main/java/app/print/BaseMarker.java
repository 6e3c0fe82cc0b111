/*
 * Empty abstract class with no members, usable only as a supertype.
 */
package app.print;

public abstract class BaseMarker {}
