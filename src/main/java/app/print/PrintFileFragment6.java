/*
 * Screen for setting print options on a chosen file and submitting the job through
 * DocumentPrintPresenter. initViews reads the file URI from the arguments, reads a local PDF's
 * page count with Pdfium, starts the server upload, and seeds the controls from the printer's spec
 * string and the last saved parameter string. Presenter replies come back through onResult, keyed
 * by an action code: uploads fill fileUrl and previewUrl, preview replies open PreviewFragment,
 * and print replies go to the host activity. The converting flag is set before each upload and
 * cleared by the replies, and pageCount bounds the range that submitPrintJob accepts.
 */
package app.print;

import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.zalvobex.cloud.print.bean.FileInfo;
import com.zalvobex.cloud.print.bean.PreviewRequest;
import com.zalvobex.cloud.print.bean.PreviewResponse;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.FragmentPrintFilePmBinding;
import com.zalvobex.cloud.print.ui.init.print.InitPrintActivity;

import java.io.File;
import java.io.IOException;

public class PrintFileFragment6 extends BaseBluetoothFragment<DocumentPrintPresenter> implements PrintStatusCallback, View.OnClickListener {
    public FragmentPrintFilePmBinding binding;
    public PrinterInfo printerInfo;
    public Uri pdfUri;//可读取页数的本地PDF文件
    public Uri fileUri;//最原始的文件
    public String fileUrl;
    public String previewUrl;
    public int pageCount;
    public int copies = 1;
    public PaperSizeAdapter sizeAdapter;
    public PaperSize paperSize;
    /**
     * True while an upload or conversion is pending. The preview and print buttons refuse to start
     * another one until a reply clears it.
     */
    public boolean converting = false;

