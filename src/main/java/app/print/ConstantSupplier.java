package app.print;

/**
 * Returns the same object on every call; a null value is returned as is.
 */
public final class ConstantSupplier extends BaseAdapterWrapper implements Callback {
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
