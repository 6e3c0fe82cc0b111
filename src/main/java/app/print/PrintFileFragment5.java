/*
 * Screen for printing a document picked by URI on the chosen printer, with a listed or custom
 * paper size, copies, an effect choice and a cloud, Bluetooth or network print type. Preview and
 * print both need the file on the server first: previewFile starts a conversion upload, and the
 * Print button starts a plain upload. onResult then stores fileUrl and previewUrl from the
 * returned FileInfo and goes on to requestPreview or startPrint. startPrint validates and saves
 * the choices, then either submits a cloud task or prints over Bluetooth or the network through
 * the presenter. The converting flag blocks repeat actions while a conversion runs.
 */
package app.print;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.zalvobex.cloud.print.bean.FileInfo;
import com.zalvobex.cloud.print.bean.PreviewRequest;
import com.zalvobex.cloud.print.bean.PreviewResponse;
import com.zalvobex.cloud.print.bean.PrintParameters;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.FragmentPrintFileOtherBinding;
import com.zalvobex.cloud.print.ui.init.print.InitPrintActivity;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class PrintFileFragment5 extends BaseBluetoothFragment<DocumentPrintPresenter> implements PrintStatusCallback, View.OnClickListener {
    public FragmentPrintFileOtherBinding binding;
    /**
     * fileUri is the file from the arguments; pdfUri is set only when that file, or a converted
     * result, is a PDF.
     */
    public Uri pdfUri, fileUri;//文件路径
    /**
     * Server file name from the upload result; when empty, the Print button uploads the file
     * before printing.
     */
    public String fileUrl;
    /**
     * Preview link from the upload result; when empty, previewFile converts and uploads the file
     * first.
     */
    public String previewUrl;
    public PaperSizeAdapter sizeAdapter;
    public int printType = 0;//0: 正常打印 1：蓝牙 2：无线网
    public int copies = 1;//打印份数
    /**
     * True from the start of a conversion until a code 0 result or notifyResult; while true,
     * preview and print only show a wait message.
     */
    public boolean converting = false;
    public PrinterInfo printerInfo;
    public String extraInfo = null;
    /**
     * Scratch value shared by validation and the stepper buttons; it holds whichever dimension was
     * read last.
     */
    public int customSize;
    /**
     * Result text of the last code 1000 callback; code 1004 later shows it together with
     * lastSuccess.
     */
    public String resultData;
    public boolean lastSuccess = false;

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        binding = FragmentPrintFileOtherBinding.inflate(layoutInflater, viewGroup, false);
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
        binding.iv1.setVisibility(View.GONE);
        binding.reChooseFile.setEnabled(false);
        binding.rvSize.setLayoutManager(new GridLayoutManager(getContext(), 3));
        sizeAdapter = new PaperSizeAdapter(getContext());
        binding.rvSize.setAdapter(sizeAdapter);
        // Picking a listed size clears the custom-size radio, and checking custom size clears the
        // list selection, so only one of them stays selected.
        sizeAdapter.onSizeSelectedListener = paperSize -> {
            binding.rbCusSize.setChecked(false);
        };

        binding.rbCusSize.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                sizeAdapter.setSelectedIndex(-1);
            }
        });

        // Requires a file_path Uri argument.
        Uri filePath = getArguments().getParcelable("file_path");
        fileUri = filePath;
        String fileName = presenter.getFileName(getContext(), filePath);
        binding.tvFileName.setText(fileName);
        if (presenter.isPdfUri(getContext(), filePath)) {
            pdfUri = filePath;
        }
        // The host must be InitPrintActivity, or the cast throws.
        printerInfo = ((InitPrintActivity) getActivity()).getPrinterInfo();
        extraInfo = presenter.getCustomSize(printerInfo.code);
        binding.rbBt.setVisibility(printerInfo.isBluetooth ? View.VISIBLE : View.GONE);
        binding.rbWifi.setVisibility(printerInfo.isIntranet ? View.VISIBLE : View.GONE);
        binding.tvCopies.setText(copies + "");
        //读取已选尺寸等
        if (savedInstanceState != null) {
            // After recreation, the index saved by saveState wins over the stored print
            // parameters.
            sizeAdapter.setSelectedIndex(savedInstanceState.getInt("index"));
        } else {
            String printParam = presenter.getPrintParam(printerInfo.code);
            if (!TextUtils.isEmpty(printParam)) {
                // The stored value has the form index/effect, as written by startPrint; e.g.
                // "-1/0" checks custom size and selects rb_zs.
                String[] all = printParam.split("/");
                // A value with fewer than two parts is ignored, and the defaults stay.
                if (all.length >= 2) {
                    int index = Logger.parseInt(all[0]);
                    sizeAdapter.setSelectedIndex(index);
                    if (index == -1) {
                        binding.rbCusSize.setChecked(true);
                    }
                    int effect = Logger.parseInt(all[1]);
                    binding.rgEffect.check(effect == 0 ? R.id.rb_zs : R.id.rb_no_zs);
                }
            }
        }

        binding.viewBack.ibBack.setOnClickListener(this);
        binding.btPreview.setOnClickListener(this);
        binding.reChooseFile.setOnClickListener(this);
        binding.btJian.setOnClickListener(this);
        binding.btJia.setOnClickListener(this);
        binding.btPrint.setOnClickListener(this);
        binding.rbCusSize.setOnClickListener(this);
        binding.btWMinus.setOnClickListener(this);
        binding.btWAdd.setOnClickListener(this);
        binding.btHMinus.setOnClickListener(this);
        binding.btHAdd.setOnClickListener(this);
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // Keys match saveState; a missing url or previewUrl reads back as null.
        pdfUri = savedInstanceState.getParcelable("pdfPath");
        fileUrl = savedInstanceState.getString("url");
        previewUrl = savedInstanceState.getString("previewUrl");
        copies = savedInstanceState.getInt("copies");
    }

    @Override
    public final void saveState(Bundle outState) {
        // Null or empty values are skipped, so restoreState later reads them as null.
        if (pdfUri != null) {
            outState.putParcelable("pdfPath", pdfUri);
        }
        if (!TextUtils.isEmpty(fileUrl)) {
            outState.putString("url", fileUrl);
        }
        if (!TextUtils.isEmpty(previewUrl)) {
            outState.putString("previewUrl", previewUrl);
        }
        outState.putInt("copies", copies);
        // Read back in initViews, not in restoreState.
        outState.putInt("index", sizeAdapter.selectedIndex);
    }

    /**
     * 请求预览,加载完成请求
     */
    public final void requestPreview() {
        // Builds the preview request from the current choices; any failed size check returns
        // without sending it.
        PreviewRequest previewRequest = new PreviewRequest(printerInfo.code, printerInfo.category);
        previewRequest.pdfUrl = previewUrl;
        previewRequest.fileUrl = fileUrl;
        if (binding.rgEffect.getCheckedRadioButtonId() == R.id.rb_zs) {
            previewRequest.effect = 0;
        } else {
            previewRequest.effect = 1;
        }
        // Custom width must be 1 to 208 and height 1 to 590. The first failure shows a toast,
        // moves the cursor to the end of that field and sends nothing; e.g. width 210 stops here
        // before the height is read.
        if (binding.rbCusSize.isChecked()) {
            customSize = TextUtil.getIntValue(binding.etWSize);
            if (customSize < 1 || customSize > 208) {
                showStringToast(StringIds.cus_paper_size_width_error);
                binding.etWSize.requestFocus();
                binding.etWSize.setSelection(binding.etWSize.length());
                return;
            } else {
                previewRequest.paperWidth = customSize;
            }
            customSize = TextUtil.getIntValue(binding.etHSize);
            if (customSize < 1 || customSize > 590) {
                showStringToast(StringIds.cus_paper_size_height_error);
                binding.etHSize.requestFocus();
                binding.etHSize.setSelection(binding.etHSize.length());
                return;
            } else {
                previewRequest.paperHeight = customSize;
            }
        } else {
            // Otherwise the adapter's selected size supplies both dimensions.
            PaperSize paperSize = sizeAdapter.getSelectedPaperSize();
            previewRequest.paperWidth = paperSize.width;
            previewRequest.paperHeight = paperSize.height;
        }
        presenter.loadPreview(previewRequest);
    }

    /**
     * Builds parameters from the current UI and fileUrl, then replaces the paper size with the
     * custom fields when custom is checked; startPrint validates those fields on its path.
     */
    public final void printFile() {
        PrintParameters pp = DocumentPrintPresenter.createParameters(
                binding.tvFileName.getText().toString(),
                printerInfo.code,
                printerInfo.category,
                1, fileUrl,
                copies, sizeAdapter.getSelectedPaperSize(),
                binding.rgEffect.getCheckedRadioButtonId() == R.id.rb_zs ? 0 : 1
        );
        if (binding.rbCusSize.isChecked()) {
            pp.paperWidth = TextUtil.getIntValue(binding.etWSize);
            pp.paperHeight = TextUtil.getIntValue(binding.etHSize);
        }
        // printType 0 submits a cloud task; 1 and 2 both go to printImage with the type passed
        // along.
        if (printType == 0) {
            presenter.submitPrintTask(pp);
        } else {
            presenter.printImage(getContext(), printerInfo, pp, printType);
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DocumentPrintPresenter();
    }

    /**
     * 打印文件
     */
    @AfterPermissionGranted(STORAGE_PERMS_RC)
    public void permTask() {
        // EasyPermissions also calls this after the STORAGE_PERMS_RC request is granted. It prints
        // if Bluetooth permissions are held, and otherwise asks for them.
        if (hasBluetoothPermissions()) {
            printFile();
        } else {
            requestBluetoothPermissions();
        }
    }

    public final void startPrint() {
        //保存尺寸等
        if (binding.rbCusSize.isChecked()) {
            // Same limits as requestPreview; a valid custom size is saved as width-height, e.g.
            // fields 80 and 120 give "80-120".
            customSize = TextUtil.getIntValue(binding.etWSize);
            if (customSize < 1 || customSize > 208) {
                showStringToast(StringIds.cus_paper_size_width_error);
                binding.etWSize.requestFocus();
                binding.etWSize.setSelection(binding.etWSize.length());
                return;
            }
            customSize = TextUtil.getIntValue(binding.etHSize);
            if (customSize < 1 || customSize > 590) {
                showStringToast(StringIds.cus_paper_size_height_error);
                binding.etHSize.requestFocus();
                binding.etHSize.setSelection(binding.etHSize.length());
                return;
            }
            presenter.saveCustomSize(printerInfo.code, binding.etWSize.getText().toString() + "-" + binding.etHSize.getText().toString());
        }
        // Read back by initViews; e.g. index -1 with rb_no_zs gives "-1/1".
        String sb = sizeAdapter.selectedIndex + "/" + (binding.rgEffect.getCheckedRadioButtonId() == R.id.rb_zs ? 0 : 1);
        presenter.savePrintParam(printerInfo.code, sb);
        int checkedTypeId = binding.rgPrintType.getCheckedRadioButtonId();
        if (checkedTypeId == R.id.rb_cloud) {
            printType = 0;
        } else if (checkedTypeId == R.id.rb_bt) {
            printType = 1;
        } else {
            // Any choice other than cloud or Bluetooth counts as network printing.
            printType = 2;
        }
        // Bluetooth printing first needs canPrint to pass. If it fails, enabling is requested, and
        // onBluetoothResult runs startPrint again on success.
        if (printType == 1) {
            if (presenter.canPrint(getContext())) {
                permTask();
            } else {//请求打开蓝牙
                requestEnableBluetooth();
            }
        } else {
            printFile();
        }
    }

    /**
     * 预览,为空的时候加载
     */
    public final void previewFile() {
        // The wait message comes from the same converting check used by the Print button.
        if (converting) {
            onMessage("文件处理中,请稍后");
            return;
        }
        if (!TextUtils.isEmpty(previewUrl)) {
            requestPreview();
        } else {
            // Cleared by an onResult code 0 or by notifyResult; a successful code 0 then calls
            // requestPreview.
            converting = true;
            presenter.uploadFileConvertPdfFallback(getContext(), fileUri, binding.tvFileName.getText().toString());
        }
    }

    /**
     * Callback for a conversion: on success the path becomes pdfUri, and previewFile runs again if
     * it is a PDF; on failure the path is shown in the message.
     */
    @Override
    public final void notifyResult(String path, boolean success) {
        converting = false;
        if (success) {
            pdfUri = Uri.fromFile(new File(path));
            if (presenter.isPdfUri(getContext(), pdfUri)) {
                previewFile();
            }
        } else {
            onMessage("文件转换失败: " + path);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.view_back) {
            ((InitPrintActivity) getActivity()).goBack();
        } else if (v.getId() == R.id.bt_preview) {
            previewFile();
        } else if (v.getId() == R.id.bt_jian) {
            // Copies never drop below 1; the plus button has no upper bound.
            if (copies > 1) {
                copies--;
                binding.tvCopies.setText(copies + "");
            } else {
                onMessage("打印最小数量为1份");
            }
        } else if (v.getId() == R.id.bt_jia) {
            copies++;
            binding.tvCopies.setText(copies + "");
        } else if (v.getId() == R.id.rb_cus_size) {
            sizeAdapter.setSelectedIndex(-1);
        } else if (v.getId() == R.id.bt_w_minus) {
            // The steppers move the field's parsed value by 1 and clamp at 1 on the way down only;
            // e.g. 1 minus 1 stays 1.
            customSize = Logger.parseInt(binding.etWSize.getText().toString()) - 1;
            if (customSize < 1) customSize = 1;
            binding.etWSize.setText(String.valueOf(customSize));
            binding.etWSize.setSelection(binding.etWSize.length());
        } else if (v.getId() == R.id.bt_w_add) {
            customSize = Logger.parseInt(binding.etWSize.getText().toString()) + 1;
            binding.etWSize.setText(String.valueOf(customSize));
            binding.etWSize.setSelection(binding.etWSize.length());
        } else if (v.getId() == R.id.bt_h_minus) {
            customSize = Logger.parseInt(binding.etHSize.getText().toString()) - 1;
            if (customSize < 1) customSize = 1;
            binding.etHSize.setText(String.valueOf(customSize));
            binding.etHSize.setSelection(binding.etHSize.length());
        } else if (v.getId() == R.id.bt_h_add) {
            customSize = Logger.parseInt(binding.etHSize.getText().toString()) + 1;
            binding.etHSize.setText(String.valueOf(customSize));
            binding.etHSize.setSelection(binding.etHSize.length());
        } else if (v.getId() == R.id.bt_print) {
            if (converting) {
                onMessage("文件处理中,请稍后");
                return;
            }
            // With no server file, the file is uploaded first, and a code 10 result then calls
            // startPrint.
            if (TextUtils.isEmpty(fileUrl)) {
                presenter.uploadFileAsIs(getContext(), fileUri, binding.tvFileName.getText().toString());
            } else {
                startPrint();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings screen, prints if Bluetooth permissions are now held, or
        // else shows the permission toast.
        if (requestCode == SETTINGS_REQUEST_CODE) {
            if (!hasBluetoothPermissions()) {
                showStringToast(StringIds.perm_location2);
            } else {
                printFile();
            }
        }
    }

    /**
     * 开启蓝牙回调
     *
     * @param success
     */
    @Override
    public final void onBluetoothResult(boolean success) {
        // A successful enable runs startPrint again from the top.
        if (success) {
            startPrint();
        } else {
            super.onBluetoothResult(success);
        }
    }

    @Override
    public final void onResult(boolean success, int code, Object result) {
        // Codes 1000 and 1004 are handled before the superclass: 1000 stores the outcome and adds
        // a record with status 1 or 2, and 1004 shows the stored outcome.
        if (code == 1000) {//打印回调
            lastSuccess = success;
            resultData = result.toString();
            presenter.addPrintRecord2(binding.tvFileName.getText().toString(), printerInfo.code, resultData, printType, success ? 1 : 2);
        } else if (code == 1004) {
            // Expects code 1000 to have come first; before that, resultData is null and
            // lastSuccess is false.
            PrinterResult printerResult = new PrinterResult(lastSuccess ? 1 : 0, resultData, printType);
            ((InitPrintActivity) getActivity()).showPrintResult(printerResult);
        } else {
            super.onResult(success, code, result);
            if (success) {
                // Code 0 ends a conversion and goes on to the preview; code 10 stores the same
                // fields and goes on to startPrint.
                if (code == 0) {
                    converting = false;
                    FileInfo file = (FileInfo) result;
                    fileUrl = file.fileName;
                    previewUrl = file.previewUrl;
                    requestPreview();
                } else if (code == 10) {
                    FileInfo file = (FileInfo) result;
                    fileUrl = file.fileName;
                    previewUrl = file.previewUrl;
                    startPrint();
                } else if (code == 1005) {//预览返回
                    PreviewResponse response = (PreviewResponse) result;
                    InitPrintActivity activity = (InitPrintActivity) getActivity();
                    Fragment fragment = new PreviewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("data", response.previewUrl);
                    fragment.setArguments(bundle);
                    activity.replaceFragment(fragment);
                } else {
                    // Any other successful code must carry a PrinterResult, or the cast throws.
                    PrinterResult printerResult = (PrinterResult) result;
                    ((InitPrintActivity) getActivity()).showPrintResult(printerResult);
                }
            } else {
                // On failure only codes 0, 1 and 1005 are handled; code 0 clears converting so
                // that preview and print work again.
                if (code == 0) {
                    converting = false;
                } else if (code == 1) {
                    PrinterResult printerResult = new PrinterResult(0, result.toString());
                    ((InitPrintActivity) getActivity()).showPrintResult(printerResult);
                } else if (code == 1005) {
                    onMessage(result.toString());
                }
            }
        }
    }
}
