/*
 * Presenter whose model is a UserSessionStore built with 3. Each method builds one API call and
 * hands it to request with two LoginResponseHandler objects bound to this presenter, each with a
 * different code.
 */
package app.print;

import com.zalvobex.cloud.print.bean.LoginInfo;

public final class LoginPresenter extends BasePresenter {

    @Override
    public final AdapterCallback createModel() {
        return new UserSessionStore(3);
    }

    public final void requestSmsCode(String phoneNumber) {
        request(((UserSessionStore) this.model).getApi().getSmsCode(phoneNumber), new LoginResponseHandler(this, 11), new LoginResponseHandler(this, 12), true);
    }

    public final void login(String pwd) {
        LoginInfo loginInfo = new LoginInfo();
        // Only the password is filled in before the setPwd call.
        loginInfo.password = pwd;
        request(((UserSessionStore) this.model).getApi().setPwd(loginInfo), new LoginResponseHandler(this, 2), new LoginResponseHandler(this, 3), true);
    }
}
