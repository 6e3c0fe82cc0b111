package app.print;

public final class DefaultHolder extends BasePresenter {

    @Override
    public final void attachView(ViewCallback view) {
        // The model is replaced after super.attachView, so the FileSizeChecker(3) set here is the
        // one that remains.
        super.attachView((ListConsumer) view);
        model = new FileSizeChecker(3);
    }

    @Override
    public final AdapterCallback createModel() {
        return new FileSizeChecker(3);
    }
}
