/*
 * Turns a click on the feedback screen into either closing the activity or a feedback request made
 * through the presenter's request helper, with the shared model's API proxy building the call. The
 * activity must hold a PrinterSearchPresenter whose model is an AdapterCallback, or the casts
 * fail.
 */
package app;

import android.view.View;

import com.zalvobex.cloud.print.ui.main.my.FeedbackActivity;

import org.json.JSONObject;

import app.print.AdapterCallback;
import app.print.BasePresenter;
import app.print.PrinterSearchPresenter;
import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;

/**
 * Buttons of the feedback screen: mode 0 goes back, mode 1 sends the text as {"content": ...}.
 * The result reaches the activity as onResult(success, 0, error message).
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;
    public final int mode;

    public FeedbackClickListener(FeedbackActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        if (mode == 0) {
            activity.finish();
            return;
        }
        // Leading and trailing spaces are dropped; an empty field is still sent, as an empty
        // string.
        String content = activity.binding.etContent.getText().toString().trim();
        PrinterSearchPresenter presenter = (PrinterSearchPresenter) activity.presenter;
        Consumer onNext = obj -> {
            Response response = (Response) obj;
            if (response.isSuccessful()) {
                presenter.getView().onResult(true, 0, null);
            } else {
                // A non-2xx reply is a failure, and its message comes from
                // BasePresenter.parseError.
                presenter.getView().onResult(false, 0, BasePresenter.parseError(response).getMessage());
            }
        };
        Consumer onError = obj -> {
            presenter.hideLoading(true);
            presenter.getView().onResult(false, 0, ((Throwable) obj).getMessage());
        };
        // JSONObject.quote escapes quotes and backslashes, so text like a"b becomes "a\"b" and the
        // body stays valid JSON.
        String body = "{\"content\":" + JSONObject.quote(content) + "}";
        presenter.request(((AdapterCallback) presenter.model).getApi().feedback(
                RequestBody.create(body, MediaType.parse("application/json; charset=utf-8"))), onNext, onError, true);
    }
}
