/*
 * Collects a phone and an SMS code, checks them, and sends the bind request with the identifiers
 * taken from the arguments. Each text change in either field reruns updateBindButton, which also
 * caches phone and code for the click handler. The captcha button asks the presenter for a code,
 * and onResult starts or stops its countdown, which onDestroyView stops again. The fragment must
 * be hosted by LoginActivity, since the back button and onUserRemoved cast to it.
 */
package app.print;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.bean.LoginInfo;
import com.zalvobex.cloud.print.bean.UserInfo;
import com.zalvobex.cloud.print.databinding.FragmentLoginBindBinding;
import com.zalvobex.cloud.print.ui.login.LoginActivity;

/**
 * Bind-phone screen after a WeChat login whose account has no phone yet. "data" carries the
 * WeChat openId, unionId and avatar, which are sent with the phone and its SMS code.
 */
public class UserDetailsFragment extends BaseBluetoothFragment<LoginPresenter> implements UserPrintListener, TextWatcher, View.OnClickListener {
    public FragmentLoginBindBinding binding;
    public UserInfo data;
    public String phone;
    public String code;

    @Override
    public final BasePresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentLoginBindBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        binding.etPhone.addTextChangedListener(this);
        binding.etCode.addTextChangedListener(this);
        binding.btGetCaptcha.setOnClickListener(this);
        binding.btBind.setOnClickListener(this);
        binding.ibBack.setOnClickListener(this);
        // Read after the listeners are attached; data is used only when the bind button is
        // clicked.
        data = getArguments().getParcelable("data");
        updateBindButton();
    }

    /**
     * Enabled for a phone of at least 11 characters and a code of at least 4.
     */
    public final void updateBindButton() {
        // Disabled first, so every early return below leaves the button off.
        binding.btBind.setEnabled(false);
        phone = binding.etPhone.getText().toString();
        code = binding.etCode.getText().toString();
        // This checks length only: a ten-character phone such as 1381234567 keeps the button off,
        // and the format is checked later with Logger.isPhoneNumber.
        if (TextUtils.isEmpty(phone) || phone.length() < 11) return;
        if (TextUtils.isEmpty(code) || code.length() < 4) return;
        binding.btBind.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.ib_back) {
            ((LoginActivity) getActivity()).goBack();
        } else if (view.getId() == ViewIds.bt_get_captcha) {
            if (!Logger.isPhoneNumber(phone)) {
                // Calls reset on the captcha button because no SMS request goes out.
                binding.btGetCaptcha.reset();
                binding.tvError.setText("请输入正确的手机号码");
                binding.etPhone.requestFocus();
                binding.etPhone.setSelection(binding.etPhone.length());
                return;
            }
            binding.tvError.setText("");
            // The reply comes back in onResult with code 0.
            presenter.requestSmsCode(phone);
        } else if (view.getId() == ViewIds.bt_bind) {
            // The agreement box is checked before the phone, so its message wins when both checks
            // fail.
            if (!binding.ckChoose.isChecked()) {
                binding.tvError.setText("请先同意并遵守星河用户协议、隐私政策");
                return;
            }
            if (!Logger.isPhoneNumber(phone)) {
                binding.tvError.setText("请输入正确的手机号码");
                binding.etPhone.requestFocus();
                binding.etPhone.setSelection(binding.etPhone.length());
                return;
            }
            binding.tvError.setText("");
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.phoneNumber = phone;
            loginInfo.verifyCode = code;
            loginInfo.openId = data.openId;
            loginInfo.unionId = data.unionId;
            loginInfo.avatarUrl = data.avatarUrl;
            // Success (6) saves the returned user and closes the login screen; failure (7) comes
            // back as onResult(false, 1, message).
            presenter.request(((UserSessionStore) presenter.model).getApi().wxBindPhone(loginInfo),
                    new LoginResponseHandler(presenter, 6), new LoginResponseHandler(presenter, 7), true);
        }
    }

    /**
     * Request 0 sends the SMS code, as on the login screen; every failure shows its message.
     */
    @Override
    public void onResult(boolean success, int code, Object message) {
        if (success) {
            if (code == 0) {
                binding.etCode.requestFocus();
                onMessage("短信发送成功");
                binding.btGetCaptcha.startCountdown();
            }
            return;
        }
        // A failed SMS request (code 0) stops the countdown started for it, while other failures
        // leave the captcha button as it is.
        if (code == 0) {
            binding.btGetCaptcha.stopCountdown();
        }
        binding.tvError.setText(message.toString());
    }

    @Override
    public void onUserRemoved(int type) {
        // Only type 1 reaches the activity, and other types are ignored.
        if (type == 1) {
            ((LoginActivity) getActivity()).addScanShortcut();
        }
    }

    @Override
    public void onUserUpdated(int type, UserInfo user) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        updateBindButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown while binding still holds the button, before super tears the view
        // down.
        binding.btGetCaptcha.stopCountdown();
        super.onDestroyView();
    }
}
