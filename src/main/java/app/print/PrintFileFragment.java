/*
 * Runs the print screen for one file. It shows the file and printer options, uploads the file on
 * demand, requests a preview, and sends the job by cloud (type 0), Bluetooth (1) or otherwise (2).
 * Clicks start each step, and onResult receives the asynchronous answers by request code and
 * chains to the next step, such as the preview after conversion or printing after an upload. The
 * processing flag, fileUrl, previewUrl and the Bluetooth state are shared across these callbacks.
 * Copies, the urls and the custom-size flag survive recreation through the saved bundle.
 */
package app.print;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.bean.FileInfo;
import com.zalvobex.cloud.print.bean.PreviewRequest;
import com.zalvobex.cloud.print.bean.PreviewResponse;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.FragmentPrintFileRmBinding;
import com.zalvobex.cloud.print.ui.init.print.InitPrintActivity;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class PrintFileFragment extends BaseBluetoothFragment<DocumentPrintPresenter> implements PrintStatusCallback, View.OnClickListener {
    /**
     * Stored from the connection answer (request code 1000) and read when the final Bluetooth
     * result (code 1004) is shown.
     */
    public boolean btConnected;
    public FragmentPrintFileRmBinding binding;
    public int copies;
    public String deviceAddress;
    public Uri fileUri;
    public boolean customSize;
    /**
     * Server name of the uploaded file; while it is empty, the print button uploads the file
     * before anything else.
     */
    public String fileUrl;
    public PrinterInfo printer;
    public Uri pdfUri;
    public String previewUrl;
    public int printType;
    /**
     * True while a conversion is pending. Preview and print taps are refused until onResult code 0
     * or notifyResult clears it.
     */
    public boolean processing;

    /**
     * Has no effect unless the printer is ordinary. The selection call puts the cursor after the
     * existing text.
     */
    public final void setCustomSizeVisible(boolean visible) {
        if (printer.isOrdinaryPrinter) {
            binding.etCustom.setVisibility(visible ? View.VISIBLE : View.GONE);
            binding.etCustom.setSelection(binding.etCustom.length());
            binding.tvUnit.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public PrintFileFragment() {
        printType = 0;
        copies = 1;
        processing = false;
        btConnected = false;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DocumentPrintPresenter();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup group) {
        FragmentPrintFileRmBinding inflate = FragmentPrintFileRmBinding.inflate(inflater, group, false);
        this.binding = inflate;
        return inflate;
    }

    @Override
    public final boolean shouldRegisterLauncher() {
        return true;
    }

    /**
     * Keys that saveState skipped come back as null, while copies is always present. The custom
     * flag is read in initViews instead.
     */
    @Override
    public final void restoreState(Bundle savedInstanceState) {
        this.pdfUri = (Uri) savedInstanceState.getParcelable("pdfPath");
        this.fileUrl = savedInstanceState.getString("url");
        this.previewUrl = savedInstanceState.getString("previewUrl");
        this.copies = savedInstanceState.getInt("copies");
    }

    /**
     * Empty urls and a null pdfUri are left out, so they restore as null.
     */
    @Override
    public final void saveState(Bundle outState) {
        Uri uri = this.pdfUri;
        if (uri != null) {
            outState.putParcelable("pdfPath", uri);
        }
        if (!TextUtils.isEmpty(this.fileUrl)) {
            outState.putString("url", this.fileUrl);
        }
        if (!TextUtils.isEmpty(this.previewUrl)) {
            outState.putString("previewUrl", this.previewUrl);
        }
        outState.putInt("copies", this.copies);
        outState.putBoolean("custom", this.customSize);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        com.gyf.immersionbar.a bar = com.gyf.immersionbar.a.z(this);
        bar.j(ColorIds.gray_bj_color);
        bar.k();
        bar.v(ColorIds.gray_bj_color);
        bar.w();
        bar.g();
        this.binding.iv1.setVisibility(View.GONE);
        this.binding.reChooseFile.setEnabled(false);
        // The file Uri is read from the arguments on every creation, not from the saved bundle.
        Uri uri = (Uri) getArguments().getParcelable("file_path");
        this.fileUri = uri;
        this.binding.tvFileName.setText(this.presenter.getFileName(getContext(), uri));
        // A PDF needs no conversion, so its Uri also serves as pdfUri.
        if (this.presenter.isPdfUri(getContext(), uri)) {
            this.pdfUri = uri;
        }
        PrinterInfo printerInfo = ((InitPrintActivity) getActivity()).getPrinterInfo();
        this.printer = printerInfo;
        this.binding.rbBt.setVisibility(printerInfo.isBluetooth ? View.VISIBLE : View.GONE);
        this.binding.rbWifi.setVisibility(this.printer.isIntranet ? View.VISIBLE : View.GONE);
        TextUtil.appendAndSetText(new StringBuilder(), this.copies, "", this.binding.tvCopies);
        PrinterInfo printerInfo2 = this.printer;
        if (!printerInfo2.isOrdinaryPrinter) {
            this.binding.reSize.setVisibility(View.GONE);
            this.binding.linCustom.setVisibility(View.GONE);
        } else {
            int paperSize = this.presenter.getRemainWidth(printerInfo2.code);
            // values below 10 are radio button indexes, larger ones a custom width
            if (paperSize < 10) {
                this.binding.rgPrintSize.check(this.binding.rgPrintSize.getChildAt(paperSize).getId());
            } else {
                this.customSize = true;
                this.binding.rgPrintSize.clearCheck();
                this.binding.rbCustom.setChecked(true);
                this.binding.etCustom.setText(String.valueOf(paperSize));
                setCustomSizeVisible(true);
            }
        }
        this.binding.rbCustom.setOnCheckedChangeListener(new CheckChangeListener(this, 4));
        this.binding.rgPrintSize.setOnCheckedChangeListener(new PrintSizeListener(this, 0));
        // After recreation, the bundle's custom flag overrides the one set from the stored width.
        // On a fresh start, the last effect choice is restored instead.
        if (savedInstanceState != null) {
            boolean custom = savedInstanceState.getBoolean("custom");
            this.customSize = custom;
            setCustomSizeVisible(custom);
        } else {
            String savedEffect = this.presenter.getPrintParam(this.printer.code);
            if (!TextUtils.isEmpty(savedEffect)) {
                // doPrint saves the effect followed by a slash, e.g. "0/". Only the first part is
                // read: 0 selects rb_zs, and any other number selects rb_no_zs.
                String[] split = savedEffect.split("/");
                if (split.length >= 1) {
                    int effect = Logger.parseInt(split[0]);
                    this.binding.rgEffect.check(effect == 0 ? ViewIds.rb_zs : ViewIds.rb_no_zs);
                }
            }
        }
        this.binding.viewBack.ibBack.setOnClickListener(this);
        this.binding.btPreview.setOnClickListener(this);
        this.binding.reChooseFile.setOnClickListener(this);
        this.binding.btJian.setOnClickListener(this);
        this.binding.btJia.setOnClickListener(this);
        this.binding.btPrint.setOnClickListener(this);
    }

    /**
     * For Bluetooth, if canPrint fails, enabling is requested and onBluetoothResult(true) calls
     * back here; otherwise permTask checks permissions before doPrint. Cloud and type 2 print at
     * once.
     */
    public final void dispatchPrint() {
        int checkedRadioButtonId = this.binding.rgPrintType.getCheckedRadioButtonId();
        this.printType = checkedRadioButtonId == ViewIds.rb_cloud ? 0 : checkedRadioButtonId == ViewIds.rb_bt ? 1 : 2;
        if (this.printType == 1) {
            if (!this.presenter.canPrint(getContext())) {
                requestEnableBluetooth();
                return;
            }
            permTask();
            return;
        }
        doPrint();
    }

    /**
     * The answer comes back through onResult as code 1005, which opens a PreviewFragment on the
     * returned url.
     */
    public final void sendPreviewRequest() {
        PrinterInfo printerInfo = this.printer;
        PreviewRequest previewRequest = new PreviewRequest(printerInfo.code, printerInfo.category);
        previewRequest.pdfUrl = this.previewUrl;
        previewRequest.fileUrl = this.fileUrl;
        // 0 when rb_zs is checked and 1 otherwise, the same encoding doPrint saves and prints
        // with.
        previewRequest.effect = this.binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1;
        this.presenter.loadPreview(previewRequest);
    }

    public final void doPrint() {
        PaperSize paperSize = new PaperSize(0, 0);
        int width;
        if (this.printer.isOrdinaryPrinter) {
            boolean checked = this.binding.rbCustom.isChecked();
            // 110 stays the width when the third preset is chosen. A custom width outside 30 to
            // 110 shows a message and returns before anything is saved or printed: 25 stops here,
            // while 100 saves 100 and prints at 100.
            width = 110;
            if (checked) {
                width = TextUtil.getIntValue(this.binding.etCustom);
                if (width < 30 || width > 110) {
                    onMessage("打印纸宽为30mm到110mm");
                    return;
                }
                this.presenter.saveRemainWidth(width, this.printer.code);
            } else {
                int checkedRadioButtonId = this.binding.rgPrintSize.getCheckedRadioButtonId();
                if (checkedRadioButtonId == ViewIds.rb_m58) {
                    this.presenter.saveRemainWidth(0, this.printer.code);
                    width = 58;
                } else if (checkedRadioButtonId == ViewIds.rb_m80) {
                    this.presenter.saveRemainWidth(1, this.printer.code);
                    width = 80;
                } else {
                    this.presenter.saveRemainWidth(2, this.printer.code);
                }
            }
        } else {
            // Non-ordinary printers get size 0, since their size rows are hidden.
            width = 0;
        }
        // Height mirrors width, e.g. 58 by 58 for the 58 mm button.
        paperSize.width = width;
        paperSize.height = width;
        String effect = TextUtil.appendToString(new StringBuilder(), this.binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1, "/");
        this.presenter.savePrintParam(this.printer.code, effect);
        // Cloud printing passes the fields directly. Bluetooth and type 2 both go to printImage
        // with the same fields packed by createParameters, plus the type.
        if (this.printType == 0) {
            DocumentPrintPresenter printPresenter = this.presenter;
            String fileName = this.binding.tvFileName.getText().toString();
            PrinterInfo printerInfo = this.printer;
            printPresenter.printSimple(fileName, printerInfo.code, printerInfo.category, 1, this.fileUrl, this.copies, paperSize,
                    this.binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1);
            return;
        }
        DocumentPrintPresenter printPresenter = this.presenter;
        Context context = getContext();
        PrinterInfo printerInfo = this.printer;
        int type = this.printType;
        String fileName = this.binding.tvFileName.getText().toString();
        String url = this.fileUrl;
        int count = this.copies;
        int effectFlag = this.binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1;
        printPresenter.printImage(context, printerInfo,
                DocumentPrintPresenter.createParameters(fileName, printerInfo.code, printerInfo.category, 1, url, count, paperSize, effectFlag), type);
    }

    public final void previewFile() {
        if (this.processing) {
            onMessage("文件处理中,请稍后");
            return;
        }
        // Without a preview url the file is converted first. The processing flag blocks repeated
        // taps, and onResult code 0 clears it and continues to sendPreviewRequest.
        if (TextUtils.isEmpty(this.previewUrl)) {
            this.processing = true;
            this.presenter.uploadFileConvertPdfFallback(getContext(), this.fileUri, this.binding.tvFileName.getText().toString());
            return;
        }
        sendPreviewRequest();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.view_back) {
            ((InitPrintActivity) getActivity()).goBack();
            return;
        }
        if (id == ViewIds.bt_preview) {
            previewFile();
            return;
        }
        if (id == ViewIds.bt_jian) {
            int i = this.copies;
            // Copies never drop below one; the plus button has no upper bound.
            if (i > 1) {
                this.copies = i - 1;
                TextUtil.appendAndSetText(new StringBuilder(), this.copies, "", this.binding.tvCopies);
                return;
            }
            onMessage("打印最小数量为1份");
            return;
        }
        if (id == ViewIds.bt_jia) {
            this.copies++;
            TextUtil.appendAndSetText(new StringBuilder(), this.copies, "", this.binding.tvCopies);
            return;
        }
        if (id == ViewIds.bt_print) {
            if (this.processing) {
                onMessage("文件处理中,请稍后");
                return;
            }
            // Without a server file name, the file is uploaded unchanged. onResult code 10 then
            // stores the urls and calls dispatchPrint, so printing continues without another tap.
            if (TextUtils.isEmpty(this.fileUrl)) {
                this.presenter.uploadFileAsIs(getContext(), this.fileUri, this.binding.tvFileName.getText().toString());
                return;
            }
            dispatchPrint();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the settings screen, permissions are checked again, and printing resumes only
        // if they were granted.
        if (requestCode == SETTINGS_REQUEST_CODE) {
            if (hasBluetoothPermissions()) {
                doPrint();
            } else {
                showStringToast(StringIds.perm_location2);
            }
        }
    }

    /**
     * EasyPermissions calls this method again once every permission requested under
     * STORAGE_PERMS_RC is granted, and doPrint then runs.
     */
    @AfterPermissionGranted(STORAGE_PERMS_RC)
    public void permTask() {
        if (hasBluetoothPermissions()) {
            doPrint();
            return;
        }
        requestBluetoothPermissions();
    }

    @Override // app.print.PrintStatusCallback
    public final void onResult(boolean success, int requestCode, Object result) {
        // Codes 1000 and 1004 belong to Bluetooth printing and bypass the base class. Code 1000
        // reports the connection, and the record gets status 1 on success and 2 on failure.
        if (requestCode == 1000) {
            this.btConnected = success;
            this.deviceAddress = result.toString();
            this.presenter.addPrintRecord2(this.binding.tvFileName.getText().toString(), this.printer.code, this.deviceAddress, this.printType, success ? 1 : 2);
            return;
        } else if (requestCode == 1004) {
            // The shown result is 1 if the 1000 answer reported a connection, and 0 otherwise.
            PrinterResult printerResult2 = new PrinterResult(this.btConnected ? 1 : 0, this.deviceAddress, this.printType);
            ((InitPrintActivity) getActivity()).showPrintResult(printerResult2);
            return;
        }
        super.onResult(success, requestCode, result);
        if (!success) {
            // On failure, code 0 only re-enables the buttons, 1 shows a failed print result with
            // the error text, and 1005 shows the text as a message. Other codes get nothing beyond
            // the base class.
            if (requestCode == 0) {
                this.processing = false;
            } else if (requestCode == 1) {
                PrinterResult printerResult3 = new PrinterResult(0, result.toString());
                ((InitPrintActivity) getActivity()).showPrintResult(printerResult3);
            } else if (requestCode == 1005) {
                onMessage(result.toString());
            }
            return;
        }
        // On success, code 0 is the conversion upload and continues to the preview, and 10 is the
        // plain upload and continues to printing. Any code other than 1005 must carry a
        // PrinterResult, or the cast fails.
        if (requestCode == 0) {
            this.processing = false;
            FileInfo fileInfo = (FileInfo) result;
            this.fileUrl = fileInfo.fileName;
            this.previewUrl = fileInfo.previewUrl;
            sendPreviewRequest();
        } else if (requestCode == 10) {
            FileInfo fileInfo2 = (FileInfo) result;
            this.fileUrl = fileInfo2.fileName;
            this.previewUrl = fileInfo2.previewUrl;
            dispatchPrint();
        } else if (requestCode != 1005) {
            PrinterResult printerResult4 = (PrinterResult) result;
            ((InitPrintActivity) getActivity()).showPrintResult(printerResult4);
        } else {
            PreviewResponse previewResponse = (PreviewResponse) result;
            InitPrintActivity initPrintActivity = (InitPrintActivity) getActivity();
            // The url goes to the new PreviewFragment under "data", and the fragment is passed to
            // the activity's replaceFragment.
            String pdfUrl = previewResponse.previewUrl;
            PreviewFragment previewFragment = new PreviewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("data", pdfUrl);
            previewFragment.setArguments(bundle);
            initPrintActivity.replaceFragment(previewFragment);
        }
    }

    /**
     * Bluetooth was enabled, so dispatchPrint is tried again; a refusal is left to the base class.
     */
    @Override
    public final void onBluetoothResult(boolean isConnected) {
        if (isConnected) {
            dispatchPrint();
        } else {
            super.onBluetoothResult(isConnected);
        }
    }

    @Override
    public final void notifyResult(String result, boolean success) {
        // Ends a local conversion. On success the result is a file path stored as pdfUri, and a
        // PDF leads to previewFile, which still uploads first when no preview url exists. On
        // failure, the error text is shown after a conversion-failed message.
        this.processing = false;
        if (success) {
            this.pdfUri = Uri.fromFile(new File(result));
            if (this.presenter.isPdfUri(getContext(), this.pdfUri)) {
                previewFile();
                return;
            }
            return;
        }
        onMessage("文件转换失败: " + result);
    }
}
