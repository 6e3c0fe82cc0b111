package app.print;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.bean.UserInfo;
import com.zalvobex.cloud.print.databinding.FragmentLoginSetPwdBinding;
import com.zalvobex.cloud.print.ui.login.LoginActivity;

import java.util.regex.Pattern;

/**
 * Set-password screen after a first login by SMS code. "data" carries the phone number and the
 * temporary token, which setPwd is sent with; once the password is set the user is saved and
 * logged in. Going back leaves the user logged out.
 */
public class UserInfoFragment extends BaseBluetoothFragment<LoginPresenter> implements UserPrintListener, TextWatcher, View.OnClickListener {
    public FragmentLoginSetPwdBinding binding;
    public UserInfo data;
    public String password, confirmPassword;

    @Override
    public final BasePresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentLoginSetPwdBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        binding.etPwd.addTextChangedListener(this);
        binding.etConfirmPwd.addTextChangedListener(this);
        binding.ibBack.setOnClickListener(this);
        binding.btConfirm.setOnClickListener(this);
        data = getArguments().getParcelable("data");
        updateConfirmState();
    }

    /**
     * The button is enabled only when both trimmed fields have at least 8 characters.
     */
    public final void updateConfirmState() {
        binding.btConfirm.setEnabled(false);
        password = binding.etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(password) || password.length() < 8) return;
        confirmPassword = binding.etConfirmPwd.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPassword) || confirmPassword.length() < 8) return;
        binding.btConfirm.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.ib_back) {
            ((LoginActivity) getActivity()).goBack();
        } else if (view.getId() == ViewIds.bt_confirm) {
            // Same rule as the reset-password screen: 8 to 20 characters from the listed set.
            if (!Pattern.matches("^[\\w|[`~!@#$%^&*()-=+_{}\\\\|;',./<>?:\"\\[\\]]]{8,20}$", password)) {
                binding.tvError.setText("密码不符合规则");
                binding.etPwd.requestFocus();
                binding.etPwd.setSelection(binding.etPwd.length());
                return;
            }
            if (!password.equals(confirmPassword)) {
                binding.tvError.setText("两次密码不一致");
                binding.etConfirmPwd.requestFocus();
                binding.etConfirmPwd.setSelection(binding.etConfirmPwd.length());
                return;
            }
            binding.tvError.setText("");
            presenter.login(password);
        }
    }

    /**
     * Request 0 is setPwd (LoginResponseHandler 2 and 3). On success the token the password was
     * set with becomes the access token.
     */
    @Override
    public void onResult(boolean success, int code, Object message) {
        if (success) {
            ((UserSessionStore) presenter.model).saveUser(data);
            AdapterCallback.getInstance().putBoolean("need_refresh", true);
            onUserRemoved(1);
        } else {
            binding.tvError.setText(message.toString());
        }
    }

    @Override
    public void onUserRemoved(int type) {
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
        updateConfirmState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
