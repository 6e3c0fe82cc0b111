package app.print;

/**
 * Marker interface; it adds no members to kotlin.Function.
 */
public interface Scheduled extends kotlin.Function { }
