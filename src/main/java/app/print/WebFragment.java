package app.print;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.databinding.FragmentPrintWebPreviewBinding;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

/**
 * Preview of the web page the RM and other printers print by its URL ("weburl"); printing itself
 * is done from the settings screen, so the page only shows the site and goes back. The other
 * arguments (copies, size, effect) are those of the settings screen.
 */
public class WebFragment extends BaseBluetoothFragment<StateFactory> implements View.OnClickListener {
    public FragmentPrintWebPreviewBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new StateFactory();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentPrintWebPreviewBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.z(this);
        immersionBar.j(ColorIds.gray_bj_color);
        immersionBar.k();
        immersionBar.v(ColorIds.gray_bj_color);
        immersionBar.w();
        immersionBar.g();
        binding.btPrint.setVisibility(View.GONE);
        binding.myWeb.setWebViewClient(new WebViewClientImpl(1));
        binding.myWeb.loadUrl(getArguments().getString("weburl"));
        binding.viewBack.ibBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        ((DocumentPrintActivity) getActivity()).navigateBack();
    }

    @Override
    public final void onDestroyView() {
        if (binding != null) {
            binding.myWeb.destroy();
        }
        super.onDestroyView();
    }
}
