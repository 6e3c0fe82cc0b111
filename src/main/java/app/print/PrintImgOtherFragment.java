/*
 * Print settings for the files chosen in DocumentPrintActivity. initViews fills the file label
 * from the activity's file list. It restores paper size, copies and effect either from the saved
 * bundle or from the presenter's stored print parameter, and it wires the buttons to numbered
 * PrintButtonListener actions. Printing follows one of two paths: submitPrint sends a task that
 * uses the uploaded fileUrl, while printNow passes the local fileUris to printListWithParams once
 * the Bluetooth permission checks in permTask pass. onResult routes presenter callbacks by request
 * type, saving print records and showing the result page.
 */
package app.print;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.bean.PrintParameters;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.FragmentPrintImgOtherBinding;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 打印非PDF以外的图片或者word文档 Fragment
 */
public class PrintImgOtherFragment extends BaseBluetoothFragment<DocumentPrintPresenter> implements PrintStatusCallback {

    public FragmentPrintImgOtherBinding binding;

    /**
     * Remote URL of the uploaded file. It is set by a successful type-0 result and used by
     * submitPrint, and it is cleared when the activity supplies a different file list.
     */
    public String fileUrl;
    /**
     * Local file Uris taken from the activity; the first one names the file label, and the whole
     * list goes to printListWithParams.
     */
    public ArrayList fileUris;

    /**
     * Copy count sent on both print paths; it is saved and restored with the state bundle.
     */
    public int copies = 1;

    // 打印模式，蓝牙或者局域网
    public int printMode = 0;

    // 用于判断是否是文件打印成功
    public boolean printFlag = false;

    /**
     * Paper-size grid adapter; its selectedIndex is saved as "index", and -1 stands for the custom
     * size.
     */
    public PaperSizeAdapter sizeAdapter;

    public DocumentPrintActivity printActivity;

    // 打印机的对象
    public PrinterInfo printerInfo;

    /**
     * Custom size stored by the presenter for this printer's code, read in initViews.
     */
    public String sizeConfig = null;

    /**
     * Set from a type-1000 result and reused on the type-1004 result page.
     */
    public String fileName;

    public int paperSizeIndex;

