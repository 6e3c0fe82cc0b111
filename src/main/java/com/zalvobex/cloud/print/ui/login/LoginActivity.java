/*
 * Hosts the login flow in one content container, starting with LoginFragment and pushing later
 * screens onto the back stack. initData stops the MQTT service and removes the "scan" dynamic
 * shortcut. addScanShortcut reverses both steps, then returns RESULT_OK and finishes. isPwdLogin
 * is carried across recreation through the saved state.
 */
package com.zalvobex.cloud.print.ui.login;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.server.MyMQTTService;
import com.zalvobex.cloud.print.ui.main.home.ScanCodeActivity;

import java.util.ArrayList;
import java.util.List;

import app.print.AnimRes;
import app.print.BasePresenter;
import app.print.IconResources;
import app.print.LoginFragment;
import app.print.LoginPresenter;
import app.print.ResourceIds;
import app.print.StringIds;
import app.print.ViewIds;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<LoginPresenter> implements FragmentManager.OnBackStackChangedListener {

    /**
     * True on a fresh start; after recreation it takes the saved value, or false if the key is
     * missing.
     */
    public boolean isPwdLogin = true;

    @Override
    public final int getLayoutId() {
        return ResourceIds.activity_fragment_layout;
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {
        MyMQTTService.stopService(this);
        // Dynamic shortcuts exist only from API 25 (N_MR1), so older devices skip the removal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            List<ShortcutInfoCompat> shortcutList = ShortcutManagerCompat.getDynamicShortcuts(this);
            for(ShortcutInfoCompat si : shortcutList) {
                // Each entry whose id is "scan" is removed in its own call with a one-element
                // list.
                if("scan".equals(si.getId())) {
                    List<String> list = new ArrayList<>();
                    list.add(si.getId());
                    ShortcutManagerCompat.removeDynamicShortcuts(this, list);
                }
            }
        }
    }

    @Override
    public final void initView(@Nullable Bundle savedInstanceState) {
        // Only on first creation; a recreated activity gets its fragments back from the
        // FragmentManager.
        if(savedInstanceState == null) {
            Fragment fragment = new LoginFragment();
            getSupportFragmentManager().beginTransaction().add(ViewIds.content, fragment).commit();
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public final void onBackPressed() {
        goBack();
    }

    @Override
    public final void onBackStackChanged() {

    }

    public final void goBack() {
        // Pops a fragment pushed by replaceFragment; at the root back finishes the activity
        // without opening another one.
        if(getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        finish();
    }

    public final void replaceFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The new screen slides in from the right on push, and the animation reverses on pop.
        ft.setCustomAnimations(AnimRes.activity_right_in,AnimRes.activity_left_out,AnimRes.activity_left_in,AnimRes.activity_right_out);
        ft.replace(ViewIds.content, fragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the key written in onSaveInstanceState.
        isPwdLogin = savedInstanceState.getBoolean("isPwdLogin", false);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putBoolean("isPwdLogin", isPwdLogin);
        super.onSaveInstanceState(outState);
    }

    public final void addScanShortcut() {
        MyMQTTService.startService(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Uses the same "scan" id that initData removes; tapping it opens ScanCodeActivity
            // with ACTION_MAIN.
            ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(this, "scan")
                    .setShortLabel(getString(StringIds.add_device))
                    .setIcon(IconCompat.createWithResource(this, IconResources.icon_add_device))
                    .setIntent(new Intent(Intent.ACTION_MAIN, null, this, ScanCodeActivity.class))
                    .build();
            List<ShortcutInfoCompat> list = new ArrayList<>();
            list.add(shortcut);
            ShortcutManagerCompat.addDynamicShortcuts(this, list);
        }
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

}
