package app.print;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.FragmentPrintWebPmBinding;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

/**
 * Web page print screen of the PM (inkjet) printers: the URL, paper, colour, direction, quality,
 * sides, page order and copies. Preview renders the page to a PDF in WebPrintFragment, which
 * prints from there; print here sends the URL to the cloud, which renders the page itself. The
 * buttons are PrintOptionClickListener's.
 */
public class PrintPresenter extends BaseBluetoothFragment<DocumentPrintPresenter> implements PrintStatusCallback {
    public FragmentPrintWebPmBinding binding;
    public DocumentPrintActivity activity;
    public PrinterInfo deviceInfo;
    public PaperSizeAdapter sizeSelector;
    public int copies = 1;

    @Override
    public final BasePresenter createPresenter() {
        return new DocumentPrintPresenter();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (DocumentPrintActivity) getActivity();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentPrintWebPmBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        copies = savedInstanceState.getInt("copies");
    }

    @Override
    public final void saveState(Bundle outState) {
        outState.putInt("copies", copies);
        outState.putInt("index", sizeSelector.selectedIndex);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.z(this);
        immersionBar.j(ColorIds.gray_bj_color);
        immersionBar.k();
        immersionBar.v(ColorIds.gray_bj_color);
        immersionBar.w();
        immersionBar.g();
        deviceInfo = activity.getSpecPrinterInfo();
        binding.rvSize.setLayoutManager(new GridLayoutManager(getContext(), 3));
        sizeSelector = new PaperSizeAdapter(getContext());
        binding.rvSize.setAdapter(sizeSelector);
        // The same colour and quality choices as the other PM screens.
        binding.rbColorRed.setVisibility(deviceInfo.canvaColor == 2 ? View.VISIBLE : View.GONE);
        if (deviceInfo.canvaColor == 3) {
            binding.rbColors.setVisibility(View.VISIBLE);
            binding.rbColors.setChecked(true);
        } else {
            binding.rbColors.setVisibility(View.GONE);
        }
        binding.rbHigh.setVisibility(deviceInfo.printHeadType > 2 ? View.GONE : View.VISIBLE);
        // DCP printers get no web page option, so this screen has the certificate sizes.
        sizeSelector.loadCertificateSizes();
        // As on the other PM screens, the first spec digit found picks the starting paper.
        if (savedInstanceState != null) {
            sizeSelector.setSelectedIndex(savedInstanceState.getInt("index"));
        } else if (deviceInfo.spec.contains("0")) {
            sizeSelector.setSelectedIndex(0);
        } else if (deviceInfo.spec.contains("1")) {
            sizeSelector.setSelectedIndex(1);
        } else if (deviceInfo.spec.contains("2")) {
            sizeSelector.setSelectedIndex(2);
        }
        TextUtil.appendAndSetText(new StringBuilder(), copies, "", binding.tvCopies);
        binding.viewBack.ibBack.setOnClickListener(new PrintOptionClickListener(this, 0));
        binding.btPreview.setOnClickListener(new PrintOptionClickListener(this, 1));
        binding.btJian.setOnClickListener(new PrintOptionClickListener(this, 2));
        binding.btJia.setOnClickListener(new PrintOptionClickListener(this, 3));
        binding.btPrint.setOnClickListener(new PrintOptionClickListener(this, 4));
    }

    /**
     * The URL typed in, with "http://" put in front when it has no scheme; empty, after a message,
     * when nothing or no URL was typed.
     */
    public final String getWebUrl() {
        String url = binding.etUrl.getText().toString();
        if (TextUtils.isEmpty(url)) {
            onMessage("输入的URL不能为空");
            return "";
        }
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            onMessage("请输入正确的URL");
            return "";
        }
        if (url.length() < 7 || !(url.startsWith("http://") || url.startsWith("https:/"))) {
            url = "http://" + url;
        }
        return url;
    }

    /**
     * Sends the page to the cloud as a web print task (type 3); the result page follows.
     */
    public final void startPrint() {
        String url = getWebUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        int side = binding.rgSingleOrDouble.getCheckedRadioButtonId() == ViewIds.rb_single ? 0 : 1;
        int direction = binding.rgDirection.getCheckedRadioButtonId() == ViewIds.rb_direction_h ? 1 : 0;
        int quality = binding.rgQuality.getCheckedRadioButtonId() == ViewIds.rb_economics ? 0
                : binding.rgQuality.getCheckedRadioButtonId() == ViewIds.rb_standard ? 1 : 2;
        int page = binding.rgPage.getCheckedRadioButtonId() == ViewIds.rb_zy ? 0 : 1;
        int color = binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_color_black ? 1
                : binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_colors ? 2 : 0;
        PaperSize size = sizeSelector.getSelectedPaperSize();
        showLoading("任务上传中...");
        presenter.printWithParameters(url, deviceInfo.code, deviceInfo.category, 3, url, copies, quality, size,
                page, side, 0, 1, 1, direction, color);
    }

    @Override
    public final void onResult(boolean success, int code, Object data) {
        super.onResult(success, code, data);
        if (code == 1) {
            activity.showResultPage(success ? (PrinterResult) data : new PrinterResult(0, data.toString()));
        }
    }

    @Override
    public final void notifyResult(String message, boolean success) {
    }
}
