/*
 * Drives a login screen with two modes, SMS code or password, and keeps the current mode on the
 * hosting LoginActivity. Any edit to the phone, code or password field re-runs validation, and the
 * login button is enabled only when the input for the active mode is complete. Clicks go to
 * LoginClickListener instances told apart by index. The presenter reports back through onResult,
 * onUserUpdated and onUserRemoved, which show messages, drive the captcha countdown or swap in the
 * next fragment. On each resume, a pending WeChat authorization code is taken from storage and
 * exchanged once.
 */
package app.print;

import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.bean.UserInfo;
import com.zalvobex.cloud.print.databinding.FragmentLoginBinding;
import com.zalvobex.cloud.print.ui.login.LoginActivity;

import java.util.HashMap;

public class LoginFragment extends BaseBluetoothFragment<LoginPresenter> implements UserPrintListener, TextWatcher {
    /**
     * Set in createBinding and read by every other method, so the views must exist before any of
     * them runs.
     */
    public FragmentLoginBinding binding;
    /**
     * Cached by updateLoginButton. The code is read only in SMS mode and the password only in
     * password mode, so the field for the inactive mode can hold a stale value.
     */
    public String code;
    public String password;
    public String phone;

    public ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToParent is false, so the framework adds the returned root to the container.
        FragmentLoginBinding inflate = FragmentLoginBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflate;
        return inflate;
    }

    public BasePresenter createPresenter() {
        return new LoginPresenter();
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * The fragment watches all three fields, so every edit re-evaluates the button.
     */
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        updateLoginButton();
    }

    public void afterTextChanged(Editable editable) {
    }

    public void updateLoginButton() {
        // Disabled first so that every early return leaves it off; only a fully valid form reaches
        // the enable call.
        this.binding.btLogin.setEnabled(false);
        this.phone = this.binding.etPhone.getText().toString();
        // The phone must have at least 11 characters and is not trimmed. A 10-digit entry keeps
        // the button disabled whatever the other field holds.
        if (!(TextUtils.isEmpty(this.phone) || this.phone.length() < 11)) {
            // tvPwdLogin is visible only while SMS-code mode is active, as set by
            // switchLoginMode.
            if (this.binding.tvPwdLogin.getVisibility() == View.VISIBLE) {
                this.code = this.binding.etCode.getText().toString();
                // SMS mode needs a code of at least 4 characters.
                if (TextUtils.isEmpty(this.code) || this.code.length() < 4) {
                    return;
                }
            } else {
                this.password = this.binding.etPwd.getText().toString().trim();
                // Password mode needs at least 8 characters after trimming, so "  abc1234 " (7
                // after trim) fails.
                if (TextUtils.isEmpty(this.password) || this.password.length() < 8) {
                    return;
                }
            }
            this.binding.btLogin.setEnabled(true);
        }
    }

    /**
     * The mode is stored on the activity, which initViews reads back. The forgot-password row is
     * INVISIBLE rather than GONE, so it keeps its space.
     */
    public void switchLoginMode(boolean isPwdLogin) {
        ((LoginActivity) getActivity()).isPwdLogin = isPwdLogin;
        this.binding.tvPwdLogin.setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);
        this.binding.tvSmsLogin.setVisibility(isPwdLogin ? View.VISIBLE : View.GONE);
        this.binding.linPwd.setVisibility(isPwdLogin ? View.VISIBLE : View.GONE);
        this.binding.linCode.setVisibility(isPwdLogin ? View.GONE : View.VISIBLE);
        this.binding.linForgetPwd.setVisibility(isPwdLogin ? View.VISIBLE : View.INVISIBLE);
        // Password mode shows a plain login label; SMS mode shows login-or-register.
        this.binding.btLogin.setText(isPwdLogin ? StringIds.login : StringIds.login_or_register);
        // Re-validate, because the field the button depends on changed with the mode.
        updateLoginButton();
    }

    public void initViews(Bundle savedInstanceState) {
        this.binding.etPhone.addTextChangedListener(this);
        this.binding.etCode.addTextChangedListener(this);
        this.binding.etPwd.addTextChangedListener(this);
        String agreement = getText(StringIds.user_agreement).toString();
        SpannableString spannableString = new SpannableString(agreement);
        // Offsets 15–21 and 22–28 are fixed positions in the agreement text, which must be at
        // least 28 characters long or setSpan throws. The two clickable spans get indices 0 and 1,
        // and one color span covers 15–28.
        spannableString.setSpan(new AgreementSpan(getContext(), 0), 15, 21, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AgreementSpan(getContext(), 1), 22, 28, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorIds.light_color)), 15, 28, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        this.binding.ckChoose.setText(spannableString);
        // LinkMovementMethod lets the clickable spans receive taps inside the checkbox text.
        this.binding.ckChoose.setMovementMethod(LinkMovementMethod.getInstance());
        // Each control gets its own LoginClickListener index, from 0 to 6.
        this.binding.btGetCaptcha.setOnClickListener(new LoginClickListener(this, 0));
        this.binding.tvForgetPwd.setOnClickListener(new LoginClickListener(this, 1));
        this.binding.btLogin.setOnClickListener(new LoginClickListener(this, 2));
        this.binding.tvWxLogin.setOnClickListener(new LoginClickListener(this, 3));
        this.binding.tvPwdLogin.setOnClickListener(new LoginClickListener(this, 4));
        this.binding.tvSmsLogin.setOnClickListener(new LoginClickListener(this, 5));
        this.binding.ibBack.setOnClickListener(new LoginClickListener(this, 6));
        updateLoginButton();
        // Applies the mode saved on the activity, so the screen matches it when the fragment is
        // shown again.
        switchLoginMode(((LoginActivity) getActivity()).isPwdLogin);
    }

    public void onUserUpdated(int type, UserInfo user) {
        // Type 1 opens UserInfoFragment and type 2 opens UserDetailsFragment, each receiving the
        // user as parcelable "data"; any other type does nothing.
        if (type == 1) {
            LoginActivity loginActivity = (LoginActivity) getActivity();
            Fragment fragment = new UserInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("data", user);
            fragment.setArguments(bundle);
            loginActivity.replaceFragment(fragment);
        } else if (type == 2) {
            LoginActivity loginActivity2 = (LoginActivity) getActivity();
            Fragment fragment2 = new UserDetailsFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putParcelable("data", user);
            fragment2.setArguments(bundle2);
            loginActivity2.replaceFragment(fragment2);
        }
    }

    public void onUserRemoved(int type) {
        // Type 1 adds the scan shortcut, -1 shows a WeChat-login failure message, and every other
        // value shows a generic login error.
        if (type == 1) {
            ((LoginActivity) getActivity()).addScanShortcut();
        } else if (type == -1) {
            onMessage("微信登录失败");
        } else {
            onMessage("登录异常");
        }
    }

    public void onResult(boolean success, int requestCode, Object message) {
        if (success) {
            // Success matters only for request 0, the SMS send: focus moves to the code field and
            // the captcha countdown starts. Other successful requests are ignored here.
            if (requestCode == 0) {
                this.binding.etCode.requestFocus();
                onMessage("短信发送成功");
                this.binding.btGetCaptcha.startCountdown();
            }
            return;
        }
        if (requestCode == 0) {
            // A failed SMS request stops any running countdown.
            this.binding.btGetCaptcha.stopCountdown();
        }
        // Every failure shows its message in tvError; message must be non-null because toString is
        // called on it.
        this.binding.tvError.setText(message.toString());
    }

    // Exchanges a pending WeChat authorization code for an access token.
    public void onResume() {
        super.onResume();
        // The pending code is read from the storage behind the model's delegate.
        String wxCode = ((AdapterCallback) this.presenter.model.delegate).getString("wx_code");
        if (!TextUtils.isEmpty(wxCode)) {
            ((AdapterCallback) this.presenter.model.delegate).remove("wx_code");
            LoginPresenter loginPresenter = this.presenter;
            loginPresenter.getView().onLoading();
            HashMap<String, Object> params = new HashMap<>(4);
            params.put("appid", "YOUR_WECHAT_APP_ID");
            params.put("secret", "YOUR_WECHAT_APP_SECRET");
            params.put("code", wxCode);
            params.put("grant_type", "authorization_code");
            // Sends the token request through the presenter with two LoginResponseHandler
            // instances, indices 0 and 8.
            loginPresenter.request(((UserSessionStore) loginPresenter.model).getApi().getWXToken(params), new LoginResponseHandler(loginPresenter, 0), new LoginResponseHandler(loginPresenter, 8));
        }
    }

    public void onDestroyView() {
        // Stopped before super tears down the view, so the countdown does not keep running against
        // the destroyed button.
        this.binding.btGetCaptcha.stopCountdown();
        super.onDestroyView();
    }
}
