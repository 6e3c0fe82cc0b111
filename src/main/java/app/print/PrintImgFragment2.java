/*
 * Builds the screen for printing chosen image files and hands the choices to
 * DocumentPrintPresenter. onCreate must run before initViews, because initViews reads the host
 * DocumentPrintActivity's file list and printer info. initViews fills the views from arguments,
 * saved state and stored per-printer settings, then wires the listeners. A Bluetooth print runs
 * onBluetoothResult, then permTask, then startPrint. onResult turns a type-0 success that carries
 * a url into submitPrintJob and sends final outcomes to the activity's result page.
 */
package app.print;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.FragmentPrintImgRmBinding;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class PrintImgFragment2 extends BaseBluetoothFragment<DocumentPrintPresenter> implements PrintStatusCallback {
    /**
     * Assigned in onCreate and used by initViews and onResult.
     */
    public DocumentPrintActivity activity;
    /**
     * Mirrors whether a custom paper width was chosen; it is saved, and restored in initViews
     * rather than in restoreState.
     */
    public boolean custom;
    public FragmentPrintImgRmBinding dataBinding;
    /**
     * Passed to the presenter for printing and for the print record.
     */
    public int startPage = 0;
    public ArrayList paths;
    public String url;
    public int copies = 1;
    /**
     * Passed as both dimensions of the PaperSize in submitPrintJob.
     */
    public int pageNumber = -1;
    public String jobId;
    /**
     * Set by a type-1000 result and read when a type-1004 result builds the result page, so a 1004
     * seen before any 1000 reports failure with a null jobId.
     */
    public boolean printSuccess = false;
    public PrinterInfo printerInfo;

    /**
     * Restores url, paths and copies. Bundle.getInt gives 0 when copies is missing.
     */
    @Override
    public final void restoreState(Bundle savedInstanceState) {
        this.url = savedInstanceState.getString("url");
        this.paths = savedInstanceState.getParcelableArrayList("paths");
        this.copies = savedInstanceState.getInt("copies");
    }

    @Override
    public final void saveState(Bundle outState) {
        // An empty url is not saved, so after recreation url is read back as null.
        if (!TextUtils.isEmpty((CharSequence)this.url)) {
            outState.putString("url", this.url);
        }
        if (this.paths != null) {
            outState.putParcelableArrayList("paths", this.paths);
        }
        outState.putInt("copies", this.copies);
        outState.putBoolean("custom", this.custom);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.z(this);
        immersionBar.j(ColorIds.gray_bj_color);
        immersionBar.k();
        immersionBar.v(ColorIds.gray_bj_color);
        immersionBar.w();
        immersionBar.g();
        // The activity's current list wins when it differs from the arguments, and url is cleared
        // so a url from the earlier files is not reused.
        this.paths = this.getArguments().getParcelableArrayList("data");
        ArrayList latest = this.activity.fileList;
        if (latest != null && !latest.equals(this.paths)) {
            this.paths = latest;
            this.url = null;
        }
        // With no files a hint is shown. Otherwise the first Uri names the file, and more than one
        // file adds "...".
        if (this.paths == null) {
            this.dataBinding.tvFileName.setText(StringIds.choose_file_hint);
        } else {
            this.dataBinding.tvFileName.setText(((DocumentPrintPresenter)this.presenter).getFileName(this.getContext(), (Uri)this.paths.get(0)));
            if (this.paths.size() > 1) {
                this.dataBinding.tvFileName.append((CharSequence)"...");
            }
        }
        this.printerInfo = this.activity.getSpecPrinterInfo();
        // The Bluetooth and Wi-Fi options are shown only when the printer supports them.
        this.dataBinding.rbBt.setVisibility(this.printerInfo.isBluetooth ? View.VISIBLE : View.GONE);
        this.dataBinding.rbWifi.setVisibility(this.printerInfo.isIntranet ? View.VISIBLE : View.GONE);
        TextView tvCopies = this.dataBinding.tvCopies;
        TextUtil.appendAndSetText(new StringBuilder(), this.copies, "", tvCopies);
        // Size controls apply only to ordinary printers. The stored value is either a radio index,
        // because getPrintSize saves 0, 1 or 2, or a custom width of at least 30. So a stored 1
        // checks the second size button and a stored 72 selects custom with 72 filled in.
        if (!this.printerInfo.isOrdinaryPrinter) {
            this.dataBinding.reSize.setVisibility(View.GONE);
            this.dataBinding.linCustom.setVisibility(View.GONE);
        } else {
            int width = ((DocumentPrintPresenter)this.presenter).getRemainWidth(this.printerInfo.code);
            if (width < 10) {
                RadioGroup size = this.dataBinding.rgPrintSize;
                size.check(size.getChildAt(width).getId());
            } else {
                this.custom = true;
                this.dataBinding.rgPrintSize.clearCheck();
                this.dataBinding.rbCustom.setChecked(true);
                this.dataBinding.etCustom.setText((CharSequence)String.valueOf(width));
                this.setCustomSizeVisible(true);
            }
        }
        CheckChangeListener onCheckedChangeListener = new CheckChangeListener(this, 10);
        this.dataBinding.rbCustom.setOnCheckedChangeListener(onCheckedChangeListener);
        PrintSizeListener onCheckedChangeListener2 = new PrintSizeListener(this, 3);
        this.dataBinding.rgPrintSize.setOnCheckedChangeListener(onCheckedChangeListener2);
        // After recreation only the custom toggle is restored. On a fresh start the first
        // "/"-separated field of the stored print parameter picks the effect: "0/…" checks rb_zs
        // and any other number checks rb_no_zs.
        if (savedInstanceState != null) {
            Bundle bundle = savedInstanceState;
            boolean custom = bundle.getBoolean("custom");
            this.custom = custom;
            setCustomSizeVisible(custom);
        } else {
            String code = ((DocumentPrintPresenter)this.presenter).getPrintParam(this.printerInfo.code);
            if (!TextUtils.isEmpty((CharSequence)code)) {
                String[] strArray = code.split("/");
                if (strArray.length >= 1) {
                    int value = Logger.parseInt(strArray[0]);
                    this.dataBinding.rgEffect.check(value == 0 ? ViewIds.rb_zs : ViewIds.rb_no_zs);
                }
            }
        }
        View backLayout = this.dataBinding.viewBack.ibBack;
        // The second PrintImgClickListener argument selects the action: 0 back, 1 preview, 2
        // choose file, 3 and 4 change copies, 5 print.
        PrintImgClickListener clickListener = new PrintImgClickListener(this, 0);
        backLayout.setOnClickListener(clickListener);
        View previewLayout = this.dataBinding.btPreview;
        PrintImgClickListener clickListener1 = new PrintImgClickListener(this, 1);
        previewLayout.setOnClickListener(clickListener1);
        View chooseFile = this.dataBinding.reChooseFile;
        PrintImgClickListener clickListener2 = new PrintImgClickListener(this, 2);
        chooseFile.setOnClickListener(clickListener2);
        View minusCopyLayout = this.dataBinding.btJian;
        PrintImgClickListener clickListener3 = new PrintImgClickListener(this, 3);
        minusCopyLayout.setOnClickListener(clickListener3);
        View addCopyLayout = this.dataBinding.btJia;
        PrintImgClickListener clickListener4 = new PrintImgClickListener(this, 4);
        addCopyLayout.setOnClickListener(clickListener4);
        View printLayout = this.dataBinding.btPrint;
        PrintImgClickListener clickListener5 = new PrintImgClickListener(this, 5);
        printLayout.setOnClickListener(clickListener5);
    }

    @Override
    public final void notifyResult(String status, boolean success) {
    }

    @Override
    public final boolean shouldRegisterLauncher() {
        return true;
    }

    /**
     * Ties the fragment to a DocumentPrintActivity; hosting it in another activity makes this cast
     * throw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = (DocumentPrintActivity)this.getActivity();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        this.dataBinding = FragmentPrintImgRmBinding.inflate(inflater, container, false);
        return this.dataBinding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DocumentPrintPresenter();
    }

    /**
     * A successful Bluetooth result continues into the permission check and print; a failure is
     * left to the base class.
     */
    @Override
    public final void onBluetoothResult(boolean success) {
        if (success) {
            this.permTask();
            return;
        }
        super.onBluetoothResult(success);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from request 16061 without Bluetooth permissions shows the hint; with them,
        // startPrint runs.
        if (requestCode == SETTINGS_REQUEST_CODE) {
            boolean perm = this.hasBluetoothPermissions();
            if (!perm) {
                this.showStringToast(StringIds.perm_location2);
            } else {
                this.startPrint();
            }
        }
    }

    /**
     * Does nothing for non-ordinary printers. Moving the selection to the end puts the cursor
     * after any prefilled width.
     */
    public final void setCustomSizeVisible(boolean visible) {
        if (!this.printerInfo.isOrdinaryPrinter) {
            return;
        }
        this.dataBinding.etCustom.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.dataBinding.etCustom.setSelection(this.dataBinding.etCustom.length());
        this.dataBinding.tvUnit.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns 0 for non-ordinary printers, -1 after showing a message when the custom width is
     * outside 30 to 110 mm, and otherwise the width in mm, saving the choice for initViews to
     * restore.
     */
    public final int getPrintSize() {
        int w;
        if (!this.printerInfo.isOrdinaryPrinter) {
            return 0;
        }
        if (this.dataBinding.rbCustom.isChecked()) {
            w = TextUtil.getIntValue(this.dataBinding.etCustom);
            // For example, 25 or 120 is rejected, while 72 is accepted and saved as 72.
            if (w < 30 || w > 110) {
                this.onMessage("打印纸宽为30mm到110mm");
                return -1;
            }
            ((DocumentPrintPresenter)this.presenter).saveRemainWidth(w, this.printerInfo.code);
        } else {
            int id = this.dataBinding.rgPrintSize.getCheckedRadioButtonId();
            if (id == ViewIds.rb_m58) {
                w = 58;
                ((DocumentPrintPresenter)this.presenter).saveRemainWidth(0, this.printerInfo.code);
            } else if (id == ViewIds.rb_m80) {
                w = 80;
                ((DocumentPrintPresenter)this.presenter).saveRemainWidth(1, this.printerInfo.code);
            } else {
                // Any checked id other than the 58 and 80 mm buttons, including none checked,
                // counts as 110 mm and is saved as index 2.
                w = 110;
                ((DocumentPrintPresenter)this.presenter).saveRemainWidth(2, this.printerInfo.code);
            }
        }
        return w;
    }

    /**
     * The last argument is 0 when rb_zs is checked and 1 otherwise, the same mapping initViews
     * reads from the stored parameter.
     */
    public final void startPrint() {
        ((DocumentPrintPresenter)this.presenter).printWithParams(
                this.getContext(),
                this.printerInfo,
                this.startPage,
                this.dataBinding.tvFileName.getText().toString(),
                this.paths,
                this.copies,
                this.pageNumber,
                this.dataBinding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1);
    }

    /**
     * Annotated with request code 113 so EasyPermissions calls it again once the permissions are
     * granted. Without permissions it only requests them.
     */
    @AfterPermissionGranted(value=113)
    public void permTask() {
        if (this.hasBluetoothPermissions()) {
            this.startPrint();
        } else {
            this.requestBluetoothPermissions();
        }
    }

    /**
     * Sends url as the content, with pageNumber used for both PaperSize dimensions and the same
     * effect mapping as startPrint.
     */
    public final void submitPrintJob() {
        ((DocumentPrintPresenter)this.presenter).printSimple(
                this.dataBinding.tvFileName.getText().toString(),
                this.printerInfo.code,
                this.printerInfo.category,
                1,
                this.url,
                this.copies,
                new PaperSize(this.pageNumber, this.pageNumber),
                this.dataBinding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1);
    }

    /**
     * Types 1000 and 1004 are handled here and skip the base class; every other type goes to the
     * base class first.
     */
    @Override
    public final void onResult(boolean success, int type, Object object) {
        // Stores the outcome and job id for a later 1004, and records the job with status 1 on
        // success or 2 on failure.
        if (type == 1000) {
            this.printSuccess = success;
            this.jobId = object.toString();
            ((DocumentPrintPresenter)this.presenter).addPrintRecord2(
                    this.dataBinding.tvFileName.getText().toString(),
                    this.printerInfo.code,
                    this.jobId,
                    this.startPage,
                    success ? 1 : 2);
            return;
        }
        if (type == 1004) {
            PrinterResult result = new PrinterResult(this.printSuccess ? 1 : 0, this.jobId, this.startPage);
            this.activity.showResultPage(result);
            return;
        }
        super.onResult(success, type, object);
        if (success) {
            // A successful type 0 carries the url, which triggers submitPrintJob. Any other
            // successful type must carry a PrinterResult, or the cast throws.
            if (type == 0) {
                this.url = (String)object;
                this.submitPrintJob();
            } else {
                PrinterResult result = (PrinterResult)object;
                this.activity.showResultPage(result);
            }
        } else if (type == 1) {
            // Failed type 1 shows a failed result built from the object's text. Failures of other
            // types do nothing beyond the base class.
            PrinterResult result = new PrinterResult(0, object.toString());
            this.activity.showResultPage(result);
        }
    }
}
