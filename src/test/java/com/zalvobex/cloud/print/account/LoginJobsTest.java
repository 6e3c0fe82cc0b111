/*
 * Runs each login job on LoginActivity end to end against the stub that StandInRule holds: SMS
 * login with registration, password login, the three-step password reset, and WeChat login with
 * phone binding. Every screen is a fragment in the ViewIds.content container. Tests act on
 * fragment bindings, then wait with waitFor for a toast, an error text, a screen change or the
 * activity finishing, because server calls complete asynchronously. The stub is seeded with
 * addUser and read back with hasUser and lastSmsCode, so each SMS code comes from the stub. Stored
 * session values are checked through stored().
 */
package com.zalvobex.cloud.print.account;

import static com.zalvobex.cloud.print.account.StandInRule.nextStarted;
import static com.zalvobex.cloud.print.account.StandInRule.stored;
import static com.zalvobex.cloud.print.account.StandInRule.toast;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zalvobex.cloud.print.ui.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.print.ExitClickListener;
import app.print.LoginFragment;
import app.print.PasswordResetFragment;
import app.print.ResetPwdStepOneFragment;
import app.print.ResetPwdStepTwoFragment;
import app.print.UserDetailsFragment;
import app.print.UserInfoFragment;
import app.print.ViewIds;

