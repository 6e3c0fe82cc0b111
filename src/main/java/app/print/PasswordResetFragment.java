/*
 * Screen that sets a new password during login. Both text fields feed updateSubmitState, which
 * caches the trimmed inputs in password and confirmPassword and gates the submit button. onClick
 * validates those cached values and hands the password to the presenter. A successful onResult
 * goes through onUserRemoved(1), which pops the whole back stack.
 */
package app.print;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.bean.UserInfo;
import com.zalvobex.cloud.print.databinding.FragmentLoginResetPwdDoneBinding;
import com.zalvobex.cloud.print.ui.login.LoginActivity;

import java.util.regex.Pattern;

public class PasswordResetFragment extends BaseBluetoothFragment<LoginPresenter> implements UserPrintListener, TextWatcher, View.OnClickListener {
    public FragmentLoginResetPwdDoneBinding binding;

    public String password, confirmPassword;

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onResult(boolean success, int index, Object data) {
        // Success reuses the type-1 path of onUserRemoved so both entry points finish the same
        // way; failure shows the data object's text in the error view.
        if(success){
            onUserRemoved(1);
        }else{
            binding.tvError.setText(data.toString());
        }
    }

    @Override
    public void onUserRemoved(int type) {
        // Only type 1 acts. It shows a success toast-style message, then pops every back-stack
        // entry, because a null name with POP_BACK_STACK_INCLUSIVE clears the stack.
        if(type == 1){
            onMessage("密码重置成功");
            ((LoginActivity)getActivity()).getSupportFragmentManager().popBackStack(null, 
FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onUserUpdated(int type, UserInfo data) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.ib_back) {
            ((LoginActivity)getActivity()).goBack();
        }else if (view.getId() == ViewIds.bt_submit) {
            // Accepts 8 to 20 characters, drawn from word characters and the listed punctuation;
            // length is checked here as well as in updateSubmitState.
            String regex = "^[\\w|[`~!@#$%^&*()-=+_{}\\\\|;',./<>?:\"\\[\\]]]{8,20}$";
            if (!Pattern.matches(regex, password)) {
                binding.tvError.setText("密码不符合规则");
                binding.etPwd.requestFocus();
                binding.etPwd.setSelection(binding.etPwd.length());
                return;
            }
            // Compares the cached trimmed values, so "abcdefgh " and "abcdefgh" count as equal.
            if (!password.equals(confirmPassword)) {
                binding.tvError.setText("两次密码不一致");
                binding.etConfirmPwd.requestFocus();
                binding.etConfirmPwd.setSelection(binding.etConfirmPwd.length());
                return;
            }
            // Clears any earlier error before submitting, so a stale message does not linger while
            // the request runs.
            binding.tvError.setText("");
            presenter.login(password);
        }
    }

    /**
     * Disables first and re-enables only when both checks pass. confirmPassword is refreshed only
     * when password already has at least 8 characters. For example, password "abc" leaves
     * confirmPassword holding its previous value.
     */
    public final void updateSubmitState() {
        binding.btSubmit.setEnabled(false);
        password = binding.etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(password) || password.length() < 8) return;
        confirmPassword = binding.etConfirmPwd.getText().toString().trim();
        if (TextUtils.isEmpty(confirmPassword) || confirmPassword.length() < 8) return;
        binding.btSubmit.setEnabled(true);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int oldLen, int newLen) {
        updateSubmitState();
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        binding.etPwd.addTextChangedListener(this);
        binding.etConfirmPwd.addTextChangedListener(this);
        binding.ibBack.setOnClickListener(this);
        binding.btSubmit.setOnClickListener(this);

        UserInfo userInfo = getArguments().getParcelable("data");

        // Runs once with the initial field contents, so the button starts disabled and the cached
        // strings are non-null before any click.
        updateSubmitState();
    }



    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept in a field because every handler reads views through it.
        binding = FragmentLoginResetPwdDoneBinding.inflate(inflater, container, false);
        return binding;
    }
}
