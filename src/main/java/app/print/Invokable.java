/*
 * One-argument function type that also declares itself a Kotlin Function.
 */
package app.print;

public interface Invokable extends kotlin.Function {
    Object invoke(Object obj);
}
