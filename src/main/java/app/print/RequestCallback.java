package app.print;

import io.reactivex.functions.Consumer;

/**
 * Error callbacks of BasePresenter.request. Kind 0 tells the view that the login expired; any
 * other kind hides the loading dialog and, when show is set, shows the message (3: the version
 * check and requests without their own error callback).
 */
public final class RequestCallback implements Consumer {
    public final BasePresenter presenter;
    public final boolean show;
    public final int kind;

    public RequestCallback(BasePresenter presenter, boolean show, int kind) {
        this.presenter = presenter;
        this.show = show;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        ViewCallback view = presenter.getView();
        switch (kind) {
            case 0:
                if (error instanceof CodedException && ((CodedException) error).code == 1004 && view != null) {
                    view.onShow();
                }
                return;
            default:
                Logger.error("request error: " + error.getMessage());
                presenter.hideLoading(true);
                // An expired login was already shown by kind 0.
                boolean expired = error instanceof CodedException && ((CodedException) error).code == 1004;
                if (show && !expired && view != null) view.onMessage(error.getMessage());
        }
    }
}
