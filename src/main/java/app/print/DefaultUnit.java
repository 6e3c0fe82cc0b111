/*
 * Final subclass of BaseUnit that adds no members of its own.
 */
package app.print;

public final class DefaultUnit extends BaseUnit {}
