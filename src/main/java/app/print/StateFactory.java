/*
 * Presenter whose model is an AdapterCallback built with the argument 3.
 */
package app.print;

public final class StateFactory extends BasePresenter {
    @Override
    public final AdapterCallback createModel() {
        return new AdapterCallback(3);
    }
}
