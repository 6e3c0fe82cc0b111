package app.print;

/**
 * Base of DefaultUnit; it declares no members.
 */
public abstract class BaseUnit {
}
