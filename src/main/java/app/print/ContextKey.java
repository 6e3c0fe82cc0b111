/*
 * Removable key that pairs an element lambda with a base key; a ContextKey base is replaced by its
 * own topKey, so nested keys all share the first base that is not a ContextKey.
 */
package app.print;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ContextKey implements Removable {
    public final Removable topKey;
    public final Lambda element;

    public ContextKey(Removable baseKey, Invokable element) {
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.element = (Lambda) element;
        this.topKey = baseKey instanceof ContextKey ? ((ContextKey)baseKey).topKey : baseKey;
    }
}