    @Override
    public final void initViews(Bundle savedInstanceState) {
        // 状态栏颜色设置
        com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.z(this);
        immersionBar.j(ColorIds.gray_bj_color);
        immersionBar.k();
        immersionBar.v(ColorIds.gray_bj_color);
        immersionBar.w();
        immersionBar.g();

        binding.rvSize.setLayoutManager(new GridLayoutManager(getContext(), 3));
        sizeAdapter = new PaperSizeAdapter(getContext());
        binding.rvSize.setAdapter(sizeAdapter);
        sizeAdapter.onSizeSelectedListener = i -> {
            // A preset size unchecks the custom size; -1 (custom chosen) leaves it.
            if (i != -1) binding.rbCusSize.setChecked(false);
        };
        binding.rbCusSize.setOnCheckedChangeListener(new CheckChangeListener(this, 7));
        ArrayList fileList = printActivity.fileList;
        // The activity's list is adopted only when it differs from the current one. A different
        // list drops fileUrl so that a URL from earlier files is not reused; an equal list, such
        // as one restored from state, keeps it.
        if (fileList != null && !fileList.equals(fileUris)) {
            fileUris = fileList;
            fileUrl = null;
        }

        // With no files the label shows a hint. With several files it shows the first file's name
        // followed by "...".
        if (fileUris == null) {
            binding.tvFileName.setText(StringIds.choose_file_hint);
        } else {
            binding.tvFileName.setText(presenter.getFileName(getContext(), (Uri) fileUris.get(0)));
            if (fileUris.size() > 1) {
                binding.tvFileName.append("...");
            }
        }

        // 获取打印机对象
        printerInfo = printActivity.getSpecPrinterInfo();
        // printerInfo must be non-null here because its code is read immediately.
        sizeConfig = presenter.getCustomSize(printerInfo.code);

        // The Bluetooth and LAN options are shown only when the printer supports them.
        binding.rbBt.setVisibility(printerInfo.isBluetooth ? View.VISIBLE : View.GONE);
        binding.rbWifi.setVisibility(printerInfo.isIntranet ? View.VISIBLE : View.GONE);

        // A restored state keeps copies from restoreState and the saved size index; otherwise the
        // stored print parameter is parsed.
        if (savedInstanceState != null) {
            TextView tvCopies = binding.tvCopies;
            TextUtil.appendAndSetText(new StringBuilder(), copies, "", tvCopies);
            sizeAdapter.setSelectedIndex(savedInstanceState.getInt("index"));
        } else {
            String printParam = presenter.getPrintParam(printerInfo.code);
            if (!TextUtils.isEmpty(printParam)) {
                // The stored parameter has the form "size/effect" with at least two parts. For
                // example, "-1/0" selects the custom size and rb_zs, while "2/1" selects size 2
                // and rb_no_zs. With fewer parts the defaults stay.
                String[] params = printParam.split("/");
                if (params.length >= 2) {
                    int sizeIndex = Logger.parseInt(params[0]);
                    sizeAdapter.setSelectedIndex(sizeIndex);
                    if (sizeIndex == -1) {
                        binding.rbCusSize.setChecked(true);
                    }

                    int effect = Logger.parseInt(params[1]);
                    binding.rgEffect.check(effect == 0 ? ViewIds.rb_zs : ViewIds.rb_no_zs);
                }
            }
        }

        // All buttons share PrintButtonListener, which dispatches on the action number given here.
        binding.viewBack.ibBack.setOnClickListener(new PrintButtonListener(this, 0));
        binding.btPreview.setOnClickListener(new PrintButtonListener(this, 3));
        binding.reChooseFile.setOnClickListener(new PrintButtonListener(this, 4));
        binding.btJian.setOnClickListener(new PrintButtonListener(this, 5));
        binding.btJia.setOnClickListener(new PrintButtonListener(this, 6));
        binding.btPrint.setOnClickListener(new PrintButtonListener(this, 7));
        binding.rbCusSize.setOnClickListener(new PrintButtonListener(this, 8));
        binding.btWMinus.setOnClickListener(new PrintButtonListener(this, 9));
        binding.btWAdd.setOnClickListener(new PrintButtonListener(this, 10));
        binding.btHMinus.setOnClickListener(new PrintButtonListener(this, 1));
        binding.btHAdd.setOnClickListener(new PrintButtonListener(this, 2));
    }

    @Override
    public final boolean shouldRegisterLauncher() {
        return true;
    }

