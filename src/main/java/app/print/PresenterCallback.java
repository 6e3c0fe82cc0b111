/*
 * Passes an RxJava result to the presenter's view by the kind fixed at construction, which alone
 * decides how obj is cast. Kind 1 turns a Response into onResult code 1 or into the server's
 * parsed error message. Kind 10 replaces presenter.ads, stores it as JSON through the model's
 * delegate and then gives the list to the view with code 0.
 */
package app.print;

import com.zalvobex.cloud.print.CPApp;
import com.zalvobex.cloud.print.bean.AdInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import retrofit2.Response;

/**
 * Results for the home and printer-settings screens, chosen by kind: 1 printer unbound, 10 ads
 * loaded (kept in the prefs store under "ads" for the next start).
 */
public final class PresenterCallback implements Consumer {
    public final PrinterSearchPresenter presenter;
    public final int kind;

    public PresenterCallback(PrinterSearchPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        PrintSettingView view = (PrintSettingView) presenter.getView();
        switch (kind) {
            case 1: {
                Response response = (Response) obj;
                // With no view, nothing is reported and the response is not read.
                if (view == null) return;
                if (response.isSuccessful()) {
                    view.onResult(true, 1, null);
                } else {
                    view.onMessage(BasePresenter.parseError(response).getMessage());
                }
                return;
            }
            case 10: {
                AdInfo info = (AdInfo) obj;
                // Null data becomes an empty list, so neither the view nor the stored JSON gets
                // null.
                presenter.ads = info.data != null ? info.data : new ArrayList();
                ((AdapterCallback) presenter.model.delegate).putString("ads", CPApp.gson.toJson(presenter.ads));
                // The ads are stored even when the view is gone; only the report is skipped.
                if (view != null) view.onResult(true, 0, presenter.ads);
                return;
            }
            default:
        }
    }
}
