/*
 * Shows the user's printers in a pull-to-refresh list backed by a PrinterSearchPresenter. Setup
 * checks login: a logged-in user gets a spinner and an immediate reload, and anyone else is sent
 * to LoginActivity through a launcher registered in onCreate, whose result goes to
 * PrinterSelectionCallback. Reloads started by setup or by a pull report back through onResult
 * with code 1, which stops the spinner and, on success, hands the presenter's items to the
 * adapter.
 */
package app.print;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.databinding.FragmentDeviceSelectBinding;
import com.zalvobex.cloud.print.ui.login.LoginActivity;

public class DeviceSelectFragment extends BaseBluetoothFragment<PrinterSearchPresenter> implements PrintSettingView, SwipeRefreshLayout.OnRefreshListener {
    public FragmentDeviceSelectBinding binding;
    public ActivityResultLauncher loginLauncher;
    public PrintListAdapter adapter;

    @Override
    public final void onResult(boolean z, int i, Object obj) {
        if (z) {
            if (i == 1) {
                this.binding.swipeRefreshLayout.setRefreshing(false);
                this.adapter.replaceItems(this.presenter.items);
                return;
            }
            return;
        }
        if (i == 1) {
            this.binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The launcher must be registered here, before the fragment starts, because AndroidX
        // rejects registerForActivityResult calls made later; initViews may launch it.
        this.loginLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PrinterSelectionCallback(this));
    }

    @Override
    public final void onRefresh() {
        this.presenter.reloadPrinters();
    }

    @Override
    public final void initViews(Bundle bundle) {
        com.gyf.immersionbar.a bar = com.gyf.immersionbar.a.z(this);
        bar.j(ColorIds.gray_bj_color);
        bar.k();
        bar.v(ColorIds.gray_bj_color);
        bar.w();
        bar.g();
        this.binding.swipeRefreshLayout.setOnRefreshListener(this);
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the presenter's items list at creation; later results are passed in
        // through replaceItems.
        PrintListAdapter printListAdapter = new PrintListAdapter(getContext(), this.presenter.items, 3);
        this.adapter = printListAdapter;
        this.binding.recyclerView.setAdapter(printListAdapter);
        // Item taps go to a PrinterSelectionCallback, the same type that receives the login
        // result.
        this.adapter.itemClickListener = new PrinterSelectionCallback(this);
        this.binding.viewBack.ibBack.setOnClickListener(new InitPrintClickListener(this));
        // Without a login, no reload starts here, and the list stays empty until a reload is
        // requested.
        if (this.presenter.isLoggedIn()) {
            this.binding.swipeRefreshLayout.setRefreshing(true);
            this.presenter.reloadPrinters();
        } else {
            this.loginLauncher.launch(new Intent(getContext(), LoginActivity.class));
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PrinterSearchPresenter();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        FragmentDeviceSelectBinding inflated = FragmentDeviceSelectBinding.inflate(layoutInflater, viewGroup, false);
        this.binding = inflated;
        return inflated;
    }
}
