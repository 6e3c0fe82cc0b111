/*
 * Fragment that prints a web page by URL. It sets up a three-column paper-size grid, a custom-size
 * option, a copy count and an effect choice, and restores the last print settings saved for the
 * printer. When printing, it checks Bluetooth permissions and then hands the built parameters to
 * DocumentPrintPresenter.printImage. Outcomes return through onResult: code 1000 records the
 * result and code 1004 shows a result page built from it. The copy count and the selected size
 * survive recreation through saveState and the Bundle given to initViews.
 */
package app.print;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.bean.PrintParameters;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.FragmentPrintWebOtherBinding;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class PrintWebOtherFragment extends BaseBluetoothFragment<DocumentPrintPresenter> implements PrintStatusCallback {

    public String url;                                         //页面的网址
    public PrinterInfo printerInfo;                           //当前打印机
    public FragmentPrintWebOtherBinding binding;
    public PaperSizeAdapter adapter;
    public int option;
    public int source = 0;                                     //数据来源
    public int copies = 1;                                     //当前份数
    /**
     * Custom paper size stored for the current printer, loaded in initViews.
     */
    public String cachedParam = null;
    /**
     * Outcome of the last code-1000 result, kept so that a later code-1004 result can build the
     * result page.
     */
    public String resultData;
    public boolean resultOk = false;


    @Override
    public final boolean shouldRegisterLauncher() {
        return true;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentPrintWebOtherBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DocumentPrintPresenter();
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // Only the copy count is restored here; the saved size index is read back from the same
        // Bundle in initViews.
        copies = savedInstanceState.getInt("copies");
    }

    @Override
    public final void saveState(Bundle outState) {
        // Both values are needed to rebuild the screen: copies for the counter and the adapter's
        // selected index for the size grid.
        outState.putInt("copies", copies);
        outState.putInt("index", adapter.selectedIndex);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.z(this);
        immersionBar.j(ColorIds.gray_bj_color);
        immersionBar.k();
        immersionBar.v(ColorIds.gray_bj_color);
        immersionBar.w();
        immersionBar.g();
        // Paper sizes are laid out three per row.
        binding.rvSize.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new PaperSizeAdapter(getContext());
        binding.rvSize.setAdapter(adapter);
        adapter.onSizeSelectedListener = i -> {
            // A preset size unchecks the custom size; -1 (custom chosen) leaves it.
            if (i != -1) binding.rbCusSize.setChecked(false);
        };
        binding.rbCusSize.setOnCheckedChangeListener(new CheckChangeListener(this, 8));
        // The host must be DocumentPrintActivity. Its chosen printer decides which connection
        // options are visible and which saved settings are loaded.
        printerInfo = ((DocumentPrintActivity) getActivity()).getSpecPrinterInfo();
        cachedParam = presenter.getCustomSize(printerInfo.code);
        binding.rbBt.setVisibility(printerInfo.isBluetooth ? View.VISIBLE : View.GONE);
        binding.rbWifi.setVisibility(printerInfo.isIntranet ? View.VISIBLE : View.GONE);
        // On a fresh start the last print settings for this printer are restored from an
        // index/effect string. For example, "-1/0" checks the custom size and the rb_zs effect,
        // and "2/1" selects preset 2 and rb_no_zs. Strings with fewer than two parts are ignored.
        if (savedInstanceState == null) {
            String param = presenter.getPrintParam(printerInfo.code);
            if (!TextUtils.isEmpty(param)) {
                String[] items = param.split("/");
                if (items.length >= 2) {
                    int index = Logger.parseInt(items[0]);
                    adapter.setSelectedIndex(index);
                    if (index == -1) {
                        binding.rbCusSize.setChecked(true);
                    }
                    binding.rgEffect.check(Logger.parseInt(items[1]) == 0 ? ViewIds.rb_zs : ViewIds.rb_no_zs);
                }
            }
        } else {
            // After recreation the restored copy count is shown again and the saved size index is
            // reapplied.
            TextUtil.appendAndSetText(new StringBuilder(), copies, "", binding.tvCopies);
            adapter.setSelectedIndex(savedInstanceState.getInt("index"));
        }
        // All ten controls share WebOtherClickListener and are told apart by the case number
        // passed with each one.
        binding.viewBack.ibBack.setOnClickListener(new WebOtherClickListener(this, 0));
        binding.btPreview.setOnClickListener(new WebOtherClickListener(this, 1));
        binding.btJian.setOnClickListener(new WebOtherClickListener(this, 2));
        binding.btJia.setOnClickListener(new WebOtherClickListener(this, 3));
        binding.rbCusSize.setOnClickListener(new WebOtherClickListener(this, 4));
        binding.btWMinus.setOnClickListener(new WebOtherClickListener(this, 5));
        binding.btWAdd.setOnClickListener(new WebOtherClickListener(this, 6));
        binding.btHMinus.setOnClickListener(new WebOtherClickListener(this, 7));
        binding.btHAdd.setOnClickListener(new WebOtherClickListener(this, 8));
        binding.btPrint.setOnClickListener(new WebOtherClickListener(this, 9));
    }

    @Override
    public final void notifyResult(String code, boolean online) {

    }

    @Override
    public final void onBluetoothResult(boolean hasPermission) {
        // With permission granted, control goes through permTask, which checks again before
        // printing; a refusal is handled by the base class.
        if (hasPermission) {
            permTask();
        } else {
            super.onBluetoothResult(hasPermission);
        }
    }

    @Override
    public final void onResult(boolean success, int what, Object result) {
        // Code 1000 saves the outcome and logs a print record with status 1 for success or 2 for
        // failure. Code 1004 builds the result page from those saved values, so it depends on a
        // 1000 result arriving first.
        if (what == 1000) {
            resultOk = success;
            resultData = result.toString();
            presenter.addPrintRecord2(url, printerInfo.code, resultData, source, success ? 1 : 2);
        } else if (what == 1004) {
            PrinterResult pr = new PrinterResult(resultOk ? 1 : 0, resultData, source);
            ((DocumentPrintActivity) getActivity()).showResultPage(pr);
        } else {
            // Other codes reach the base class first. For code 1, a success result is already a
            // PrinterResult, while a failure message is wrapped with status 0.
            super.onResult(success, what, result);
            if (success) {
                if (what == 1) {
                    PrinterResult pr = (PrinterResult) result;
                    ((DocumentPrintActivity) getActivity()).showResultPage(pr);
                }
            } else {
                if (what == 1) {
                    PrinterResult pr = new PrinterResult(0, result.toString());
                    ((DocumentPrintActivity) getActivity()).showResultPage(pr);
                }
            }
        }

    }

    /**
     * EasyPermissions runs this again once the STORAGE_PERMS_RC permissions are granted. It prints
     * only when Bluetooth permissions are held and asks for them otherwise.
     */
    @AfterPermissionGranted(STORAGE_PERMS_RC)
    public void permTask() {
        if (hasBluetoothPermissions()) {
            doPrint();
        } else {
            requestBluetoothPermissions();
        }
    }

    public final void doPrint() {
        // The effect is 0 when rb_zs is checked and 1 otherwise, the same coding as the
        // index/effect string read in initViews.
        PrintParameters parameters = DocumentPrintPresenter.createParameters(url, printerInfo.code,
                printerInfo.category, 3, url, copies, adapter.getSelectedPaperSize(),
                binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1);
        // A checked custom size replaces the preset width and height with the numbers typed into
        // the two size fields.
        if (binding.rbCusSize.isChecked()) {
            parameters.paperWidth = TextUtil.getIntValue(binding.etWSize);
            parameters.paperHeight = TextUtil.getIntValue(binding.etHSize);
        }
        presenter.printImage(getContext(), printerInfo, parameters, source);
    }


    /**
     * Returns a normalized URL, or an empty string after showing a message when the field is blank
     * or fails Patterns.WEB_URL.
     */
    public final String getUrl() {
        String temp = binding.etUrl.getText().toString();
        if (TextUtils.isEmpty(temp)) {
            onMessage("输入的URL不能为空");
        } else {
            if (Patterns.WEB_URL.matcher(temp).matches()) {
                if (temp.length() < 7) {
                    return "http://" + temp;
                }
                String head = temp.substring(0, 7);
                if ("http://".equals(head) || "https:/".equals(head)) {
                    return temp;
                }
                return "http://" + temp;
            } else {
                onMessage("请输入正确的URL");
            }
        }
        return "";
    }

    // 这是我们的处理策略，这个权限拒绝以后，暂时让用户继续使用，只是提示一下
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings screen, printing goes ahead if Bluetooth permission is now
        // held; otherwise only a toast is shown and the screen stays usable.
        if (requestCode == SETTINGS_REQUEST_CODE) {
            if (!hasBluetoothPermissions()) {
                showStringToast(StringIds.perm_location2);
            } else {
                doPrint();
            }
        }
    }
}
