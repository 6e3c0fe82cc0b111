/*
 * Kotlin function type taking three untyped arguments and returning an Object.
 */
package app.print;

public interface TriFunction extends kotlin.Function {
    Object invoke(Object obj, Object obj2, Object obj3);
}