    @Override
    public final BasePresenter createPresenter() {
        return new DocumentPrintPresenter();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentPrintFilePmBinding.inflate(inflater, container, false);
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
        // The host must be InitPrintActivity, because its printer info drives every visibility
        // choice below.
        printerInfo = ((InitPrintActivity) getActivity()).getPrinterInfo();
        binding.rvSize.setLayoutManager(new GridLayoutManager(getContext(), 3));
        sizeAdapter = new PaperSizeAdapter(getContext());
        binding.rvSize.setAdapter(sizeAdapter);
        // The red option is shown only for canvaColor 2. Full colour is shown and pre-checked only
        // for canvaColor 3, so for any other value neither option appears.
        binding.rbColorRed.setVisibility(printerInfo.canvaColor == 2 ? View.VISIBLE : View.GONE);
        if (printerInfo.canvaColor == 3) {
            binding.rbColors.setVisibility(View.VISIBLE);
            binding.rbColors.setChecked(true);
        } else {
            binding.rbColors.setVisibility(View.GONE);
        }
        if (printerInfo.printHeadType > 2) {
            binding.rbHigh.setVisibility(View.GONE);
        } else {
            binding.rbHigh.setVisibility(View.VISIBLE);
        }
        // Printer codes containing "DCP" get the default size list, a size listener and fixed
        // page-range fields, and the economy, horizontal and rb_zy options are hidden. All other
        // codes get the certificate size list.
        if (((InitPrintActivity) getActivity()).printerInfo.code.contains("DCP")) {
            sizeAdapter.onSizeSelectedListener = this::onSizeSelected;
            binding.rbEconomics.setVisibility(View.GONE);
            binding.rbDirectionH.setVisibility(View.GONE);
            binding.rbZy.setVisibility(View.GONE);
            binding.etStart.setEnabled(false);
            binding.etEnd.setEnabled(false);
            sizeAdapter.loadDefaultSizes();
        } else {
            sizeAdapter.loadCertificateSizes();
        }
        Uri selecteduri = (Uri) getArguments().getParcelable("file_path");
        fileUri = selecteduri;

        binding.tvFileName.setText(presenter.getFileName(getContext(), selecteduri));
        // A PDF's page count is read on the device at once, so the range fields are filled without
        // waiting for the server.
        if (presenter.isPdfUri(getContext(), selecteduri)) {
            pdfUri = selecteduri;
            loadPageCount(pdfUri);
        }
        // The upload starts only when no server file name is known yet. The converting flag stays
        // set until onResult (action 0 or 2) or notifyResult clears it.
        if (TextUtils.isEmpty(fileUrl)) {
            converting = true;
            presenter.uploadFileConvertPdfFirst(getContext(), selecteduri,
                    binding.tvFileName.getText().toString());
        }
        TextUtil.appendAndSetText(new StringBuilder(), copies, "", binding.tvCopies);

        // A restored index takes priority over both the spec defaults and the saved parameter
        // string.
        if (savedInstanceState != null) {
            sizeAdapter.setSelectedIndex(savedInstanceState.getInt("index"));
        } else {
            // The first listed digit found in spec picks the size. Digits 0–3 map to the same
            // index and 5–9 map to digit minus one, so spec "57" selects index 4. Spec "4" matches
            // nothing and leaves the adapter's default.
            if (printerInfo.spec.contains("0")) {
                sizeAdapter.setSelectedIndex(0);
            } else if (printerInfo.spec.contains("1")) {
                sizeAdapter.setSelectedIndex(1);
            } else if (printerInfo.spec.contains("2")) {
                sizeAdapter.setSelectedIndex(2);
            } else if (printerInfo.spec.contains("3")) {
                sizeAdapter.setSelectedIndex(3);
            } else if (printerInfo.spec.contains("5")) {
                sizeAdapter.setSelectedIndex(4);
            } else if (printerInfo.spec.contains("6")) {
                sizeAdapter.setSelectedIndex(5);
            } else if (printerInfo.spec.contains("7")) {
                sizeAdapter.setSelectedIndex(6);
            } else if (printerInfo.spec.contains("8")) {
                sizeAdapter.setSelectedIndex(7);
            } else if (printerInfo.spec.contains("9")) {
                sizeAdapter.setSelectedIndex(8);
            }
            // The saved string is the six-field form written by submitPrintJob. For example,
            // "1/2/0/1/2/0" means double-sided, size index 2, economy, horizontal, full colour and
            // rb_zy.
            String aParam = presenter.getPrintParam(printerInfo.code);
            if (!TextUtils.isEmpty(aParam)) {
                String[] params = aParam.split("/");
                // A string with fewer than six fields is ignored, and the controls keep their
                // defaults.
                if (params.length >= 6) {
                    binding.rgSingleOrDouble.check(Logger.parseInt(params[0]) == 0 ?
                            ViewIds.rb_single : ViewIds.rb_double);
                    // The saved size index is applied only for spec "4" or "44", since the other
                    // specs already chose a size above.
                    if (printerInfo.spec.equals("4") ||
                            printerInfo.spec.equals("44")) {
                        int index1 = Logger.parseInt(params[1]);
                        sizeAdapter.setSelectedIndex(index1);
                    }
                    int printQuality = Logger.parseInt(params[2]);
                    if (printQuality == 0) {
                        binding.rgQuality.check(ViewIds.rb_economics);
                    } else if (printQuality == 1) {
                        binding.rgQuality.check(ViewIds.rb_standard);
                    } else {
                        binding.rgQuality.check(ViewIds.rb_high);
                    }
                    binding.rgDirection.check(Logger.parseInt(params[3]) == 1 ? ViewIds.rb_direction_h :
                            ViewIds.rb_direction_v);
                    int printcolor = Logger.parseInt(params[4]);
                    // Colour code 1 selects black only when the red option is visible, and code 2
                    // selects full colour only when that option is visible. Otherwise the group is
                    // left as it was.
                    if (printcolor == 0) {
                        binding.rgColor.check(ViewIds.rb_color_red);
                    } else if (printcolor == 1) {
                        //有些机型关闭了黑红
                        if (binding.rbColorRed.getVisibility() == View.VISIBLE) {
                            binding.rgColor.check(ViewIds.rb_color_black);
                        }
                    } else {
                        if (binding.rbColors.getVisibility() == View.VISIBLE) {
                            binding.rgColor.check(ViewIds.rb_colors);
                        }
                    }
                    binding.rgPage.check(Logger.parseInt(params[5]) == 0 ? ViewIds.rb_zy :
                            ViewIds.rb_zf);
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

    /**
     * saveState writes the URI and URL keys only when they are set, so missing keys restore as
     * null. copies is always written.
     */
    @Override
    public final void restoreState(Bundle savedInstanceState) {
        pdfUri = (Uri) savedInstanceState.getParcelable("pdfPath");
        fileUri = (Uri) savedInstanceState.getParcelable("filePath");
        fileUrl = savedInstanceState.getString("url");
        previewUrl = savedInstanceState.getString("previewUrl");
        copies = savedInstanceState.getInt("copies");
    }

    @Override
    public final void saveState(Bundle outState) {
        if (pdfUri != null) {
            outState.putParcelable("pdfPath", pdfUri);
        }
        if (fileUri != null) {
            outState.putParcelable("filePath", fileUri);
        }
        if (!TextUtils.isEmpty(fileUrl)) {
            outState.putString("url", fileUrl);
        }
        if (!TextUtils.isEmpty(previewUrl)) {
            outState.putString("previewUrl", previewUrl);
        }
        outState.putInt("copies", copies);
        // The selected size index is stored for initViews, which restores it before any spec-based
        // default.
        outState.putInt("index", sizeAdapter.selectedIndex);
    }

    /**
     * pageCount is not saved, so it is read again from the restored PDF URI.
     */
    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (pdfUri != null) {
            loadPageCount(pdfUri);
        }
    }

    /**
     * Opens the URI read-only through the content resolver and counts pages with Pdfium. It then
     * resets the range fields to 1..count. The descriptor is closed by try-with-resources. On
     * IOException, pageCount and the fields keep their old values.
     */
    public final void loadPageCount(Uri uri) {
        PdfiumCore pdfiumCore = new PdfiumCore(getContext());
        try (ParcelFileDescriptor fd = getContext().getContentResolver().openFileDescriptor(uri, "r")) {
            PdfDocument document = pdfiumCore.newDocument(fd, null);
            int count = pdfiumCore.getPageCount(document);
            pdfiumCore.closeDocument(document);
            pageCount = count;
            binding.etStart.setText("1");
            // Moves the cursor to the end of the start field.
            binding.etStart.setSelection(binding.etStart.length());
            binding.etEnd.setText(count + "");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 校验页码范围，保存本次打印参数作为下次默认值，并提交打印任务
     */
    public final boolean submitPrintJob() {
        int start, end, singleTwice, direction, quality, page, color;
        String startString = binding.etStart.getText().toString();
        if (TextUtils.isEmpty(startString)) {
            onMessage("请输入开始页");
            return false;
        }
        // The checks run in order: empty start, start above the total, empty end, end of 0, end
        // above the total, then start after end. While pageCount is still 0, start "1" fails the
        // second check.
        int startIndex = Integer.parseInt(startString);
        if (startIndex > pageCount) {
            onMessage("开始页超过文档总页数");
            return false;
        }

        String endString = binding.etEnd.getText().toString();
        if (TextUtils.isEmpty(endString)) {
            onMessage("请输入结束页");
            return false;
        }
        int endIndex = Integer.parseInt(endString);
        if (endIndex == 0) {
            onMessage("结束页数必须大于0");
            return false;
        }
        if (endIndex > pageCount) {
            onMessage("结束页超过文档总页数");
            return false;
        }
        if (startIndex > endIndex) {
            onMessage("开始页大于结束页数");
            return false;
        }
        start = startIndex;
        end = endIndex;

        // The encodings are shared with the saved string and with requestPreview. Single is 0,
        // otherwise 1. Horizontal is 1, otherwise 0. Quality is economy 0, standard 1, anything
        // else 2. rb_zy is 0, otherwise 1. Black is 1, full colour 2, anything else 0.
        singleTwice = binding.rgSingleOrDouble.getCheckedRadioButtonId() == ViewIds.rb_single ?
                0 : 1;
        direction = binding.rgDirection.getCheckedRadioButtonId() == ViewIds.rb_direction_h ?
                1 : 0;
        quality = binding.rgQuality.getCheckedRadioButtonId() == ViewIds.rb_economics ?
                0 : (binding.rgQuality.getCheckedRadioButtonId() == ViewIds.rb_standard
                ? 1 : 2);
        page = binding.rgPage.getCheckedRadioButtonId() == ViewIds.rb_zy ? 0 :
                1;
        color = binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_color_black
                ? 1 :
                (binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_colors ?
                        2 :
                        0);
        //单双面/纸张/质量/方向/颜色/页面
        String param = singleTwice + "/" + sizeAdapter.selectedIndex + "/" + quality +
                "/" + direction + "/" + color + "/" + page;
        // The parameters are saved before the upload, so the next initViews restores them even if
        // the job then fails.
        presenter.savePrintParam(printerInfo.code, param);
        paperSize = sizeAdapter.getSelectedPaperSize();

        presenter.getView().showLoading("任务上传中...");
        presenter.printWithParameters(binding.tvFileName.getText().toString(),
                printerInfo.code, printerInfo.category,
                1,
                fileUrl, copies, quality, paperSize,
                page, singleTwice, 0,
                start, end, direction, color);
        // true means the job was handed to the presenter. The actual outcome arrives later through
        // onResult with action 1.
        return true;
    }

    /**
     * The index argument is unused. The size is always read back from the adapter.
     */
    private void onSizeSelected(int index) {
        paperSize = sizeAdapter.getSelectedPaperSize();
    }

    /**
     * Sends both server URLs together with the paper size, orientation and colour. Orientation and
     * colour use the same encoding as submitPrintJob, and the reply arrives through onResult as
     * action 1005.
     */
    public final void requestPreview() {
        paperSize = sizeAdapter.getSelectedPaperSize();
        int direction = binding.rgDirection.getCheckedRadioButtonId() == ViewIds.rb_direction_h ?
                1 : 0;
        PreviewRequest request = new PreviewRequest(printerInfo.code, printerInfo.category);
        request.pdfUrl = previewUrl;
        request.fileUrl = fileUrl;
        request.paperWidth = paperSize.width;
        request.paperHeight = paperSize.height;
        request.direction = direction;
        int color = binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_color_black
                ? 1 :
                (binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_colors ?
                        2 : 0);
        request.printColor = color;
        presenter.loadPreview(request);
    }

    @Override
    public final void onResult(boolean result, int action, Object data) {
        if (result) {
            if (action == 1005) {
                PreviewResponse response = (PreviewResponse) data;
                int pc = response.pageCount;
                // The reply's page count is taken only when none is known yet, so a count read on
                // the device wins.
                if (pageCount == 0) {
                    pageCount = pc;
                    binding.etStart.setText("1");
                    binding.etStart.setSelection(binding.etStart.length());
                    binding.etEnd.setText(pc + "");
                }
                InitPrintActivity activity = (InitPrintActivity) getActivity();
                Fragment fragment = new PreviewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("data", response.previewUrl);
                fragment.setArguments(bundle);
                // The preview URL is passed to PreviewFragment under the key "data".
                activity.replaceFragment(fragment);
            } else if (action == 2) {
                converting = false;
                FileInfo info = (FileInfo) data;
                fileUrl = info.fileName;
                previewUrl = info.previewUrl;
                // This upload variant goes straight on to request a preview, which completes the
                // preview-button flow.
                requestPreview();
            } else if (action == 0) {
                converting = false;
                FileInfo info = (FileInfo) data;
                fileUrl = info.fileName;
                // This variant only records the URLs. The user has to tap print again to submit.
                previewUrl = info.previewUrl;
            } else if (action == 1) {
                PrinterResult printResult = (PrinterResult) data;
                ((InitPrintActivity) getActivity()).showPrintResult(printResult);
            }
        } else {
            if (action == 1) {
                // A failed print is wrapped in a PrinterResult with the error text, so the
                // activity shows both outcomes the same way.
                PrinterResult printResult = new PrinterResult(0, data.toString());
                ((InitPrintActivity) getActivity()).showPrintResult(printResult);
            } else if (action == 2) {
                // Failed uploads only clear the flag, so the next tap on preview or print retries
                // the upload.
                converting = false;
            } else if (action == 0) {
                converting = false;
            } else if (action == 1005) {
                onMessage(data.toString());
            }
        }
    }

    @Override
    public final void notifyResult(String path, boolean success) {
        converting = false;
        if (success) {
            // The converted file is a local path, so it becomes a file URI and its page count is
            // read directly.
            pdfUri = Uri.fromFile(new File(path));
            loadPageCount(pdfUri);
        } else {
            onMessage("文件转换失败: " + path);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.view_back) {
            ((InitPrintActivity) getActivity()).goBack();
        } else if (id == ViewIds.bt_preview) {
            if (converting) {
                onMessage("正在转换文件格式，请稍后...");
                return;
            }
            //必须文件上传成功了才能预览
            if (TextUtils.isEmpty(previewUrl)) {
                converting = true;
                presenter.uploadFileConvertPdfAlt(getContext(), fileUri,
                        binding.tvFileName.getText().toString());
            } else {
                requestPreview();
            }
        } else if (id == ViewIds.bt_jian) {
            // Copies never drop below 1. Tapping at 1 shows a message and leaves the count
            // unchanged.
            if (copies > 1) {
                copies -= 1;
            } else {
                onMessage("打印最小数量为1份");
                return;
            }
            TextUtil.appendAndSetText(new StringBuilder(), copies, "", binding.tvCopies);
        } else if (id == ViewIds.bt_jia) {
            copies += 1;
            TextUtil.appendAndSetText(new StringBuilder(), copies, "", binding.tvCopies);
        } else if (id == ViewIds.bt_print) {
            // Without a server file name, print only starts the upload and returns, so submission
            // needs another tap.
            if (TextUtils.isEmpty(fileUrl)) {
                if (converting) {
                    onMessage("正在转换文件格式，请稍后...");
                    return;
                }
                converting = true;
                presenter.uploadFileConvertPdfFirst(getContext(), fileUri,
                        binding.tvFileName.getText().toString());
                return;
            }
            paperSize = sizeAdapter.getSelectedPaperSize();
            //打印机不支持所选纸张时先弹窗确认
            if (!printerInfo.spec.equals("4") && !printerInfo.spec.equals("44")
                    && !printerInfo.spec.contains(String.valueOf(paperSize.specCode))) {
                ((InitPrintActivity) getActivity()).showPaperCheckDialog(printerInfo.spec, new ClickDelegate(this));
                return;
            }
            submitPrintJob();
        }
    }
}
