package com.zalvobex.cloud.print.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import com.zalvobex.cloud.print.bean.LoginInfo;
import com.zalvobex.cloud.print.bean.UserInfo;

import app.print.AdapterCallback;
import app.print.AuthInterceptor;
import app.print.RetrofitClient;
import app.print.UserSessionStore;
import cloudstub.CloudStub;

/**
 * Starts the cloud API stand-in for one test, points the app at it (the app builds its Retrofit
 * anew) and helps a test wait for the app's answers on the main looper.
 */
public final class StandInRule extends ExternalResource {
    public CloudStub stub;

    @Override
    protected void before() throws Throwable {
        System.setProperty("cloudstub.mqtt.publish", "false");
        stub = CloudStub.start(0);
        stub.pointApp();
        RetrofitClient.retrofit = null;
        RetrofitClient.okHttpClient = null;
        AdapterCallback.api = null;
        AdapterCallback.instance = null;
        AuthInterceptor.cachedToken = null;
    }

    @Override
    protected void after() {
        stub.stop();
    }

    /** Registers phone with password and logs in through the app's own API and session store. */
    public void logIn(String phone, String password) {
        stub.addUser(phone, password);
        LoginInfo info = new LoginInfo();
        info.phoneNumber = phone;
        info.password = password;
        UserSessionStore store = new UserSessionStore(3);
        UserInfo user = store.getApi().pwdLogin(info).blockingFirst();
        user.phoneNumber = phone;
        store.saveUser(user);
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The next activity the app started, from any context. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String stored(String key) {
        return AdapterCallback.getInstance().getString(key);
    }

    public static boolean finishing(Activity activity) {
        return activity.isFinishing();
    }
}