/** The login jobs, each from the login screen against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * This number passes the app's phone check. The same digits starting with 2 are refused in
     * passwordLoginChecksItsInput.
     */
    private static final String PHONE = "13800000001";

    /**
     * Its stub field holds the server-side users and sent SMS codes that the tests seed and read.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Holds the most recent LoginActivity built by open(), so weChatAnswers can pause and resume
     * the screen that is currently under test.
     */
    private ActivityController<LoginActivity> controller;

    private LoginActivity open() {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        return controller.get();
    }

    private static Fragment current(LoginActivity activity) {
        // Each login step replaces the fragment in this one container, so the current screen is
        // whatever fragment it holds.
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.content);
    }

    private <T extends Fragment> T waitForScreen(LoginActivity activity, Class<T> type) {
        // Screen changes follow server answers, so the check is repeated through waitFor rather
        // than made once.
        waitFor(type.getSimpleName(), () -> type.isInstance(current(activity)));
        return type.cast(current(activity));
    }

    private String requestCode(LoginFragment login) {
        login.binding.etPhone.setText(PHONE);
        // After a successful send, the code button shows a 60 s countdown and is disabled.
        login.binding.btGetCaptcha.performClick();
        waitFor("the SMS code", () -> "短信发送成功".equals(toast()));
        assertEquals("(60s)", login.binding.btGetCaptcha.getText().toString());
        assertFalse(login.binding.btGetCaptcha.isEnabled());
        // The code is read from what the stub recorded as sent to PHONE, not typed as a guess.
        return standIn.stub.lastSmsCode(PHONE);
    }

    @Test
    public void smsLoginRegistersAndSetsPassword() {
        LoginActivity activity = open();
        LoginFragment login = (LoginFragment) current(activity);
        // Switching to SMS login relabels the button as login-or-register.
        login.binding.tvSmsLogin.performClick();
        assertEquals(activity.getString(app.print.StringIds.login_or_register), login.binding.btLogin.getText().toString());
        String code = requestCode(login);
        login.binding.etCode.setText(code);
        // In SMS mode a phone and a code are enough to enable the button.
        assertTrue(login.binding.btLogin.isEnabled());
        login.binding.ckChoose.setChecked(true);
        login.binding.btLogin.performClick();

        UserInfoFragment setPwd = waitForScreen(activity, UserInfoFragment.class);
        // An unknown number is registered by the SMS login itself. No access token is stored until
        // a password is set.
        assertTrue(standIn.stub.hasUser(PHONE));
        assertNull(stored("accessToken"));
        setPwd.binding.etPwd.setText("abc12345");
        setPwd.binding.etConfirmPwd.setText("abc12399");
        setPwd.binding.btConfirm.performClick();
        // Mismatched confirmation shows an error and keeps the set-password screen.
        assertEquals("两次密码不一致", setPwd.binding.tvError.getText().toString());
        setPwd.binding.etConfirmPwd.setText("abc12345");
        setPwd.binding.btConfirm.performClick();

        waitFor("login to finish", activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(PHONE, stored("phoneNumber"));
        assertNotNull(stored("accessToken"));
        // The temporary token used between registration and password setting is removed once the
        // real login is stored.
        assertNull(stored("tempToken"));

        // The password now works for a password login.
        LoginActivity again = open();
        LoginFragment second = (LoginFragment) current(again);
        second.binding.etPhone.setText(PHONE);
        second.binding.etPwd.setText("abc12345");
        second.binding.ckChoose.setChecked(true);
        second.binding.btLogin.performClick();
        waitFor("password login", again::isFinishing);
    }

    @Test
    public void passwordLoginChecksItsInput() {
        standIn.stub.addUser(PHONE, "goodpass1");
        LoginActivity activity = open();
        LoginFragment login = (LoginFragment) current(activity);
        // The button stays disabled until both a phone and the field for the current mode are
        // filled in.
        assertFalse(login.binding.btLogin.isEnabled());
        login.binding.etPhone.setText(PHONE);
        assertFalse("empty password", login.binding.btLogin.isEnabled());
        // A code typed for the SMS login does not enable the password login switched back to.
        login.binding.tvSmsLogin.performClick();
        login.binding.etCode.setText("1234");
        assertTrue(login.binding.btLogin.isEnabled());
        // Switching back to password mode rechecks the button against the empty password field, so
        // the SMS code typed earlier does not count.
        login.binding.tvPwdLogin.performClick();
        assertFalse("no password yet", login.binding.btLogin.isEnabled());
        login.binding.etPwd.setText("wrongpass");
        assertTrue(login.binding.btLogin.isEnabled());

        login.binding.btLogin.performClick();
        // The agreement check runs before the phone format check. This number is valid, yet only
        // the agreement error appears.
        assertEquals("请先同意并遵守星河用户协议、隐私政策", login.binding.tvError.getText().toString());

        login.binding.ckChoose.setChecked(true);
        login.binding.etPhone.setText("23800000001");
        login.binding.btLogin.performClick();
        assertEquals("请输入正确的手机号码", login.binding.tvError.getText().toString());

        login.binding.etPhone.setText(PHONE);
        login.binding.btLogin.performClick();
        // A wrong password shows an error, keeps the screen open and stores no token.
        waitFor("the wrong-password answer", () -> "账号或密码错误".equals(login.binding.tvError.getText().toString()));
        assertFalse(activity.isFinishing());
        assertNull(stored("accessToken"));

        login.binding.etPwd.setText("goodpass1");
        login.binding.btLogin.performClick();
        waitFor("login", activity::isFinishing);
        assertEquals(PHONE, stored("phoneNumber"));
    }

    @Test
    public void resetPasswordInThreeSteps() {
        LoginActivity activity = open();
        LoginFragment login = (LoginFragment) current(activity);
        login.binding.tvForgetPwd.performClick();
        ResetPwdStepOneFragment one = waitForScreen(activity, ResetPwdStepOneFragment.class);
        one.binding.etPhone.setText(PHONE);
        one.binding.btSend.performClick();
        // Step one refuses a number the stub has no user for.
        waitFor("the unregistered answer", () -> "账号未注册".equals(toast()));

        standIn.stub.addUser(PHONE, "oldpass11");
        one.binding.btSend.performClick();
        ResetPwdStepTwoFragment two = waitForScreen(activity, ResetPwdStepTwoFragment.class);
        // The hint masks the number, keeping the first three and last two digits: 13800000001
        // becomes 138******01.
        assertTrue(two.binding.tvHint.getText().toString().contains("138******01"));
        String code = standIn.stub.lastSmsCode(PHONE);
        // Picks a code that surely differs from the real one: if the stub sent 111111, 222222 is
        // typed, otherwise 111111.
        two.binding.etCode.setText(code.equals("111111") ? "222222" : "111111");
        two.binding.btSubmit.performClick();
        waitFor("the wrong-code answer", () -> "验证码错误".equals(two.binding.tvError.getText().toString()));

        two.binding.etCode.setText(code);
        two.binding.btSubmit.performClick();
        PasswordResetFragment three = waitForScreen(activity, PasswordResetFragment.class);
        three.binding.etPwd.setText("newpass22");
        three.binding.etConfirmPwd.setText("newpass22");
        three.binding.btSubmit.performClick();
        waitFor("the reset", () -> "密码重置成功".equals(toast()));
        // A successful reset returns to the login fragment, where the new password is then tried.
        waitForScreen(activity, LoginFragment.class);

        LoginFragment back = (LoginFragment) current(activity);
        back.binding.etPhone.setText(PHONE);
        back.binding.etPwd.setText("newpass22");
        back.binding.ckChoose.setChecked(true);
        back.binding.btLogin.performClick();
        waitFor("login with the new password", activity::isFinishing);
    }

    /** Taps WeChat login and plays the WeChat app's part; returns when the app has its code. */
    private void weChatAnswers(LoginActivity activity) throws Exception {
        // The agreement box must be ticked before the WeChat tap starts anything.
        LoginFragment login = (LoginFragment) current(activity);
        login.binding.ckChoose.setChecked(true);
        login.binding.tvWxLogin.performClick();
        Intent toWeChat = nextStarted();
        assertNotNull("the request to WeChat", toWeChat);
        // The request goes to the WeChat package. The test then plays WeChat by building that
        // package's entry activity with the same intent.
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        Activity weChat = Robolectric.buildActivity(
                com.tencent.mm.plugin.base.stub.WXEntryActivity.class, toWeChat).setup().get();
        waitFor("WeChat's answer", weChat::isFinishing);
        Intent answer = nextStarted();
        // WeChat's answer goes to the app's own WXEntryActivity, which stores wx_code and finishes
        // at once.
        assertEquals(com.zalvobex.cloud.print.wxapi.WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Activity callback = Robolectric.buildActivity(
                com.zalvobex.cloud.print.wxapi.WXEntryActivity.class, answer).setup().get();
        assertTrue(callback.isFinishing());
        assertNotNull(stored("wx_code"));
        // Pausing and resuming the login screen runs its resume path, which picks up the stored
        // wx_code. The caller then sees wx_code removed.
        controller.pause().resume();
    }

    @Test
    public void weChatLoginBindsPhoneThenLogsInDirectly() throws Exception {
        // Installing the WeChat package is what makes the app treat WeChat as available. Without
        // it the app shows the not-installed toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .installPackage(com.tencent.mm.plugin.base.stub.WXEntryActivity.packageInfo());
        // Names the WeChat account that the WeChat side answers for. The avatar check at the end
        // expects this name in the URL.
        System.setProperty("wechat.user", "alice");
        LoginActivity activity = open();
        weChatAnswers(activity);
        assertNull(stored("wx_code"));
        UserDetailsFragment bind = waitForScreen(activity, UserDetailsFragment.class);
        bind.binding.etPhone.setText(PHONE);
        bind.binding.btGetCaptcha.performClick();
        waitFor("the SMS code", () -> "短信发送成功".equals(toast()));
        bind.binding.etCode.setText(standIn.stub.lastSmsCode(PHONE));
        bind.binding.btBind.performClick();
        // The bind screen has its own agreement box, so ticking the one on the login screen does
        // not carry over.
        assertEquals("请先同意并遵守星河用户协议、隐私政策", bind.binding.tvError.getText().toString());
        bind.binding.ckChoose.setChecked(true);
        bind.binding.btBind.performClick();
        waitFor("the binding", activity::isFinishing);
        assertEquals(PHONE, stored("phoneNumber"));
        assertTrue(stored("headurl").endsWith("/wx/avatar/alice.png"));

        // Logged out again, the same WeChat account now logs in without binding.
        ExitClickListener.clearSession(activity);
        LoginActivity again = open();
        weChatAnswers(again);
        waitFor("the direct login", again::isFinishing);
        assertEquals(PHONE, stored("phoneNumber"));
    }

    @Test
    public void weChatNotInstalledIsTold() {
        LoginActivity activity = open();
        LoginFragment login = (LoginFragment) current(activity);
        login.binding.ckChoose.setChecked(true);
        login.binding.tvWxLogin.performClick();
        // WeChat is not installed in this test, so the tap only shows the install toast.
        assertEquals("请先安装微信", toast());
        assertNull(nextStarted());
    }
}
