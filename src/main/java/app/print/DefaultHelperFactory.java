package app.print;

/**
 * Presenter whose only override supplies a ParamHelper built with 3.
 */
public final class DefaultHelperFactory extends BasePresenter {

    @Override
    public final Helper createHelper() {
        return new ParamHelper(3);
    }
}
