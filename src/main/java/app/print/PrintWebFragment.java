/*
 * Fragment that prints a document for the printer given by DocumentPrintActivity, as an image
 * rendered on the server. It restores the saved paper width and effect for each printer and builds
 * PrintParameters from the chosen options. DocumentPrintPresenter.printImage then runs the print.
 * Bluetooth permission has to be held first; permTask, onBluetoothResult and onActivityResult all
 * end in printCurrent. Results return through onResult: code 1000 uploads a print record, and code
 * 1004 opens the result page from the stored outcome.
 */
package app.print;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.zalvobex.cloud.print.bean.PrintParameters;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.FragmentPrintWebRmBinding;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class PrintWebFragment extends BaseBluetoothFragment<DocumentPrintPresenter> implements PrintStatusCallback {

    public FragmentPrintWebRmBinding binding;
    public boolean customSize;
    /**
     * Saved across recreation under the copies key and shown in tvCopies.
     */
    public int copies = 1;
    /**
     * Used both as the device type for the search and as the printWay of the uploaded record and
     * result page.
     */
    public int printWay = 0;

    public String documentName;
    public PrinterInfo printerInfo;
    /**
     * Kept from code 1000 so that code 1004 can build the result page.
     */
    public String resultMessage;
    public boolean printSuccess = false;


    @Override
    public final boolean shouldRegisterLauncher() {
        return true;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DocumentPrintPresenter();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentPrintWebRmBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public final void restoreState(Bundle state) {
        // Only copies is restored here; the custom flag is read back from the saved bundle in
        // initViews.
        copies = state.getInt("copies");
    }

    @Override
    public final void saveState(Bundle state) {
        state.putInt("copies", copies);
        state.putBoolean("custom", customSize);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.z(this);
        immersionBar.j(R.color.gray_bj_color);
        immersionBar.k();
        immersionBar.v(R.color.gray_bj_color);
        immersionBar.w();
        immersionBar.g();
        printerInfo = ((DocumentPrintActivity) getActivity()).getSpecPrinterInfo();
        // Each connection option is shown only when the printer supports that transport.
        binding.rbBt.setVisibility(printerInfo.isBluetooth ? View.VISIBLE : View.GONE);
        binding.rbWifi.setVisibility(printerInfo.isIntranet ? View.VISIBLE : View.GONE);

        binding.tvCopies.setText(copies + "");
        // Printers that are not ordinary have no paper size choice, and getSelectedSize returns 0
        // for them.
        if (!printerInfo.isOrdinaryPrinter) {
            binding.reSize.setVisibility(View.GONE);
            binding.linCustom.setVisibility(View.GONE);
        } else {
            int width = presenter.getRemainWidth(printerInfo.code);
            // 小于10时保存的是预设纸宽选项的序号，否则是自定义纸宽
            if (width < 10) {
                // e.g. a saved 1 checks the second child of the size group; the index must be
                // within the group's children.
                binding.rgPrintSize.check(binding.rgPrintSize.getChildAt(width).getId());
            } else {
                customSize = true;
                binding.rgPrintSize.clearCheck();
                binding.rbCustom.setChecked(true);
                binding.etCustom.setText(String.valueOf(width));
                setCustomVisible(true);
            }
        }

        // Listeners are attached after the saved selection is applied, so restoring the selection
        // does not fire them.
        binding.rbCustom.setOnCheckedChangeListener(new CheckChangeListener(this, 11));
        binding.rgPrintSize.setOnCheckedChangeListener(new PrintSizeListener(this, 4));

        if (savedInstanceState != null) {
            // After recreation the saved custom flag wins. Otherwise the first /-separated field
            // of the stored parameter is the effect: 0 selects rb_zs, and any other value, e.g.
            // 1/x, selects rb_no_zs.
            customSize = savedInstanceState.getBoolean("custom");
            setCustomVisible(customSize);
        } else {
            String prop = presenter.getPrintParam(printerInfo.code);
            if (!TextUtils.isEmpty(prop)) {
                String[] param = prop.split("/");
                if (param.length >= 1) {
                    int effect = Logger.parseInt(param[0]);
                    binding.rgEffect.check(effect == 0 ? R.id.rb_zs : R.id.rb_no_zs);
                }
            }
        }
        binding.viewBack.ibBack.setOnClickListener(new PrintActionListener(this, 0));
        binding.btPreview.setOnClickListener(new PrintActionListener(this, 1));
        binding.btJian.setOnClickListener(new PrintActionListener(this, 2));
        binding.btJia.setOnClickListener(new PrintActionListener(this, 3));
        binding.btPrint.setOnClickListener(new PrintActionListener(this, 4));
    }

    public final void setCustomVisible(boolean visible) {

        // Has no effect for printers that are not ordinary; the cursor is moved to the end of the
        // custom width text.
        if (!printerInfo.isOrdinaryPrinter) {
            return;
        }
        binding.etCustom.setVisibility(visible ? View.VISIBLE : View.GONE);
        binding.etCustom.setSelection(binding.etCustom.length());
        binding.tvUnit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void printCurrent() {
        int printWidth = getSelectedSize();
        // -1 means the custom width was rejected and a message has already been shown.
        if (printWidth == -1) {
            return;
        }
        Context context = getContext();
        // Effect is 0 when rb_zs is checked and 1 for anything else, matching the value read back
        // in initViews.
        int effect = binding.rgEffect.getCheckedRadioButtonId() == R.id.rb_zs ? 0 : 1;
        PrintParameters parameters = new PrintParameters();
        parameters.code = printerInfo.code;
        parameters.category = printerInfo.category;
        // Type 3, with the document name as context; paper is square, and printWay selects the
        // device type for the search.
        parameters.type = 3;
        parameters.context = documentName;
        parameters.copies = copies;
        parameters.paperWidth = printWidth;
        parameters.paperHeight = printWidth;
        parameters.displayName = documentName;
        parameters.effect = effect;
        presenter.printImage(context, printerInfo, parameters, printWay);
    }

    public final String getUrl() {
        String url = binding.etUrl.getText().toString();
        if (TextUtils.isEmpty(url)){
            onMessage("输入的URL不能为空");
            return "";
        } else if (!Patterns.WEB_URL.matcher(url).matches()) {
            onMessage("请输入正确的URL");
            return "";
        } else if (url.length() >= 7 && ! (((String) url.substring(0, 7)).equals("http://") || ((String) url.substring(0, 7)).equals("https:/"))) {
            url = "http://" + url;
        } else if (url.length() < 7) {
            url = "http://" + url;
        }
        return url;
    }

    public final int getSelectedSize() {
        int printWidth = 58;
        // Custom widths must be 30 to 110 mm, e.g. 25 returns -1, and valid ones are saved as the
        // width itself. Presets are saved as index 0, 1 or 2 for 58, 80 and 110 mm. Any other or
        // missing check falls through to 110.
        if (!printerInfo.isOrdinaryPrinter) {
            return 0;
        } else if (binding.rbCustom.isChecked()) {
            printWidth = TextUtil.getIntValue(binding.etCustom);
            if (printWidth < 30 || printWidth > 110) {
                onMessage("打印纸宽为30mm到110mm");
                return -1;
            } else {
                presenter.saveRemainWidth(printWidth, printerInfo.code);
                return printWidth;
            }
        } else {
            int checkedId = binding.rgPrintSize.getCheckedRadioButtonId();
            if (checkedId == R.id.rb_m58) {
                presenter.saveRemainWidth(0, printerInfo.code);
                printWidth = 58;
            } else if (checkedId == R.id.rb_m80) {
                presenter.saveRemainWidth(1, printerInfo.code);
                printWidth = 80;
            } else {
                presenter.saveRemainWidth(2, printerInfo.code);
                printWidth = 110;
            }
            return printWidth;
        }
    }

    @Override
    public final void onResult(boolean success, final int code, Object data) {
        // Code 1000 keeps the outcome and uploads it as a record with state 1 or 2, while code
        // 1004 opens the result page from what was kept.
        if (code == 1000) {
            printSuccess = success;
            resultMessage = data.toString();
            presenter.addPrintRecord2(documentName, printerInfo.code,
                    resultMessage, printWay, success ? 1 : 2);
            return;
        } else if (code == 1004){
            PrinterResult result = new PrinterResult( printSuccess ? 1 : 0, resultMessage, printWay);
            ((DocumentPrintActivity) getActivity()).showResultPage(result);
            return;
        }
        // Other codes go to the base handling first; code 1 then opens the result page with the
        // data on success, or with a failed result built from its text.
        super.onResult(success, code, data);
        if (success) {
            if (code == 1) {
                ((DocumentPrintActivity) getActivity()).showResultPage((PrinterResult) data);
            }
        }else {
            if (code == 1) {
                PrinterResult result = new PrinterResult(0, data.toString());
                ((DocumentPrintActivity) getActivity()).showResultPage(result);
            }
        }
    }

    @Override
    public final void notifyResult(String content, boolean isSuccess) {

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from settings, printing goes ahead only if the Bluetooth permissions are now
        // held.
        if (requestCode == SETTINGS_REQUEST_CODE) {
            if (!hasBluetoothPermissions()) {
                showStringToast(R.string.perm_location2);
            } else {
                printCurrent();
            }
        }
    }


    @Override
    public final void onBluetoothResult(boolean granted) {
        // A grant goes through permTask, which checks the permissions again before printing.
        if (granted) {
            permTask();
        } else {
            super.onBluetoothResult(granted);
        }
    }

    /**
     * Called again by EasyPermissions once STORAGE_PERMS_RC is granted; it prints when the
     * Bluetooth permissions are held and otherwise requests them.
     */
    @AfterPermissionGranted(STORAGE_PERMS_RC)
    public void permTask() {
        if (hasBluetoothPermissions()) {
            printCurrent();
        } else {
            requestBluetoothPermissions();
        }
    }
}
