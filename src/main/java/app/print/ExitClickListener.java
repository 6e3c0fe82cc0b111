package app.print;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.core.content.pm.ShortcutManagerCompat;

import com.zalvobex.cloud.print.server.MyMQTTService;

import java.util.Collections;

/**
 * Confirm button of the My tab's logout dialog: ends the session (there is no logout endpoint)
 * and shows the tab logged out.
 */
public final class ExitClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public ExitClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        clearSession(fragment.getContext());
        fragment.exitDialog.dismissDialog();
        fragment.refreshLoginState();
    }

    /**
     * Forgets the stored user and both tokens, so no old token is sent again, asks the home tab
     * to reload, stops MQTT and removes the "scan" shortcut that login published. Account
     * deletion ends the session the same way.
     */
    public static void clearSession(Context context) {
        AdapterCallback store = AdapterCallback.getInstance();
        store.remove("accessToken");
        store.remove("phoneNumber");
        store.remove("headurl");
        store.remove("tempToken");
        // AuthInterceptor keeps the token it read last.
        AuthInterceptor.cachedToken = null;
        store.putBoolean("need_refresh", true);
        MyMQTTService.stopService(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutManagerCompat.removeDynamicShortcuts(context, Collections.singletonList("scan"));
        }
    }
}
