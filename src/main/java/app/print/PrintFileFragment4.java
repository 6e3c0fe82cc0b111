/*
 * Lets the user pick a file and print it, with paper size (preset grid or custom width/height),
 * copies, effect and a print type of cloud, Bluetooth or intranet. Preview runs startPreview, then
 * an upload/convert through the presenter when no previewUrl is known, then requestPreview and
 * loadPreview, and the answer comes back to onResult with code 1005, which opens PreviewFragment.
 * Printing runs submitPrint (checks input and saves per-printer settings), then, for Bluetooth,
 * the enable and permission steps that loop back through onBluetoothResult or permTask, then
 * doPrint. Presenter answers arrive in onResult keyed by request code, and outcomes go to
 * printActivity.showResultPage. URIs, URLs, copies and the size index are written in saveState and
 * read back in restoreState/initViews.
 */
package app.print;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import java.io.File;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class PrintFileFragment4 extends BaseBluetoothFragment<DocumentPrintPresenter> implements PrintStatusCallback {
    public FragmentPrintFileOtherBinding binding;
    public PrinterInfo printerInfo;

    public PaperSizeAdapter sizeAdapter;
    public DocumentPrintActivity printActivity;
    public Uri pdfUri, fileUri;
    public String fileUrl, previewUrl;

    /**
     * submitPrint sets 2 for any checked button other than cloud or Bluetooth.
     */
    public int printType = 0; // 0云打印 1 蓝牙打印
    public int copies = 1;

    /**
     * Scratch value for checking custom size. After a successful check it holds the height, since
     * width is checked first.
     */
    public int customSize;
    public ActivityResultLauncher resultLauncher;
    /**
     * Set while an upload/conversion is in flight so startPreview does not start a second one.
     */
    public boolean converting = false;
    public String savedSetting = null;

    /**
     * Outcome stored by request code 1000 and read back into a PrinterResult when code 1004
     * arrives.
     */
    public boolean resultSuccess = false;
    public String resultData;

    @Override
    public final void initViews(Bundle savedInstanceState) {
        com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.z(this);
        immersionBar.j(ColorIds.gray_bj_color);
        immersionBar.k();
        immersionBar.v(ColorIds.gray_bj_color);
        immersionBar.w();
        immersionBar.g();
        binding.rvSize.setLayoutManager(new GridLayoutManager(getContext(), 3));
        sizeAdapter = new PaperSizeAdapter(getContext());
        binding.rvSize.setAdapter(sizeAdapter);
        sizeAdapter.onSizeSelectedListener = new PrintFileResultCallback(this);
        binding.rbCusSize.setOnCheckedChangeListener(new CheckChangeListener(this, 6));
        // A different file from the activity makes the PDF URI and uploaded URLs stale, so they
        // are cleared. startPreview then uploads again because previewUrl is empty.
        Uri data = printActivity.fileUri;
        if (data != null && !data.equals(fileUri)) {
            fileUri = data;
            pdfUri = null;
            fileUrl = null;
            previewUrl = null;
        }
        showFile(fileUri);

        // Must run before the presenter lookups below, which are keyed by printerInfo.code.
        printerInfo = printActivity.getSpecPrinterInfo();
        savedSetting = presenter.getCustomSize(printerInfo.code);

        binding.rbBt.setVisibility(printerInfo.isBluetooth ? View.VISIBLE : View.GONE);
        binding.rbWifi.setVisibility(printerInfo.isIntranet ? View.VISIBLE : View.GONE);

        // On re-creation, restoreState has already filled copies; the selected size index is read
        // here from the same bundle.
        if (savedInstanceState != null) {
            binding.tvCopies.setText(copies + "");
            sizeAdapter.setSelectedIndex(savedInstanceState.getInt("index"));
        } else {
            String value = presenter.getPrintParam(printerInfo.code);
            // size/effect
            if (!TextUtils.isEmpty(value)) {
                // The stored value is "index/effect", as written by submitPrint. Example: "-1/0"
                // checks the custom-size button and rb_zs, while "2/1" selects grid item 2 and
                // rb_no_zs. Values with fewer than two parts are ignored.
                String[] temp = value.split("/");
                if (temp.length >= 2) {
                    int index = Logger.parseInt(temp[0]);
                    sizeAdapter.setSelectedIndex(index);
                    if (index == -1) {
                        binding.rbCusSize.setChecked(true);
                    }
                    int effect = Logger.parseInt(temp[1]);
                    binding.rgEffect.check(effect == 0 ? ViewIds.rb_zs : ViewIds.rb_no_zs);
                }
            }
        }

        // One listener class serves every button; the integer picks which action it runs.
        binding.viewBack.ibBack.setOnClickListener(new PrintClickListener2(this, 0));
        binding.btPreview.setOnClickListener(new PrintClickListener2(this, 3));
        binding.reChooseFile.setOnClickListener(new PrintClickListener2(this, 4));

        binding.btJian.setOnClickListener(new PrintClickListener2(this, 5));
        binding.btJia.setOnClickListener(new PrintClickListener2(this, 6));
        binding.btPrint.setOnClickListener(new PrintClickListener2(this, 7));

        binding.rbCusSize.setOnClickListener(new PrintClickListener2(this, 8));
        binding.btWMinus.setOnClickListener(new PrintClickListener2(this, 9));
        binding.btWAdd.setOnClickListener(new PrintClickListener2(this, 10));
        binding.btHMinus.setOnClickListener(new PrintClickListener2(this, 1));
        binding.btHAdd.setOnClickListener(new PrintClickListener2(this, 2));
    }

    public final void showFile(Uri fileUri) {
        // pdfUri is only set here when the presenter says the URI is a PDF; otherwise it keeps its
        // earlier value.
        if (presenter.isPdfUri(getContext(), fileUri))
            pdfUri = fileUri;

        if (fileUri != null)
            binding.tvFileName.setText(presenter.getFileName(getContext(), fileUri));
        else
            binding.tvFileName.setText(StringIds.choose_file_hint);
    }

    /**
     * Called from submitPrint when a Bluetooth print can go ahead; the annotation makes
     * EasyPermissions call it again once STORAGE_PERMS_RC is granted. Without Bluetooth
     * permissions it asks for them instead of printing.
     */
    @AfterPermissionGranted(STORAGE_PERMS_RC)
    public void permTask() {
        if (hasBluetoothPermissions()) {
            doPrint();
        } else {
            requestBluetoothPermissions();
        }
    }

    @Override
    public final void onResult(boolean success, int requestCode, Object obj) {
        // Code 1000 only records the outcome and a print record (status 1 success, 2 failure); the
        // result page waits for code 1004, which uses the stored values.
        if (requestCode == 1000) {
            resultSuccess = success;

            resultData = obj.toString();
            presenter.addPrintRecord2(binding.tvFileName.getText().toString(), printerInfo.code, resultData, printType, success ? 1 : 2);
        } else if (requestCode == 1004) {
            PrinterResult result = new PrinterResult((resultSuccess ? 1 : 0), resultData, printType);
            printActivity.showResultPage(result);
        } else {
            // Every other code goes through the base handler first, then the branches below.
            super.onResult(success, requestCode, obj);
            if (success) {
                // Code 0 finishes the upload started by startPreview: it clears the busy flag,
                // keeps the returned URLs and goes on to the preview request.
                if (requestCode == 0) {
                    converting = false;
                    FileInfo info = (FileInfo) obj;
                    fileUrl = info.fileName;
                    previewUrl = info.previewUrl;
                    requestPreview();
                } else if (requestCode == 10) {
                    FileInfo info = (FileInfo) obj;
                    fileUrl = info.fileName;
                    previewUrl = info.previewUrl;
                    submitPrint();
                } else if (requestCode == 1005) {// 预览
                    PreviewResponse response = (PreviewResponse) obj;

                    Fragment fragment = new PreviewFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("data", response.previewUrl);
                    fragment.setArguments(bundle);
                    printActivity.replaceFragment(fragment, null);
                } else {
                    // Any other successful code is taken to carry a PrinterResult.
                    PrinterResult result = (PrinterResult) obj;
                    printActivity.showResultPage(result);
                }
            } else {
                if (requestCode == 0) {
                    converting = false;
                } else if (requestCode == 1) {// 作为打印结果处理
                    PrinterResult result = new PrinterResult(0, obj.toString());
                    printActivity.showResultPage(result);
                } else if (requestCode == 1005) {// 预览
                    onMessage(obj.toString());
                }
            }
        }
    }

    @Override
    public final void notifyResult(String srcPath, boolean success) {
        converting = false;
        if (success) {
            File zipFile = new File(srcPath);
            pdfUri = Uri.fromFile(zipFile);
            if (presenter.isPdfUri(getContext(), pdfUri)) {
                startPreview();
            }
        } else {
            onMessage("文件转换失败: " + srcPath);
        }
    }

    @Override
    public final void onBluetoothResult(boolean enableBluetooth) {
        // Once the user turns Bluetooth on, the whole submitPrint flow runs again, checks
        // included.
        if (enableBluetooth) {
            submitPrint();
        } else {
            // Bluetooth not enable!
            super.onBluetoothResult(enableBluetooth);
        }
    }

    @Override
    public final boolean shouldRegisterLauncher() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        printActivity = (DocumentPrintActivity) getActivity();
        // Activity-result launchers must be registered before the fragment is started, so this is
        // done in onCreate and not in initViews.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PrintFileResultCallback(this));
    }

    /**
     * restoreState reads back every key except "index", which initViews reads from the bundle.
     */
    @Override
    public final void saveState(Bundle outState) {
        if (pdfUri != null)
            outState.putParcelable("pdfPath", pdfUri);
        if (fileUri != null)
            outState.putParcelable("filePath", fileUri);
        if (!TextUtils.isEmpty(fileUrl))
            outState.putString("url", fileUrl);
        if (!TextUtils.isEmpty(previewUrl)) {
            outState.putString("previewUrl", previewUrl);
        }
        outState.putInt("copies", copies);
        outState.putInt("index", sizeAdapter.selectedIndex);
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        pdfUri = savedInstanceState.getParcelable("pdfPath");
        fileUri = savedInstanceState.getParcelable("filePath");
        fileUrl = savedInstanceState.getString("url");
        previewUrl = savedInstanceState.getString("previewUrl");
        copies = savedInstanceState.getInt("copies");
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DocumentPrintPresenter();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentPrintFileOtherBinding.inflate(inflater, container, false);
        return binding;
    }

    // 提交打印任务
    public final void submitPrint() {
        // Custom width must be 1 to 208 and height 1 to 590. A bad value shows a toast, focuses
        // the field, puts the caret at its end and stops the submit.
        if (binding.rbCusSize.isChecked()) {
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
            // Stored as "width-height", e.g. "100-150", using the raw field text.
            presenter.saveCustomSize(printerInfo.code, binding.etWSize.getText().toString() + "-" + binding.etHSize.getText().toString());
        }

        // 保存打印设置参数
        String value = sizeAdapter.selectedIndex + "/" + (binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1);
        presenter.savePrintParam(printerInfo.code, value);

        int id = binding.rgPrintType.getCheckedRadioButtonId();
        printType = (id == ViewIds.rb_cloud) ? 0 : (id == ViewIds.rb_bt ? 1 : 2);
        // 蓝牙
        if (printType == 1) {
            // If the presenter says Bluetooth can print, go on to the permission check; otherwise
            // ask to enable Bluetooth, whose answer comes back through onBluetoothResult.
            if (presenter.canPrint(getContext()))
                permTask();
            else
                requestEnableBluetooth();
        } else {
            doPrint();
        }
    }

    /**
     * 打印文件
     * */
    public final void doPrint() {
        // Uses the selected grid size and fileUrl from the last upload; with custom size checked,
        // the fields below override the grid size.
        PrintParameters parameters = DocumentPrintPresenter.createParameters(binding.tvFileName.getText().toString(), printerInfo.code, printerInfo.category, 1, fileUrl, copies, sizeAdapter.getSelectedPaperSize(), binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1);
        if (binding.rbCusSize.isChecked()) {
            parameters.paperWidth = TextUtil.getIntValue(binding.etWSize);
            parameters.paperHeight = TextUtil.getIntValue(binding.etHSize);
        }
        // Only type 0 goes to the network task; types 1 and 2 both go to printImage, which is
        // given printType to tell them apart.
        if (printType == 0)// 互联网打印
            presenter.submitPrintTask(parameters);
        else// 蓝牙或局域网打印
            presenter.printImage(getContext(), printerInfo, parameters, printType);
    }

    /**
     * 生成预览图
     */
    public final void startPreview() {
        // Rejects taps while an upload or conversion is still pending.
        if (converting) {
            onMessage("文件处理中,请稍后");
            return;
        }

        // With no preview URL yet, the file must be uploaded and converted first; the preview
        // request follows from onResult code 0.
        if (TextUtils.isEmpty(previewUrl)) {
            converting = true;
            presenter.uploadFileConvertPdfFallback(getContext(), fileUri, binding.tvFileName.getText().toString());
        } else {
            requestPreview();
        }
    }

    /**
     * 请求预览图
     * */
    public final void requestPreview() {
        PreviewRequest request = new PreviewRequest(printerInfo.code, printerInfo.category);
        request.pdfUrl = previewUrl;
        request.fileUrl = fileUrl;
        request.effect = binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1;
        // Runs the same custom-size checks as submitPrint but saves nothing, so an invalid size
        // stops the preview request.
        if (binding.rbCusSize.isChecked()) {
            customSize = TextUtil.getIntValue(binding.etWSize);
            if (customSize < 1 || customSize > 208) {
                showStringToast(StringIds.cus_paper_size_width_error);
                binding.etWSize.requestFocus();
                binding.etWSize.setSelection(binding.etWSize.length());
                return;
            }
            request.paperWidth = customSize;
            customSize = TextUtil.getIntValue(binding.etHSize);
            if (customSize < 1 || customSize > 590) {
                showStringToast(StringIds.cus_paper_size_height_error);
                binding.etHSize.requestFocus();
                binding.etHSize.setSelection(binding.etHSize.length());
                return;
            }
            request.paperHeight = customSize;
        } else {
            PaperSize paperSize = sizeAdapter.getSelectedPaperSize();
            request.paperWidth = paperSize.width;
            request.paperHeight = paperSize.height;
        }

        // The answer comes back to onResult with request code 1005.
        presenter.loadPreview(request);
    }
}
