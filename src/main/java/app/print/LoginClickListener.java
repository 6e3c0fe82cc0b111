/*
 * Click handler shared by the login screen's buttons; the action number fixed at construction
 * selects the behaviour. 0 requests an SMS code, 1 opens the first password-reset step, and 2
 * submits a code or password login. 3 starts WeChat authorization, 4 and 5 switch the login mode,
 * and any other value finishes the activity. Each case reads its input and view binding from the
 * owning LoginFragment and hands network calls to its LoginPresenter.
 */
package app.print;

import android.os.Bundle;
import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalvobex.cloud.print.bean.LoginInfo;
import com.zalvobex.cloud.print.ui.login.LoginActivity;

import java.util.regex.Pattern;

public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final LoginFragment owner;

    public LoginClickListener(LoginFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                LoginFragment fragment = owner;
                if (!Logger.isPhoneNumber(fragment.phone)) {
                    // On an invalid number the captcha button is reset and the error is shown. The
                    // cursor is also moved to the end of the phone field so the user can correct
                    // it.
                    fragment.binding.btGetCaptcha.reset();
                    fragment.binding.tvError.setText("请输入正确的手机号码");
                    fragment.binding.etPhone.requestFocus();
                    fragment.binding.etPhone.setSelection(fragment.binding.etPhone.length());
                } else {
                    // The old error text is cleared before the request, so a stale message does
                    // not stay visible.
                    fragment.binding.tvError.setText("");
                    ((LoginPresenter) fragment.presenter).requestSmsCode(fragment.phone);
                }
                return;
            case 1:
                LoginActivity activity = (LoginActivity) owner.getActivity();
                ResetPwdStepOneFragment newFragment = new ResetPwdStepOneFragment();
                Bundle args = new Bundle();
                // The reset fragment is given an empty argument bundle before it replaces the
                // current one.
                newFragment.setArguments(args);
                activity.replaceFragment(newFragment);
                return;
            case 2:
                LoginFragment loginFragment = owner;
                // The agreement checkbox is checked before the phone number, so an unticked box
                // always wins as the shown error.
                if (!loginFragment.binding.ckChoose.isChecked()) {
                    loginFragment.binding.tvError.setText("请先同意并遵守星河用户协议、隐私政策");
                    return;
                }
                if (!Logger.isPhoneNumber(loginFragment.phone)) {
                    loginFragment.binding.tvError.setText("请输入正确的手机号码");
                    loginFragment.binding.etPhone.requestFocus();
                    loginFragment.binding.etPhone.setSelection(loginFragment.binding.etPhone.length());
                    return;
                }
                loginFragment.binding.tvError.setText("");
                // A visible password-login link means the screen is in code mode. The SMS code is
                // then sent with way 1; otherwise the password path below is taken with way 0.
                if (loginFragment.binding.tvPwdLogin.getVisibility() == View.VISIBLE) {
                    LoginPresenter presenter = (LoginPresenter) loginFragment.presenter;
                    String account = loginFragment.phone;
                    String code = loginFragment.code;
                    LoginInfo loginInfo = new LoginInfo();
                    loginInfo.phoneNumber = account;
                    loginInfo.verifyCode = code;
                    loginInfo.way = 1;
                    // The consumer gets the account and way. The handler gets its own number, 13
                    // here against 1 on the password path, and the final true goes to request
                    // unchanged.
                    presenter.request(((UserSessionStore) presenter.model).getApi().login(loginInfo),
                            new LoginResultConsumer(presenter, account, 1), new LoginResponseHandler(presenter, 13), true);
                    return;
                }
                // Passwords must be 8 to 20 characters drawn from word characters and the listed
                // punctuation; anything else is rejected locally before any request is made.
                if (!Pattern.matches("^[\\w|[`~!@#$%^&*()-=+_{}\\\\|;',./<>?:\"\\[\\]]]{8,20}$", loginFragment.password)) {
                    loginFragment.onMessage("密码不正确");
                    return;
                }
                LoginPresenter presenter2 = (LoginPresenter) loginFragment.presenter;
                String phoneNumber = loginFragment.phone;
                String password = loginFragment.password;
                LoginInfo pwdLoginInfo = new LoginInfo();
                pwdLoginInfo.phoneNumber = phoneNumber;
                pwdLoginInfo.password = password;
                pwdLoginInfo.way = 0;
                presenter2.request(((UserSessionStore) presenter2.model).getApi().pwdLogin(pwdLoginInfo),
                        new LoginResultConsumer(presenter2, phoneNumber, 0), new LoginResponseHandler(presenter2, 1), true);
                return;
            case 3:
                LoginFragment fragment2 = owner;
                if (!fragment2.binding.ckChoose.isChecked()) {
                    fragment2.binding.tvError.setText("请先同意并遵守星河用户协议、隐私政策");
                } else {
                    final IWXAPI iwxapi = WXAPIFactory.createWXAPI(fragment2.getContext(), "YOUR_WECHAT_APP_ID");
                    iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                    // Without WeChat installed only a message is shown and no authorization
                    // request is sent.
                    if (!iwxapi.isWXAppInstalled()) {
                        fragment2.onMessage("请先安装微信");
                    } else {
                        final SendAuth.Req req = new SendAuth.Req();
                        // The request asks for the snsapi_userinfo scope and carries wxLogin as
                        // its state.
                        req.scope = "snsapi_userinfo";
                        req.state = "wxLogin";
                        iwxapi.sendReq(req);
                    }
                }
                return;
            case 4:
                owner.switchLoginMode(true);
                return;
            case 5:
                owner.switchLoginMode(false);
                return;
            // Any action outside 0 to 5 closes the hosting activity.
            default:
                owner.getActivity().finish();
        }
    }
}
