package app.print;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.zalvobex.cloud.print.databinding.FragmentMyBinding;

/**
 * The "my" tab: the login state (phone number and avatar, or a login prompt) and the entries to
 * the service pages, settings and logout.
 */
public class SettingsFragment extends BaseBluetoothFragment<PrinterSearchPresenter> implements PrintSettingView {

    public FragmentMyBinding binding;

    /** The logout confirmation, built on the first tap of 退出登录 (MenuClickListener). */
    public PermissionDialog exitDialog;

    @Override
    public final BasePresenter createPresenter() {
        return new PrinterSearchPresenter();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentMyBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        binding.btLogin.setOnClickListener(new MenuClickListener(this, 0));
        binding.reServer.setOnClickListener(new MenuClickListener(this, 1));
        binding.reVideo.setOnClickListener(new MenuClickListener(this, 2));
        binding.reSet.setOnClickListener(new MenuClickListener(this, 3));
        binding.reExit.setOnClickListener(new MenuClickListener(this, 4));
        refreshLoginState();
    }

    @Override
    public final void onVisible() {
        refreshLoginState();
    }

    /** Shows the stored phone number and avatar while logged in, and the login prompt otherwise. */
    public final void refreshLoginState() {
        if (binding == null) {
            return;
        }
        boolean loggedIn = presenter.isLoggedIn();
        binding.linLogin.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        binding.linNotLogin.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        binding.reExit.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            AdapterCallback store = AdapterCallback.getInstance();
            binding.tvName.setText(store.getString("phoneNumber"));
            String headUrl = store.getString("headurl");
            if (!TextUtils.isEmpty(headUrl)) {
                Glide.with(this).load(headUrl).into(binding.ivHead);
            }
        }
    }
}
