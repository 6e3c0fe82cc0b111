/*
 * Zero-argument lambda usable as a Callback; invoke returns the object given at construction on
 * every call.
 */
package app.print;

import kotlin.jvm.internal.Lambda;

public final class ConstantSupplier extends Lambda implements Callback {
    public final Object value;

    public ConstantSupplier(Object value) {
        super(0);
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return this.value;
    }
}
