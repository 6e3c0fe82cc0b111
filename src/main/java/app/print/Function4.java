/*
 * Callback type that takes four untyped arguments and returns one untyped result.
 */
package app.print;

public interface Function4 extends kotlin.Function {
    Object invoke(Object obj, Object obj2, Object obj3, Object obj4);
}
