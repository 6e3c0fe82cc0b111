package app.print;

import kotlin.jvm.internal.ReflectionFactory;

/**
 * The factory that turns references into their reflected form. This one has no kotlin-reflect
 * behind it, so references stay as they are.
 */
public abstract class ReflectionSupport {
    public static final ReflectionFactory factory = new ReflectionFactory();
}
