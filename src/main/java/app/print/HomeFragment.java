/*
 * Home screen fragment showing an ad banner and the user's printer list. A PrinterSearchPresenter
 * does the network work and reports back through onResult, keyed by tag. initViews wires the list
 * and banner and requests ads. loadData, onResume and onVisible trigger printer reloads, guarded
 * by dataRequested so only one is outstanding, and onResult updates the banner or list and clears
 * that flag. Item taps route to settings, records, printing, login or the scan launcher registered
 * in onCreate, while banner autoplay starts in onVisible and stops in onPause, onInvisible and
 * onDestroyView.
 */
package app.print;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.banner.listener.OnBannerListener;
import com.zalvobex.cloud.print.bean.AdInfo;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.VIPInfo;
import com.zalvobex.cloud.print.databinding.FragmentHomeBinding;
import com.zalvobex.cloud.print.ui.init.WebActivity;
import com.zalvobex.cloud.print.ui.login.LoginActivity;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;
import com.zalvobex.cloud.print.ui.main.home.RecordActivity;
import com.zalvobex.cloud.print.ui.main.home.ScanCodeActivity;
import com.zalvobex.cloud.print.ui.main.setting.PrintSettingActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseBluetoothFragment<PrinterSearchPresenter>
        implements PrintSettingView,
        SwipeRefreshLayout.OnRefreshListener, ItemClickHandler, OnBannerListener, View.OnClickListener {

    public FragmentHomeBinding binding;

    /**
     * True while a printer reload is outstanding. It is set just before reloadPrinters and cleared
     * in onResult for tag 1 on success or failure, so repeated triggers don't stack requests.
     */
    public boolean dataRequested = false;

    public PrintListAdapter printerAdapter;

    /**
     * Launcher for ScanCodeActivity, registered in onCreate because registerForActivityResult must
     * be called before the fragment is started.
     */
    public ActivityResultLauncher scanLauncher;

    /**
     * Entry point for pull-to-refresh and onVisible. When logged in, it shows the spinner and
     * starts a reload unless one is already running. When logged out, it stops the spinner, shows
     * presenter.printers and hides the add-device prompt and icon.
     */
    public final void loadData() {
        Logger.debug("initData");
        presenter.setNeedRefresh(false);
        if (presenter.isLoggedIn()) {
            binding.swipeRefreshLayout.setRefreshing(true);
            if (!dataRequested) {
                dataRequested = true;
                presenter.reloadPrinters();
            }
        } else {
            binding.swipeRefreshLayout.setRefreshing(false);
            printerAdapter.replaceItems(presenter.printers);
            binding.tvAddDev.setVisibility(View.GONE);
            binding.iv1.setVisibility(View.GONE);
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PrinterSearchPresenter();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // The binding is kept in a field because every other method reaches its views through it.
        // attachToParent is false, so adding the view is left to the fragment machinery.
        binding = FragmentHomeBinding.inflate(inflater, container, false);
        return binding;
    }


    @Override
    public final void onResume() {
        super.onResume();
        com.gyf.immersionbar.a bar = com.gyf.immersionbar.a.z(this);
        bar.j(R.color.white);
        bar.k();
        bar.w();
        bar.g();
        // Reloads only once the view exists and the fragment is visible. Unlike loadData, it
        // neither shows the spinner nor handles the logged-out case.
        if (viewCreated && userVisible) {
            Logger.debug("refreshData");
            presenter.setNeedRefresh(false);
            if (presenter.isLoggedIn()) {
                if (!dataRequested) {
                    dataRequested = true;
                    presenter.reloadPrinters();
                }

            }
        }
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        binding.swipeRefreshLayout.setOnRefreshListener(this);

        printerAdapter = new PrintListAdapter(getContext(), presenter.printers, 1);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Item spacing is 15 dp converted to pixels.
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration2(Logger.dpToPx(getContext(), 15.0F), 2));
        binding.recyclerView.setAdapter(printerAdapter);
        // Registering this fragment as the adapter's listener is what routes list taps to
        // onItemClick.
        printerAdapter.itemLongClickListener = this;
        List<AdInfo.AdBean> images = presenter.ads;
        List<String> list = new ArrayList<>();
        // The banner is seeded with whatever ads the presenter already holds, possibly none;
        // onResult with tag 0 later rebuilds it from presenter.ads.
        if (images.size() > 0) {
            for (AdInfo.AdBean bean : images) {
                list.add(bean.AdImgUrl);
            }
        }
        binding.banner.setImages(list).setImageLoader(new BannerImageLoader(this)).setOnBannerListener(this).setIndicatorGravity(6).start();
        PrinterSearchPresenter presenter = this.presenter;
        // Fires the ad request each time the view is set up, with the presenter's callback
        // receiving the result.
        presenter.request(((AdapterCallback) presenter.model).getApi().getAds(1, 2), new PresenterCallback(presenter, 10), false);

        binding.tvAddDev.setOnClickListener(this);
    }


    @Override
    public final void onRefresh() {
        loadData();
    }

    @Override
    public final void OnBannerClick(int position) {
        // position indexes presenter.ads in the same order the images were added to the banner. A
        // detail URL opens WebActivity; otherwise a non-empty AdRemarks is offered in the mini
        // program dialog. An ad with neither does nothing.
        AdInfo.AdBean bean = (AdInfo.AdBean) presenter.ads.get(position);
        String url = bean.AdDetailsUrl;
        if(!TextUtils.isEmpty(url)){
            Intent intent = new Intent(getContext(), WebActivity.class);
            intent.putExtra("weburl", url);
            startActivity(intent);
            return;
        }
        if(!TextUtils.isEmpty(bean.AdRemarks)){
            showMiniProgramDialog(bean.AdRemarks);
            return;
        }
    }


    // tag 0: ads loaded, 1: printer list loaded, 2: VIP info loaded
    @Override
    public final void onResult(boolean isSucc, int tag, Object result) {
        if (isSucc) {
            if (tag == 0) {
                List<String> list = new ArrayList<>();
                for (AdInfo.AdBean bean : (List<AdInfo.AdBean>) presenter.ads) {
                    list.add(bean.AdImgUrl);
                }
                binding.banner.update(list);
                return;
            }
            // dataLoaded records that a load finished, so onVisible stops forcing reloads. An
            // empty result falls back to presenter.printers and hides the add-device prompt.
            // Otherwise the loaded items are shown with the prompt and icon visible.
            if (tag == 1) {
                dataRequested = false;
                dataLoaded = true;
                binding.swipeRefreshLayout.setRefreshing(false);
                if (presenter.items.isEmpty()) {
                    printerAdapter.replaceItems(presenter.printers);
                    binding.tvAddDev.setVisibility(View.GONE);
                    binding.iv1.setVisibility(View.GONE);
                    return;
                }
                printerAdapter.replaceItems(presenter.items);
                binding.tvAddDev.setVisibility(View.VISIBLE);
                binding.iv1.setVisibility(View.VISIBLE);
                return;
            }
            if (tag == 2) {
                // Tag 2 only redraws every row from the adapter's current items.
                printerAdapter.notifyDataSetChanged();
                int stopSize = ((VIPInfo) result).return_data.stopSize;
                return;
            }
        } else if (tag == 1) {
            dataRequested = false;
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    private void showMiniProgramDialog(String zcode) {
        // The dialog is built once and reused, but payload is overwritten on each call so it
        // carries the latest ad's remark.
        if (confirmDialog == null) {
            confirmDialog = new ConfigDialog(getContext());
            confirmDialog.setOnConfirmListener(new MiniProgramListener(this));
        }
        confirmDialog.payload = zcode;
        confirmDialog.setMessage("是否跳转到微信小程序");
        // This check prevents a second show when the banner is tapped repeatedly.
        if (!confirmDialog.dialog.isShowing()) {
            confirmDialog.showDialog();
        }
    }

    public ConfigDialog confirmDialog;


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_add_dev) {
            scanLauncher.launch(new Intent(getContext(), ScanCodeActivity.class));
        }
    }

    @Override
    public final void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, before the fragment is started, as the Activity Result API
        // requires; MultiHandler receives the scan result.
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiHandler( this, 15));
    }


    @Override
    public final void onPause() {
        super.onPause();
        if (viewCreated) {
            binding.banner.stopAutoPlay();
        }
    }

    @Override
    public final void onVisible() {
        if (viewCreated && userVisible) {
            binding.banner.startAutoPlay();
            // Reads a boolean from SharedPreferences, using the presenter model's key and the
            // store reached through the model's delegate.
            NamedItem model = (NamedItem) presenter.model;
            String key = model.key;
            AdapterCallback store = (AdapterCallback) model.delegate;
            boolean isShowTip;
            // Locking the store object serializes this read with any other code that synchronizes
            // on the same object.
            synchronized (store) {
                isShowTip = ((SharedPreferences) store.delegate).getBoolean(key, false);
            }
            // reload when the tip flag is set or nothing has been loaded yet
            if(isShowTip || !dataLoaded){
                loadData();
            }

        }
    }

    @Override
    public final void onInvisible() {
        if (viewCreated) {
            binding.banner.stopAutoPlay();
        }
    }



    @Override
    public final void onItemClick(int position, View view) {
        // Tapping anything other than the add-device cell opens a screen for the printer at
        // position, passing it as the "data" extra. The renew button opens nothing, and the
        // default tap opens nothing for a printer with vipState 3.
        if (view.getId() != R.id.lin_add_device) {
            PrinterInfo info = (PrinterInfo) printerAdapter.items.get(position);
            Intent intent = new Intent();
            intent.putExtra("data", info);
            if (view.getId() == R.id.ib_set) {
                intent.setClass(getContext(), PrintSettingActivity.class);
            } else if (view.getId() == R.id.bt_record) {
                intent.setClass(getContext(), RecordActivity.class);
            } else if (view.getId() == R.id.bt_renew) {
                int vipState = info.vipState;
                return;
            } else {
                if(info.vipState == 3){
                    return;
                }
                intent.setClass(getContext(), DocumentPrintActivity.class);
            }
            startActivity(intent);
            return;
        }

        // The add-device cell sends logged-out users to the login screen first. When logged in, it
        // launches the scan only if the item's type is "add".
        if(!presenter.isLoggedIn()){
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }

        PrinterInfo info = (PrinterInfo) printerAdapter.items.get(position);
        boolean isAdd = "add".equals(info.type);
        if(isAdd){
            scanLauncher.launch(new Intent(getContext(), ScanCodeActivity.class));
            return;
        }

    }


    @Override
    public final void onDestroyView() {
        // The dialog is dismissed here so it does not outlive the fragment's view.
        if (confirmDialog != null) {
            confirmDialog.dismissDialog();
        }
        // binding or its banner may be null if the view was never fully created, so both are
        // checked before stopping autoplay.
        if (binding != null && binding.banner != null) {
            binding.banner.stopAutoPlay();
        }
        super.onDestroyView();
    }

}
