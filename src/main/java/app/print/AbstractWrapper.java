/*
 * Base for zero-argument Kotlin lambdas that also implement Invokable.
 */
package app.print;

import kotlin.jvm.internal.Lambda;

public abstract class AbstractWrapper extends Lambda implements Invokable {

    protected AbstractWrapper() {
        super(0);
    }
}
