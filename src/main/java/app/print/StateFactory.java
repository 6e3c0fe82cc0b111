package app.print;

public final class StateFactory extends BasePresenter {
    @Override
    public final Helper create() {
        return new AdapterCallback(3);
    }
}
