/*
 * Shows the about screen: a white status bar tied to the top bar, a version line built from the
 * version code and version name, and a text with two agreement links. initStatusBar, initData and
 * initView all read binding, which getViewBinding sets, so getViewBinding has to run before any of
 * them.
 */
package com.zalvobex.cloud.print.ui.main.my;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.a;
import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.databinding.ActivityAboutBinding;

import app.print.AgreementSpan;
import common.BackClickListener;
import app.print.BasePresenter;
import app.print.ColorIds;
import app.print.Logger;
import app.print.StateFactory;
import app.print.StringIds;
import app.VersionClickListener;

public class AboutActivity extends BaseActivity<StateFactory> {

    public ActivityAboutBinding binding;

    @Override
    public final ViewBinding getViewBinding() {
        binding = ActivityAboutBinding.inflate(getLayoutInflater());
        return binding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new StateFactory();
    }

    @Override
    public final void initStatusBar() {
        a bar = a.y(this);
        bar.j(ColorIds.white);
        bar.k();
        bar.w();
        RelativeLayout topBar = binding.topBar;
        if (topBar != null) {
            // use the top bar as the status bar's title bar
            if (bar.B == 0) {
                bar.B = 2;
            }
            bar.j.o = topBar;
        }
        bar.g();
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        SpannableString string = new SpannableString("《用户协议》、《隐私政策》");
        // The two spans cover the two bracketed titles of six characters each. Indices 0 to 5 get
        // AgreementSpan kind 0 and indices 7 to 12 get kind 1, so the separator at index 6 stays
        // unlinked.
        string.setSpan(new AgreementSpan(this,0), 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        string.setSpan(new AgreementSpan(this,1), 7, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.tvUserAgreement.setText(string);
        // Without LinkMovementMethod the clickable spans would be drawn but would not react to
        // taps.
        binding.tvUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        binding.viewBack.ibBack.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public final void initView(Bundle savedInstanceState) {
        String str = getText(StringIds.ver).toString();
        // This stays null if the package lookup fails, and the concatenation below then prints
        // "null" after the separator.
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Example: version code 12 and version name "1.2.0" give "12 - 1.2.0", which is put into
        // the ver format string.
        String versionCode = Logger.getVersionCode(this) + " - " + versionName;
        binding.tvVer.setText(String.format(str, versionCode));
        binding.tvVer.setOnClickListener(new VersionClickListener(this));
    }
}
