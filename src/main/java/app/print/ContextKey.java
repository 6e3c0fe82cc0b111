package app.print;

public final class ContextKey implements Removable {
    public final Removable topKey;
    public final BaseAdapterWrapper element;

    public ContextKey(Removable baseKey, Invokable element) {
        ArgChecks.checkNotNullParameter(baseKey, "baseKey");
        this.element = (BaseAdapterWrapper) element;
        // Nested keys collapse to the outermost base key, so topKey is never a ContextKey. baseKey
        // must not be null.
        this.topKey = baseKey instanceof ContextKey ? ((ContextKey)baseKey).topKey : baseKey;
    }
}
