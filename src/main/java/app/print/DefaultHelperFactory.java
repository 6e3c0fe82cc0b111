package app.print;

/**
 * Presenter whose only override supplies a model built with 3.
 */
public final class DefaultHelperFactory extends BasePresenter {

    @Override
    public final AdapterCallback createModel() {
        return new AdapterCallback(3);
    }
}
