/*
 * Function reflection contract that adds inline, external, operator and infix flags beside
 * isSuspend.
 */
package app.print;

public interface FunctionDescriptor extends ReflectFunction, kotlin.Function {
    @Override
    boolean isSuspend();

    boolean isInline();

    boolean isExternal();

    boolean isOperator();

    boolean isInfix();
}
