package app.print;

import android.text.TextUtils;

import com.zalvobex.cloud.print.CPApp;
import com.zalvobex.cloud.print.server.http.response.BasicResponse;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import retrofit2.Response;

/**
 * Base of every presenter: holds the view (weakly) and the model built by createModel, and runs
 * requests on io with results on the main thread.
 */
public abstract class BasePresenter {

    public AdapterCallback model;

    public ViewCallback view;

    public Reference viewReference;

    public final CompositeDisposable disposables = new CompositeDisposable();

    public abstract AdapterCallback createModel();

    /**
     * Keeps the view and builds the model; subclasses that override it call super first.
     */
    public void attachView(ViewCallback view) {
        this.viewReference = new WeakReference<>(view);
        this.view = view;
        this.model = createModel();
    }

    public final ViewCallback getView() {
        Reference reference = this.viewReference;
        return reference != null ? (ViewCallback) reference.get() : null;
    }

    /**
     * Disposes every pending request; their callbacks no longer run.
     */
    public final void cancelSubscribe() {
        disposables.clear();
    }

    public final void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    /**
     * Logged in means an access token is stored.
     */
    public final boolean isLoggedIn() {
        return !TextUtils.isEmpty(AdapterCallback.getInstance().getString("accessToken"));
    }

    /**
     * Called with true to hide the loading dialog, as error callbacks do before they report.
     */
    public final void hideLoading(boolean hide) {
        ViewCallback view = getView();
        if (hide && view != null) view.onHide();
    }

    /**
     * Errors reach onError as CodedException; an expired login also calls the view's onShow. With
     * showLoading, the loading dialog is shown now and hidden when the request completes.
     */
    public final void request(Observable observable, Consumer onNext, Consumer onError, boolean showLoading) {
        ViewCallback view = getView();
        if (showLoading && view != null) view.onLoading();
        Disposable disposable = observable.onErrorResumeNext(new ResultMapper(1))
                .compose(new SchedulerTransformer(SchedulerProvider.getInstance()))
                .retryWhen(new ObservableFlatMapper())
                .doOnError(new RequestCallback(this, false, 0))
                .subscribe(onNext, onError, new ActionRunner(this, showLoading, 0));
        addDisposable(disposable);
    }

    public final void request(Observable observable, Consumer onNext, Consumer onError) {
        request(observable, onNext, onError, false);
    }

    /**
     * Without an error callback, an error hides the loading dialog and shows its message.
     */
    public final void request(Observable observable, Consumer onNext, boolean showLoading) {
        request(observable, onNext, new RequestCallback(this, true, 3), showLoading);
    }

    /**
     * Reads the error body of a failed response; never null, falling back to the status code.
     */
    public static BasicResponse parseError(Response response) {
        BasicResponse basicResponse = null;
        try {
            if (response.errorBody() != null) {
                basicResponse = CPApp.gson.fromJson(response.errorBody().string(), BasicResponse.class);
            }
        } catch (Exception e) {
            Logger.error("parseError: " + e.getMessage());
        }
        if (basicResponse == null) basicResponse = new BasicResponse();
        if (TextUtils.isEmpty(basicResponse.message)) {
            basicResponse.message = "请求失败(" + response.code() + ")";
        }
        return basicResponse;
    }
}
