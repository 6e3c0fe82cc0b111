/*
 * First step of a password reset. Typing keeps the trimmed phone number in a field and enables the
 * send button only at 11 or more characters. A click rechecks the format and has the login
 * presenter call the account-exists API for that number. onResult then shows the error text on
 * failure, or on success with code 0 shows a sent message and swaps in the second step with the
 * number as its argument.
 */
package app.print;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.bean.UserInfo;
import com.zalvobex.cloud.print.databinding.FragmentLoginResetPwdOneBinding;
import com.zalvobex.cloud.print.ui.login.LoginActivity;

public class ResetPwdStepOneFragment
        extends BaseBluetoothFragment<LoginPresenter>
        implements UserPrintListener, TextWatcher, View.OnClickListener {
    public FragmentLoginResetPwdOneBinding binding;
    /**
     * Trimmed copy of the phone field, refreshed on every edit; the click and the next step read
     * this value.
     */
    public String phoneNumber;

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.bt_send) {
            // Enabling the button only checks length, so the format is checked here; on failure
            // the cursor moves to the end of the field.
            if (!Logger.isPhoneNumber(phoneNumber)) {
                onMessage("手机号码不正确");
                binding.etPhone.requestFocus();
                binding.etPhone.setSelection(binding.etPhone.length());
                return;
            }
            presenter.request(((UserSessionStore) presenter.model).getApi().isExist(phoneNumber), new
                    LoginResultConsumer(presenter, phoneNumber, 2),
                    new LoginResponseHandler(presenter, 14), true);
        } else if (view.getId() == ViewIds.ib_back) {
            ((LoginActivity) getActivity()).goBack();
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.binding = FragmentLoginResetPwdOneBinding.inflate(layoutInflater, viewGroup, false);
        return this.binding;
    }

    @Override
    public final void initViews(Bundle bundle) {
        this.binding.etPhone.addTextChangedListener(this);
        this.binding.ibBack.setOnClickListener(this);
        this.binding.btSend.setOnClickListener(this);
        // Sets the initial state, so an empty field starts with the button disabled.
        updateSendButton();
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        updateSendButton();
    }

    public final void updateSendButton() {
        // The button is disabled first and re-enabled only if the check passes, so each edit
        // recomputes the state: ten digits leave it off, eleven turn it on.
        this.binding.btSend.setEnabled(false);
        this.phoneNumber = this.binding.etPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(this.phoneNumber) && this.phoneNumber.length() >= 11) {
            this.binding.btSend.setEnabled(true);
        }
    }

    @Override
    public final void onUserUpdated(int i, UserInfo userInfo) {
    }

    @Override
    public final void onUserRemoved(int i) {
    }

    @Override
    public final void onResult(boolean z, int i, Object obj) {
        if (z) {
            if (i == 0) {
                onMessage("短信发送成功");
                LoginActivity activity = (LoginActivity) getActivity();
                Fragment fragment = new ResetPwdStepTwoFragment();
                Bundle bundle = new Bundle();
                bundle.putString("phoneNumber", this.phoneNumber);
                fragment.setArguments(bundle);
                activity.replaceFragment(fragment);
                return;
            }
            // A success with any code other than 0 is ignored.
            return;
        }
        // On failure obj must be non-null, since its text is shown.
        onMessage(obj.toString());
    }
}
