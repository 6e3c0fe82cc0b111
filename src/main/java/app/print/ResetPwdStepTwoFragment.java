/*
 * Second screen of a password reset, working on the phone number passed in the arguments. It shows
 * the masked number, starts the captcha countdown, enables submit only once the code box holds
 * four or more characters, and sends either an SMS-code request or a reset request through
 * LoginPresenter. Results come back through onResult, where code 0 drives focus, a message and the
 * countdown, and through onUserUpdated, which moves LoginActivity on to PasswordResetFragment with
 * the returned user. The countdown is stopped in onDestroyView, before the views are released.
 */
package app.print;

import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.bean.LoginInfo;
import com.zalvobex.cloud.print.bean.UserInfo;
import com.zalvobex.cloud.print.databinding.FragmentLoginResetPwdTwoBinding;
import com.zalvobex.cloud.print.ui.login.LoginActivity;

public class ResetPwdStepTwoFragment extends BaseBluetoothFragment<LoginPresenter> implements UserPrintListener, TextWatcher, View.OnClickListener {
    /**
     * Latest text of the code box, refreshed by updateSubmitState and sent on submit.
     */
    public String code;
    public String phoneNumber;
    public FragmentLoginResetPwdTwoBinding binding;

    public final void updateSubmitState() {
        // Disabling first means the button is on only when the current text passes: "123" leaves
        // it off and "1234" turns it on.
        this.binding.btSubmit.setEnabled(false);
        String obj = this.binding.etCode.getText().toString();
        this.code = obj;
        if (TextUtils.isEmpty(obj) || this.code.length() < 4) {
            return;
        }
        this.binding.btSubmit.setEnabled(true);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        updateSubmitState();
    }

    @Override
    public final void onUserRemoved(int i) {
    }

    @Override
    public final void onUserUpdated(int i, UserInfo userInfo) {
        LoginActivity loginActivity = (LoginActivity) getActivity();
        PasswordResetFragment passwordResetFragment = new PasswordResetFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", userInfo);
        passwordResetFragment.setArguments(bundle);
        loginActivity.replaceFragment(passwordResetFragment);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initViews needs a phoneNumber of at least three characters, so the arguments must carry
        // one.
        this.phoneNumber = getArguments().getString("phoneNumber");
    }

    @Override
    public final void onDestroyView() {
        this.binding.btGetCaptcha.stopCountdown();
        super.onDestroyView();
    }

    @Override
    public final void onResult(boolean z, int i, Object obj) {
        if (z) {
            if (i == 0) {
                this.binding.etCode.requestFocus();
                onMessage("短信发送成功");
                this.binding.btGetCaptcha.startCountdown();
                return;
            }
            return;
        }
        // On a failure for code 0 the countdown is reset, and every failure shows the payload text
        // in tvError.
        if (i == 0) {
            this.binding.btGetCaptcha.stopCountdown();
        }
        this.binding.tvError.setText(obj.toString());
    }

    @Override
    public final BasePresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        FragmentLoginResetPwdTwoBinding inflated = FragmentLoginResetPwdTwoBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflated;
        return inflated;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.bt_get_captcha) {
            this.presenter.requestSmsCode(this.phoneNumber);
            return;
        }
        if (view.getId() == ViewIds.bt_submit) {
            LoginPresenter loginPresenter = this.presenter;
            String str = this.phoneNumber;
            String str2 = this.code;
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.phoneNumber = str;
            loginInfo.verifyCode = str2;
            // Sends the phone number and code to resetPwd, with LoginResponseHandler codes 4 and
            // 5.
            loginPresenter.request(((UserSessionStore) loginPresenter.model).getApi().resetPwd(loginInfo), new LoginResponseHandler(loginPresenter, 4), new LoginResponseHandler(loginPresenter, 5), true);
            return;
        }
        if (view.getId() == ViewIds.ib_back) {
            ((LoginActivity) getActivity()).goBack();
        }
    }

    @Override
    public final void initViews(Bundle bundle) {
        this.binding.etCode.addTextChangedListener(this);
        StringBuilder sb = new StringBuilder();
        String str = this.phoneNumber;
        String prefix = str.substring(0, 3);
        String str2 = this.phoneNumber;
        // Masks the number to its first three and last two digits, for example 12345678901 becomes
        // 123******01, then fills the result into the hint string.
        SpannableString spannableString = new SpannableString(String.format(getText(StringIds.find_pwd_hint).toString(), sb.append(prefix).append("******").append(str2.substring(str2.length() - 2, this.phoneNumber.length())).toString()));
        // Colors offsets 7 to 18, which is 11 characters, the length the masked text always has (3
        // + 6 + 2); the formatted hint must be at least 18 characters long. 34 is
        // Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), ColorIds.light_color)), 7, 18, 34);
        this.binding.tvHint.setText(spannableString);
        this.binding.ibBack.setOnClickListener(this);
        this.binding.btGetCaptcha.setOnClickListener(this);
        this.binding.btSubmit.setOnClickListener(this);
        updateSubmitState();
        // The countdown also starts here on entry, not only after a successful send in onResult.
        this.binding.btGetCaptcha.startCountdown();
    }
}