    /**
     * Runs once storage permission is granted. It prints only if Bluetooth permissions are also
     * held; otherwise it requests them, and onBluetoothResult calls this method again on success.
     */
    @AfterPermissionGranted(STORAGE_PERMS_RC)
    public void permTask() {
        if (hasBluetoothPermissions()) {
            printNow();
        } else {
            requestBluetoothPermissions();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When returning with SETTINGS_REQUEST_CODE, the print is retried if the permissions are
        // now held; otherwise a toast is shown.
        if (requestCode == SETTINGS_REQUEST_CODE) {
            if (hasBluetoothPermissions()) {
                printNow();
            } else {
                showStringToast(StringIds.perm_location2);
            }
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentPrintImgOtherBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DocumentPrintPresenter();
    }

    // 蓝牙操作回调
    @Override
    public final void onBluetoothResult(boolean successful) {
        // On success the permission chain runs again; a failure is left to the base class.
        if (successful) {
            permTask();
        } else {
            super.onBluetoothResult(successful);
        }
    }

    /**
     * The host must be a DocumentPrintActivity, or the cast below fails; initViews depends on
     * printActivity being set here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 获取上下文
        printActivity = (DocumentPrintActivity) getActivity();
    }

    @Override
    public final void onResult(boolean successful, int requestType, Object result) {
        // Type 1000 reports the print itself. Its result is the file name, and a record is saved
        // with status 1 for success or 2 for failure.
        if (requestType == 1000) {
            printFlag = successful;
            fileName = result.toString();
            // 添加 打印 记录
            presenter.addPrintRecord2(binding.tvFileName.getText().toString(), printerInfo.code, fileName, printMode, successful ? 1 : 2);
        } else if (requestType == 1004) {
            // Type 1004 builds the result page from the printFlag and fileName left by the most
            // recent type-1000 callback.
            PrinterResult printerResult = new PrinterResult(printFlag ? 1 : 0, fileName, printMode);
            printActivity.showResultPage(printerResult);
        } else {
            // Other types go to the base class first. A type-0 success carries the uploaded URL
            // and starts submitPrint, any other success carries a PrinterResult, and only a type-1
            // failure shows a failure page built from result's text.
            super.onResult(successful, requestType, result);
            if (successful) {
                if (requestType == 0) {
                    // 上传
                    fileUrl = (String) result;
                    // 开始打印
                    submitPrint();
                } else {
                    // 显示结果
                    PrinterResult printerResult = (PrinterResult) result;
                    printActivity.showResultPage(printerResult);
                }
            } else {
                if (requestType == 1) {
                    PrinterResult printerResult = new PrinterResult(0, result.toString());
                    printActivity.showResultPage(printerResult);
                }
            }
        }
    }

    @Override
    public final void notifyResult(String s, boolean b) {

    }

    public final void submitPrint() {
        // Builds the parameters with mode 1 and the uploaded fileUrl, using effect 0 if rb_zs is
        // checked and 1 otherwise. A checked custom size replaces the adapter's size with the
        // typed width and height.
        PrintParameters printParams = DocumentPrintPresenter.createParameters(binding.tvFileName.getText().toString(), printerInfo.code, printerInfo.category, 1, fileUrl, copies,
                sizeAdapter.getSelectedPaperSize(), binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1);
        if (binding.rbCusSize.isChecked()) {
            printParams.paperWidth = TextUtil.getIntValue(binding.etWSize);
            printParams.paperHeight = TextUtil.getIntValue(binding.etHSize);
        }
        presenter.submitPrintTask(printParams);
    }

    public final void printNow() {
        // Uses the same parameters as submitPrint but with mode 2, and sends the local Uris with
        // printMode through printListWithParams.
        PrintParameters printParams = DocumentPrintPresenter.createParameters(binding.tvFileName.getText().toString(), printerInfo.code, printerInfo.category, 2, fileUrl, copies,
                sizeAdapter.getSelectedPaperSize(), binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1);
        if (binding.rbCusSize.isChecked()) {
            printParams.paperWidth = TextUtil.getIntValue(binding.etWSize);
            printParams.paperHeight = TextUtil.getIntValue(binding.etHSize);
        }
        presenter.printListWithParams(getContext(), printerInfo, printParams, fileUris, printMode);
    }

    @Override
    public final void restoreState(Bundle outState) {
        // Missing keys fall back to Bundle defaults: null for url and paths, and 0 for copies.
        fileUrl = outState.getString("url");
        fileUris = outState.getParcelableArrayList("paths");
        copies = outState.getInt("copies");
    }

    @Override
    public final void saveState(Bundle outState) {
        // A null or empty URL is not saved, so restoreState yields null for it; "index" is read
        // back in initViews, not here.
        if (!TextUtils.isEmpty(fileUrl)) {
            outState.putString("url", fileUrl);
        }
        if (fileUris != null) {
            outState.putParcelableArrayList("paths", fileUris);
        }
        outState.putInt("copies", copies);
        outState.putInt("index", sizeAdapter.selectedIndex);
    }
}
