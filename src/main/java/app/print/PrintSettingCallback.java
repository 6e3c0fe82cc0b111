package app.print;

import io.reactivex.functions.Consumer;

import java.util.List;

import retrofit2.Response;

/**
 * Results of PrinterSearchPresenter's requests, chosen by kind: 0/8 print record uploaded or not
 * (1004), 5 printer added, 6 printer renamed, 9 version info, 11/12 printer list or its error (1),
 * 13/14 print records or their error (0), 15 test page sent (2). Every result goes to the view's
 * onResult.
 */
public final class PrintSettingCallback implements Consumer {
    public final PrinterSearchPresenter presenter;
    public final int kind;

    public PrintSettingCallback(PrinterSearchPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        PrintSettingView view = (PrintSettingView) presenter.getView();
        // A result that arrives after the view left is dropped.
        if (view == null) return;
        switch (kind) {
            case 0:
                view.hideLoading();
                view.onResult(true, 1004, obj);
                return;
            case 8:
                view.hideLoading();
                view.onResult(false, 1004, ((Throwable) obj).getMessage());
                return;
            case 5:
            case 6: {
                // Both are answered with an empty body; a failure shows the server's message.
                Response response = (Response) obj;
                if (response.isSuccessful()) {
                    view.onResult(true, 0, null);
                } else {
                    view.onMessage(BasePresenter.parseError(response).getMessage());
                }
                return;
            }
            case 9:
                view.onResult(true, 0, obj);
                return;
            case 11: {
                List list = (List) obj;
                presenter.items.clear();
                if (list != null) presenter.items.addAll(list);
                view.onResult(true, 1, presenter.items);
                return;
            }
            case 12:
                Logger.error("printer list error: " + ((Throwable) obj).getMessage());
                view.hideLoading();
                view.onResult(false, 1, ((Throwable) obj).getMessage());
                return;
            case 13: {
                List list = (List) obj;
                presenter.cache.clear();
                if (list != null) presenter.cache.addAll(list);
                view.onResult(true, 0, list);
                return;
            }
            case 14:
                view.onResult(false, 0, ((Throwable) obj).getMessage());
                return;
            case 15:
                view.onResult(true, 2, obj);
                return;
            default:
        }
    }
}
