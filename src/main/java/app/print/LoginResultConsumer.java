/*
 * Handles a user-info result for a login presenter, with behaviour chosen by the mode fixed at
 * construction. Mode 0 stamps the phone number on the user, saves it, sets the need_refresh flag
 * and calls the view's onUserRemoved(1). Mode 1 does the same unless passwordEmpty is set. In that
 * case it keeps only the access token as tempToken and calls onUserUpdated with the user. Any
 * other mode reads the result's data flag: true requests an SMS code for the phone, false reports
 * a failed result with code 1.
 */
package app.print;

import com.zalvobex.cloud.print.bean.UserInfo;

import io.reactivex.functions.Consumer;

public final class LoginResultConsumer implements Consumer {
    public final int mode;
    public final LoginPresenter presenter;
    public final String phone;

    public LoginResultConsumer(LoginPresenter loginPresenter, String str, int i) {
        this.mode = i;
        this.presenter = loginPresenter;
        this.phone = str;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.mode;
        UserInfo userInfo = (UserInfo) obj;
        switch (i) {
            case 0:
                LoginPresenter loginPresenter = this.presenter;
                String str = this.phone;
                userInfo.phoneNumber = str;
                ((UserSessionStore) loginPresenter.model).saveUser(userInfo);
                AdapterCallback.getInstance().putBoolean("need_refresh", true);
                ((UserPrintListener) loginPresenter.getView()).onUserRemoved(1);
                return;
            case 1:
                LoginPresenter loginPresenter2 = this.presenter;
                String str2 = this.phone;
                userInfo.phoneNumber = str2;
                // The user is not saved on this branch; only the token is stored and the view gets
                // the user object.
                if (userInfo.passwordEmpty) {
                    UserSessionStore userSessionStore = (UserSessionStore) loginPresenter2.model;
                    String str3 = userInfo.accessToken;
                    ((AdapterCallback) userSessionStore.delegate).putString("tempToken", str3);
                    ((UserPrintListener) loginPresenter2.getView()).onUserUpdated(1, userInfo);
                    return;
                }
                ((UserSessionStore) loginPresenter2.model).saveUser(userInfo);
                AdapterCallback.getInstance().putBoolean("need_refresh", true);
                ((UserPrintListener) loginPresenter2.getView()).onUserRemoved(1);
                return;
            default:
                LoginPresenter loginPresenter3 = this.presenter;
                String str4 = this.phone;
                if (userInfo.data) {
                    loginPresenter3.requestSmsCode(str4);
                    return;
                } else {
                    ((UserPrintListener) loginPresenter3.getView()).onResult(false, 1, "账号未注册");
                    return;
                }
        }
    }
}
