package app.print;

/**
 * A context whose plus and minusKey stay within this type.
 */
public interface ExecutionContext extends CoroutineContext {
    ExecutionContext plus(ExecutionContext context);

    @Override
    ExecutionContext minusKey(Removable key);
}
