package app.print;

public abstract class AbstractWrapper extends BaseAdapterWrapper implements Invokable {

    /**
     * Always passes 0 to the base wrapper.
     */
    protected AbstractWrapper() {
        super(0);
    }
}
