package app.print;

import android.view.View;

import com.zalvobex.cloud.print.ui.main.my.DestroyAccountActivity;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

/**
 * Confirm button of "确定要注销账号吗？": asks the server to delete the logged-in account and, once
 * it has, ends the session as logout does. The result reaches the activity as onResult(.., 0, ..).
 */
public final class DestroyAccountConfirmListener implements View.OnClickListener {
    public final DestroyAccountActivity activity;

    public DestroyAccountConfirmListener(DestroyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismissDialog();
        String phone = AdapterCallback.getInstance().getString("phoneNumber");
        PrinterSearchPresenter presenter = (PrinterSearchPresenter) activity.presenter;
        Consumer onNext = obj -> {
            Response response = (Response) obj;
            if (response.isSuccessful()) {
                ExitClickListener.clearSession(activity);
                presenter.getView().onResult(true, 0, null);
            } else {
                presenter.getView().onResult(false, 0, BasePresenter.parseError(response).getMessage());
            }
        };
        Consumer onError = obj -> {
            presenter.hideLoading(true);
            presenter.getView().onResult(false, 0, ((Throwable) obj).getMessage());
        };
        presenter.request(((AdapterCallback) presenter.model).getApi().logoff(phone), onNext, onError, true);
    }
}
