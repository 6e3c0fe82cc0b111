/*
 * Drives the My tab, logout, token expiry and account deletion under Robolectric against the
 * CloudStub that StandInRule starts for each test. Each test logs a phone number in through
 * StandInRule.logIn and then clicks the real bound views, confirming the latest showing dialog. It
 * checks the screen and also the side effects: the stored accessToken and phoneNumber keys,
 * AuthInterceptor.cachedToken and the users the stub holds. Answers that come back asynchronously
 * are awaited with waitFor, which idles the main looper until a toast appears or the activity is
 * finishing.
 */
package com.zalvobex.cloud.print.account;

import static com.zalvobex.cloud.print.account.StandInRule.dialog;
import static com.zalvobex.cloud.print.account.StandInRule.stored;
import static com.zalvobex.cloud.print.account.StandInRule.toast;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvobex.cloud.print.R;
import com.zalvobex.cloud.print.ui.main.my.DestroyAccountActivity;
import com.zalvobex.cloud.print.ui.main.my.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.print.AdapterCallback;
import app.print.AuthInterceptor;
import app.print.PrinterSearchPresenter;
import app.print.SettingsFragment;
import app.print.ViewIds;
import retrofit2.HttpException;

/** The login state of the My tab, logout, account deletion and the stale-token path. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
    private static final String PHONE = "13900000002";

    /**
     * JUnit runs the rule's before and after around every test, so each test gets a new stub, a
     * Retrofit client built from scratch and no cached token.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * The theme is set before setup so that it is in place when views inflate, and commitNow
     * attaches the fragment synchronously, so its binding is ready when this returns.
     */
    private SettingsFragment openMyTab() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.Theme_CloudPrint);
        controller.setup();
        SettingsFragment fragment = new SettingsFragment();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void myTabShowsLoginAndLogoutEndsTheSession() {
        SettingsFragment loggedOut = openMyTab();
        // With no session, the not-logged-in block shows and the exit row is hidden.
        assertEquals(View.VISIBLE, loggedOut.binding.linNotLogin.getVisibility());
        assertEquals(View.GONE, loggedOut.binding.reExit.getVisibility());

        standIn.logIn(PHONE, "goodpass1");
        // A request while logged in carries the token.
        AdapterCallback.getInstance().getApi().getPrinter(1).blockingFirst();
        // A new fragment is opened after login, and it shows the logged-in block with the phone
        // number as the name.
        SettingsFragment tab = openMyTab();
        assertEquals(View.VISIBLE, tab.binding.linLogin.getVisibility());
        assertEquals(PHONE, tab.binding.tvName.getText().toString());

        tab.binding.reExit.performClick();
        // dialog() returns null unless the latest dialog is still showing, so a missing exit
        // prompt fails here with a NullPointerException.
        Dialog exit = dialog();
        exit.findViewById(ViewIds.bt_confirm).performClick();
        assertFalse(exit.isShowing());
        assertEquals(View.VISIBLE, tab.binding.linNotLogin.getVisibility());
        assertEquals(View.GONE, tab.binding.linLogin.getVisibility());
        // Logout must clear both the persisted keys and the interceptor's in-memory token; the
        // request below proves it, because the stub answers 401 when no token is sent.
        assertNull(stored("accessToken"));
        assertNull(stored("phoneNumber"));
        assertNull(AuthInterceptor.cachedToken);
        try {
            AdapterCallback.getInstance().getApi().getPrinter(1).blockingFirst();
            fail("a request after logout still carried the old token");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }

    @Test
    public void staleTokenEndsInLoginExpired() {
        standIn.logIn(PHONE, "goodpass1");
        // After this the stub rejects the token that logIn obtained, so the app's next request
        // gets the expired answer.
        standIn.stub.expireTokens(PHONE);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((PrinterSearchPresenter) activity.presenter).reloadPrinters();
        // The reload answers off the main thread, so waitFor keeps idling the looper and compares
        // the latest toast on every pass.
        waitFor("the expired-login message", () -> "登录已失效,请重新登录!".equals(toast()));
    }

    @Test
    public void destroyAccountDeletesItAndLogsOut() {
        standIn.logIn(PHONE, "goodpass1");
        DestroyAccountActivity activity = Robolectric.buildActivity(DestroyAccountActivity.class).setup().get();
        // While the agreement box is unticked, a click only shows a prompt, and the user still
        // exists on the stub.
        activity.binding.btDestroy.performClick();
        assertEquals("请先阅读并同意以上内容", toast());
        assertTrue(standIn.stub.hasUser(PHONE));
        activity.binding.ckChoose.setChecked(true);
        assertTrue(activity.binding.btDestroy.isEnabled());
        activity.binding.btDestroy.performClick();
        Dialog confirm = dialog();
        confirm.findViewById(ViewIds.bt_confirm).performClick();
        // The activity finishes only after the stub confirms the deletion; by then the user is
        // gone and both the stored and the cached token are cleared.
        waitFor("the deletion", activity::isFinishing);
        assertEquals("账号注销成功", toast());
        assertFalse(standIn.stub.hasUser(PHONE));
        assertNull(stored("accessToken"));
        assertNull(AuthInterceptor.cachedToken);
    }
}
