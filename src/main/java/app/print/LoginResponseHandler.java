/*
 * Routes the results of login-related RxJava requests to the LoginPresenter and its view; caseId
 * chooses both the branch and the type that accept casts its input to. Case 0 parses a token JSON
 * body and, on success, requests getWXInfo with new handlers 9 and 10; case 9 then sends wxLogin
 * through LoginSuccessConsumer. The other success cases pass a Response or UserInfo on to the view
 * or model. The Throwable cases end loading, through hideLoading or onHide, and report the
 * message. A handler built with a caseId that does not match its request fails with
 * ClassCastException.
 */
package app.print;

import android.text.TextUtils;

import com.zalvobex.cloud.print.bean.LoginInfo;
import com.zalvobex.cloud.print.bean.UserInfo;
import com.zalvobex.cloud.print.server.http.response.BasicResponse;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

// Each caseId handles one success or error callback of the login requests.
public final class LoginResponseHandler implements Consumer {
    /**
     * Picks the branch in accept: 0 to 13 each have their own case, and any other value falls to
     * default.
     */
    public final int caseId;
    public final LoginPresenter presenter;

    public LoginResponseHandler(LoginPresenter presenter, int caseId) {
        this.caseId = caseId;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object input) throws JSONException {
        switch (this.caseId) {
            case 0: {
                String body = (String) input;
                LoginPresenter presenter = this.presenter;
                JSONObject json = new JSONObject(body);
                // A missing errcode defaults to 0 and counts as success. For example,
                // {"errcode":5,"errmsg":"x"} calls onHide, logs "5 -- x" and reports
                // onUserRemoved(-1).
                int errCode = json.optInt("errcode", 0);
                if (errCode == 0) {
                    String accessToken = json.optString("access_token");
                    String openId = json.optString("openid");
                    // Both keys are always put, even when they are absent from the body, because
                    // optString does not return null.
                    HashMap<String, Object> params = new HashMap<>(2);
                    params.put("access_token", accessToken);
                    params.put("openid", openId);
                    // Handlers 9 and 10 continue the chain as the success and error consumers of
                    // getWXInfo; 9 expects the body as a String.
                    presenter.request(((UserSessionStore) presenter.model).getApi().getWXInfo(params), new LoginResponseHandler(presenter, 9), new LoginResponseHandler(presenter, 10));
                } else {
                    presenter.getView().onHide();
                    String errMsg = json.optString("errmsg");
                    Logger.error(errCode + " -- " + errMsg);
                    ((UserPrintListener) presenter.getView()).onUserRemoved(-1);
                }

                return;
            }
            case 1: {
                Throwable error = (Throwable) input;
                BasePresenter presenter = this.presenter;
                // Error cases call hideLoading(true) before onResult(false, ...). The integer
                // passed varies by case: 2 here, 0 for cases 3 and 12, and 1 for cases 5, 7, 13
                // and default.
                presenter.hideLoading(true);
                presenter.getView().onResult(false, 2, error.getMessage());
                return;
            }
            case 2: {
                Response response = (Response) input;
                BasePresenter presenter = this.presenter;
                // A successful HTTP status passes the whole Response to the view with 0. Otherwise
                // parseError turns the error body into a BasicResponse, and its message is
                // reported.
                if (response.isSuccessful()) {
                    presenter.getView().onResult(true, 0, response);
                } else {
                    BasicResponse errorResponse = BasePresenter.parseError(response);
                    presenter.getView().onResult(false, 0, errorResponse.getMessage());
                }

                return;
            }
            case 3: {
                Throwable error = (Throwable) input;
                BasePresenter presenter = this.presenter;
                presenter.hideLoading(true);
                presenter.getView().onResult(false, 0, error.getMessage());
                return;
            }
            case 4: {
                UserInfo info = (UserInfo) input;
                BasePresenter presenter = this.presenter;
                AdapterCallback model = (UserSessionStore) presenter.model;
                String accessToken = info.accessToken;
                ((AdapterCallback) model.delegate).putString("tempToken", accessToken);
                ((UserPrintListener) presenter.getView()).onUserUpdated(1, info);
                return;
            }
            case 5: {
                Throwable error = (Throwable) input;
                BasePresenter presenter = this.presenter;
                presenter.hideLoading(true);
                presenter.getView().onResult(false, 1, error.getMessage());
                return;
            }
            case 6: {
                UserInfo info = (UserInfo) input;
                BasePresenter presenter = this.presenter;
                // Sets the "need_refresh" flag and saves the user before the view is told with
                // onUserRemoved(1).
                AdapterCallback.getInstance().putBoolean("need_refresh", true);
                ((UserSessionStore) presenter.model).saveUser(info);
                ((UserPrintListener) presenter.getView()).onUserRemoved(1);
                return;
            }
            case 7: {
                Throwable error = (Throwable) input;
                BasePresenter presenter = this.presenter;
                presenter.hideLoading(true);
                presenter.getView().onResult(false, 1, error.getMessage());
                return;
            }
            case 8: {
                Throwable error = (Throwable) input;
                BasePresenter presenter = this.presenter;
                // Unlike the error cases that call hideLoading(true) and onResult, this case calls
                // onHide, logs the message and shows it with a fixed prefix through the view's
                // onMessage. Case 10 does the same.
                presenter.getView().onHide();
                Logger.info(error.getMessage());
                UserPrintListener view = (UserPrintListener) presenter.getView();
                String message = "请求异常：" + error.getMessage();
                ((BaseBluetoothFragment) view).onMessage(message);
                return;
            }
            case 9: {
                String body = (String) input;
                LoginPresenter presenter = this.presenter;
                JSONObject json = new JSONObject(body);
                int errCode = json.optInt("errcode", 0);
                if (errCode == 0) {
                    String openId = json.optString("openid");
                    String avatarUrl = json.optString("headimgurl");
                    json.optString("nickname");
                    String unionId = json.optString("unionid");
                    // wxLogin is sent only when unionid is non-empty, since null or zero length
                    // fails TextUtils.isEmpty; otherwise the view gets onHide and
                    // onUserRemoved(-1).
                    if (!TextUtils.isEmpty(unionId)) {
                        LoginInfo loginInfo = new LoginInfo();
                        loginInfo.openId = openId;
                        loginInfo.unionId = unionId;
                        loginInfo.avatarUrl = avatarUrl;
                        // LoginSuccessConsumer receives openId, unionId and avatarUrl alongside
                        // the response; this call passes true where the getWXInfo call passed an
                        // error handler.
                        presenter.request(((UserSessionStore) presenter.model).getApi().wxLogin(loginInfo), new LoginSuccessConsumer(presenter, openId, unionId, avatarUrl), true);
                    } else {
                        presenter.getView().onHide();
                        Logger.info("微信登录失败");
                        ((UserPrintListener) presenter.getView()).onUserRemoved(-1);
                    }
                } else {
                    // Same failure path as case 0: onHide, a log of "errcode -- errmsg", then
                    // onUserRemoved(-1).
                    presenter.getView().onHide();
                    String errMsg = json.optString("errmsg");
                    Logger.error(errCode + " -- " + errMsg);
                    ((UserPrintListener) presenter.getView()).onUserRemoved(-1);
                }

                return;
            }
            case 10: {
                Throwable error = (Throwable) input;
                BasePresenter presenter = this.presenter;
                presenter.getView().onHide();
                Logger.info(error.getMessage());
                UserPrintListener view = (UserPrintListener) presenter.getView();
                String message = "请求异常：" + error.getMessage();
                ((BaseBluetoothFragment) view).onMessage(message);
                return;
            }
            case 11: {
                Response response = (Response) input;
                BasePresenter presenter = this.presenter;
                // Identical to case 2, so both of these success paths report 0 as the result code.
                if (response.isSuccessful()) {
                    presenter.getView().onResult(true, 0, response);
                } else {
                    BasicResponse errorResponse = BasePresenter.parseError(response);
                    presenter.getView().onResult(false, 0, errorResponse.getMessage());
                }

                return;
            }
            case 12: {
                Throwable error = (Throwable) input;
                BasePresenter presenter = this.presenter;
                presenter.hideLoading(true);
                presenter.getView().onResult(false, 0, error.getMessage());
                return;
            }
            case 13: {
                Throwable error = (Throwable) input;
                BasePresenter presenter = this.presenter;
                presenter.hideLoading(true);
                presenter.getView().onResult(false, 1, error.getMessage());
                return;
            }
            // Any caseId outside 0 to 13 lands here and treats the input as a Throwable, the same
            // as cases 5, 7 and 13.
            default: {
                Throwable error = (Throwable) input;
                BasePresenter presenter = this.presenter;
                presenter.hideLoading(true);
                presenter.getView().onResult(false, 1, error.getMessage());
                return;
            }
        }
    }
}
