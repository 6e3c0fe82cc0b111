/*
 * Lets the user print one or more picked images. initViews fills the file name, shows the
 * transport options the printer supports, and restores the paper width and effect saved for the
 * printer's code. The print button routes to cloud, Bluetooth or other submission through
 * DocumentPrintPresenter; the preview button opens a preview sized from the same width. For cloud
 * printing without a URL the presenter is asked to generate a PDF, and a successful onResult of
 * type 0 stores obj as the URL and submits it. Types 1000 and 1004 record and then display the
 * outcome.
 */
package app.print;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.FragmentPrintImgRmBinding;
import com.zalvobex.cloud.print.ui.init.print.InitPrintActivity;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * 图片打印
 */
public class PrintImgFragment extends BaseBluetoothFragment<DocumentPrintPresenter>
        implements PrintStatusCallback, View.OnClickListener {

    /**
     * 0 for cloud and 1 for Bluetooth; anything else is 2. It is set from the print-type radio
     * group on each print tap.
     */
    public int printType = 0;
    /**
     * Never drops below 1 through the minus button, which shows a message instead; the plus button
     * has no upper bound.
     */
    public int copies = 1;
    /**
     * True when the custom width radio is in use; it is saved under the key custom and restored
     * after recreation.
     */
    public boolean customSize;
    public PrinterInfo printer;
    public FragmentPrintImgRmBinding binding;
    /**
     * -1 means the width check failed or nothing is chosen yet. 0 means a non-ordinary printer
     * that uses its type's paper width; any other value is a width in millimetres.
     */
    public int printSize = -1;
    /**
     * Image Uris from the data argument; the first one supplies the displayed file name.
     */
    public ArrayList files;
    /**
     * URL of the cloud document. Once set, a cloud print reuses it instead of generating the PDF
     * again.
     */
    public String url;

    @Override
    public final boolean shouldRegisterLauncher() {
        return true;
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentPrintImgRmBinding.inflate(inflater,container,false);
        return binding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DocumentPrintPresenter();
    }

    /**
     * resultText and success are filled by a type 1000 result and read later when a type 1004
     * result builds the PrinterResult shown to the user.
     */
    public String resultText;
    public boolean success = false;



    @Override
    public final void notifyResult(String message, boolean success) {

    }

    @Override
    public final void onResult(boolean success, int type, Object obj) {
        // Type 1000 adds a print record with status 1 on success and 2 on failure, keeping the
        // text and flag for the later type 1004 display.
        if (type == 1000) {
            this.success = success;
            resultText = obj.toString();
            presenter.addPrintRecord2(binding.tvFileName.getText().toString(), printer.code, resultText, printType, success ? 1 : 2);
        } else if (type == 1004) {
            // This PrinterResult uses the flag stored at type 1000, not this call's success
            // argument.
            PrinterResult result = new PrinterResult(this.success ? 1 : 0, resultText, printType);
            ((InitPrintActivity) getActivity()).showPrintResult(result);
        } else {
            // Other types reach the base class first. A successful type 0 then carries the URL and
            // any other success carries a ready PrinterResult. Among failures, only type 1 is
            // shown to the user.
            super.onResult(success, type, obj);
            if (success) {
                if (type == 0) {
                    url = (String) obj;
                    submitUrlPrintJob();
                } else {
                    ((InitPrintActivity) getActivity()).showPrintResult((PrinterResult) obj);
                }
            } else {
                if (type == 1) {
                    PrinterResult result = new PrinterResult(0, obj.toString());
                    ((InitPrintActivity) getActivity()).showPrintResult(result);
                }
            }
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings screen, printing starts only if Bluetooth permissions are
        // now granted; otherwise a location-permission message is shown.
        if (requestCode == SETTINGS_REQUEST_CODE && !hasBluetoothPermissions()) {
            showStringToast(StringIds.perm_location2);
        } else if (requestCode == SETTINGS_REQUEST_CODE) {
            submitPrintJob();
        }
    }

    @Override
    public final void onBluetoothResult(boolean isOpen) {
        // An enabled adapter still passes through permTask, so missing permissions are requested
        // before printing.
        if (isOpen) {
            // 蓝牙已经打开，进行打印操作
            permTask();
        } else {
            super.onBluetoothResult(isOpen);
        }
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        com.gyf.immersionbar.a bar = com.gyf.immersionbar.a.z(this);
        bar.j(ColorIds.gray_bj_color);
        bar.k();
        bar.v(ColorIds.gray_bj_color);
        bar.w();
        bar.g();
        // files must hold at least one Uri, because its first entry is read below without a size
        // check.
        files = getArguments().getParcelableArrayList("data");
        binding.iv1.setVisibility(View.GONE);
        binding.reChooseFile.setEnabled(false);
        String fileName = presenter.getFileName(getContext(), (Uri) files.get(0));
        binding.tvFileName.setText(fileName);
        // With several files only the first name is shown, followed by an ellipsis.
        if (files.size() > 1) {
            binding.tvFileName.append("...");
        }
        printer = ((InitPrintActivity) getActivity()).getPrinterInfo();
        // The Bluetooth and Wi-Fi radio buttons appear only when the printer reports that
        // capability.
        binding.rbBt.setVisibility(printer.isBluetooth ? View.VISIBLE : View.GONE);
        binding.rbWifi.setVisibility(printer.isIntranet ? View.VISIBLE : View.GONE);
        TextUtil.appendAndSetText(new StringBuilder(), copies, "", binding.tvCopies);
        if (!printer.isOrdinaryPrinter) {
            binding.reSize.setVisibility(View.GONE);
            binding.linCustom.setVisibility(View.GONE);
        } else {
            // The stored value is a preset index below 10 or a custom width of 10 or more. For
            // example, 1 checks the second radio child, while 80 selects custom and fills the
            // field with 80, matching what selectPrintSize saves.
            int size = presenter.getRemainWidth(printer.code);
            if (size < 10) {
                binding.rgPrintSize.check(binding.rgPrintSize.getChildAt(size).getId());
            } else {
                customSize = true;
                binding.rgPrintSize.clearCheck();
                binding.rbCustom.setChecked(true);
                binding.etCustom.setText(String.valueOf(size));
                setCustomSizeVisible(true);
            }
        }
        binding.rbCustom.setOnCheckedChangeListener(new CheckChangeListener(this, 5));
        binding.rgPrintSize.setOnCheckedChangeListener(new PrintSizeListener(this, 1));
        // After recreation the saved custom flag decides field visibility. On a fresh start the
        // saved print parameter restores the effect choice instead.
        if (savedInstanceState != null) {
            customSize = savedInstanceState.getBoolean("custom");
            setCustomSizeVisible(customSize);
        } else {
            String param = presenter.getPrintParam(printer.code);
            if (!TextUtils.isEmpty(param)) {
                // The parameter is slash-separated. A first field of 0 checks rb_zs and any other
                // value checks rb_no_zs.
                String[] params = param.split("/");
                if (params.length >= 1) {
                    int effect = Logger.parseInt(params[0]);
                    binding.rgEffect.check(effect == 0 ? ViewIds.rb_zs : ViewIds.rb_no_zs);
                }
            }
        }
        binding.viewBack.ibBack.setOnClickListener(this);
        binding.btPreview.setOnClickListener(this);
        binding.reChooseFile.setOnClickListener(this);
        binding.btJian.setOnClickListener(this);
        binding.btJia.setOnClickListener(this);
        binding.btPrint.setOnClickListener(this);
    }

    @Override
    public final void restoreState(Bundle outState) {
        // url stays null when it was empty at save time, since saveState writes it only when
        // non-empty.
        url = outState.getString("url");
        copies = outState.getInt("copies");
    }

    @Override
    public final void saveState(Bundle outState) {
        if (!TextUtils.isEmpty(url)) {
            outState.putString("url", url);
        }
        outState.putInt("copies", copies);
        outState.putBoolean("custom", customSize);
    }


    /**
     * Returns the width in millimetres, 0 for non-ordinary printers, or -1 after showing an error.
     * It also saves the choice per printer code: indexes 0, 1 and 2 for 58, 80 and 110, or the
     * custom width itself. For example, a custom 25 returns -1 with a message, while 75 saves and
     * returns 75.
     */
    public final int selectPrintSize() {
        if (!printer.isOrdinaryPrinter) return 0;
        int size = -1;
        if (binding.rbCustom.isChecked()) {
            size = TextUtil.getIntValue(binding.etCustom);
            if (size < 30 || size > 110) {
                onMessage("打印纸宽为30mm到110mm");
                return -1;
            } else {
                presenter.saveRemainWidth(size, printer.code);
            }
        } else {
            int id = binding.rgPrintSize.getCheckedRadioButtonId();
            if (id == ViewIds.rb_m58) {
                size = 58;
                presenter.saveRemainWidth(0, printer.code);
            } else if (id == ViewIds.rb_m80) {
                size = 80;
                presenter.saveRemainWidth(1, printer.code);
            } else {
                size = 110;
                presenter.saveRemainWidth(2, printer.code);
            }
        }
        return size;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.view_back) {
            ((InitPrintActivity) getActivity()).goBack();
        } else if (id == ViewIds.bt_preview) {
            // Previewing also runs selectPrintSize, so the width choice is saved even when nothing
            // is printed.
            printSize = selectPrintSize();
            if (printSize != -1) {
                int[] size;
                // Width 0 means the printer type's paper width is converted with the printer dpi
                // instead of the chosen millimetres.
                if (printSize == 0) {
                    size = ArgChecks.toPixelSize(PrintData.getPaperWidth(printer.type), 0, printer.dpi);
                } else {
                    size = ArgChecks.toPixelSize(printSize, 0, printer.dpi);
                }
                boolean effect = binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs;
                ((InitPrintActivity) getActivity()).replaceFragment(
                    ImagePrintPreviewFragment.newInstance(files, size, 0, 1, effect, printer.category));
            }
        } else if (id == ViewIds.bt_jian) {
            if (copies > 1) {
                copies--;
                TextUtil.appendAndSetText(new StringBuilder(), copies, "", binding.tvCopies);
            } else {
                onMessage("打印最小数量为1份");
            }
        } else if (id == ViewIds.bt_jia) {
            copies++;
            TextUtil.appendAndSetText(new StringBuilder(), copies, "", binding.tvCopies);
        } else if (id == ViewIds.bt_print) {
            int selectId = binding.rgPrintType.getCheckedRadioButtonId();
            printType = selectId == ViewIds.rb_cloud ? 0 : selectId == ViewIds.rb_bt ? 1 : 2;
            printSize = selectPrintSize();
            if (printSize != -1) {
                int id2 = binding.rgEffect.getCheckedRadioButtonId();
                // The effect is saved before the transport branch, as 0 for rb_zs or 1 with a
                // slash separator; initViews reads it back on the next visit.
                String hintSize = TextUtil.appendToString(new StringBuilder(), id2 == ViewIds.rb_zs ? 0 : 1, "/");
                presenter.savePrintParam(printer.code, hintSize);
                if (printType == 0) {
                    if (TextUtils.isEmpty(url)) {
                        int[] size;
                        if (printSize == 0) {
                            size = ArgChecks.toPixelSize(PrintData.getPaperWidth(printer.type), 0, printer.dpi);
                        } else {
                            size = ArgChecks.toPixelSize(printSize, 0, printer.dpi);
                        }
                        presenter.generatePdfAsync(getContext(), files, size[0], size[1], printer.category, binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs);
                    } else {
                        submitUrlPrintJob();
                    }
                } else if (printType == 1) {
                    // When the presenter reports it cannot print, Bluetooth enabling is requested
                    // and onBluetoothResult continues the flow.
                    if (!presenter.canPrint(getContext())) {
                        requestEnableBluetooth();
                    } else {
                        permTask();
                    }
                } else {
                    submitPrintJob();
                }
            }
        }
    }


    /**
     * Also rerun by EasyPermissions when the annotated request code is granted. It prints if
     * Bluetooth permissions exist and otherwise asks for them.
     */
    @AfterPermissionGranted(STORAGE_PERMS_RC)
    public void permTask() {
        if (hasBluetoothPermissions()) {
            submitPrintJob();
        } else {
            requestBluetoothPermissions();
        }
    }

    /**
     * Cloud submission of the stored URL. printSize goes into both PaperSize arguments and the
     * effect is 0 for rb_zs, else 1.
     */
    public final void submitUrlPrintJob() {
        presenter.printSimple(binding.tvFileName.getText().toString(), printer.code, printer.category, 1, url,
            copies, new PaperSize(printSize, printSize), binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1);
    }

    public final void setCustomSizeVisible(boolean show) {
        // Non-ordinary printers have their width controls hidden, so nothing is toggled for them.
        if (!printer.isOrdinaryPrinter) return;
        binding.etCustom.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.etCustom.setSelection(binding.etCustom.length());
        binding.tvUnit.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Used for the Bluetooth and other paths. It sends the image Uris directly, with printType
     * choosing the channel and the same effect encoding as the cloud path.
     */
    public final void submitPrintJob() {
        presenter.printWithParams(getContext(), printer, printType, binding.tvFileName.getText().toString(), files,copies, printSize,
            binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1);
    }
}
