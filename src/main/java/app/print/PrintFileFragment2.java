/*
 * Drives a document print screen: the user picks a file, it is uploaded for conversion, a preview
 * can be requested, and a print job is submitted with options read from the radio groups. State is
 * shared through fields. fileUri is the chosen file, fileUrl and previewUrl come back from the
 * upload, and pdfUri and pageCount come from a local PDF or a converted file. The converting flag
 * blocks preview, re-choosing and printing while an upload is pending. The presenter answers
 * through onResult, keyed by mode, and through notifyResult. Saved print options are a
 * slash-joined string per printer code, which initViews reads back and submitPrintJob writes.
 */
package app.print;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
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
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.zalvobex.cloud.print.bean.FileInfo;
import com.zalvobex.cloud.print.bean.PreviewRequest;
import com.zalvobex.cloud.print.bean.PreviewResponse;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.FragmentPrintFilePmBinding;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import java.io.File;
import java.io.IOException;

public class PrintFileFragment2 extends BaseBluetoothFragment<DocumentPrintPresenter> implements PrintStatusCallback {
    /**
     * Number of copies; the minus and plus buttons keep it between 1 and 10, and it survives
     * saveState/restoreState.
     */
    public int copies = 1;
    /**
     * Set when showFile starts an upload and cleared by onResult modes 0 and 2 or by notifyResult;
     * while true, preview, re-choosing and printing only show a message.
     */
    public boolean converting = false;
    public FragmentPrintFilePmBinding binding;
    public DocumentPrintActivity activity;

    // 当前打印机
    public PrinterInfo printer;
    public PaperSizeAdapter sizeAdapter;

    /**
     * Selected paper size, re-read from the adapter before each preview and print; a zero width or
     * height is treated as no size chosen.
     */
    public PaperSize paperSize;

    public Uri pdfUri;  // pdf本地路径
    public Uri fileUri; // 文件本地路径
    public String previewUrl; // 预览地址
    public String fileUrl; // 服务端的文件路径

    /**
     * Page count of the current document; 0 means unknown, which lets the first preview response
     * fill it in and makes any start page of 1 or more fail the range check.
     */
    public int pageCount;

    public ActivityResultLauncher resultLauncher;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentPrintFilePmBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DocumentPrintPresenter();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a DocumentPrintActivity; any other host throws ClassCastException here.
        activity = (DocumentPrintActivity) getActivity();
        // Registration has to happen before the fragment is started, so it is done here rather
        // than on click.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            int resultCode = result.getResultCode();
            // A cancelled pick or a result without data leaves the current file untouched.
            if (resultCode != Activity.RESULT_OK) return;
            Intent intent = result.getData();
            if (intent == null) return;
            activity.fileUri = intent.getData();
            // As in initViews: a different file drops what was uploaded for the old one.
            if (!activity.fileUri.equals(fileUri)) {
                fileUri = activity.fileUri;
                pageCount = 0;
                pdfUri = null;
                fileUrl = null;
                previewUrl = null;
            }
            // showFile runs even when the same file is picked again, but it uploads only if
            // fileUrl is empty, so an already uploaded file is not sent twice.
            showFile(activity.fileUri);
        });

    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.z(this);
        immersionBar.j(ColorIds.gray_bj_color);
        immersionBar.k();
        immersionBar.v(ColorIds.gray_bj_color);
        immersionBar.w();
        immersionBar.g();
        // The printer chosen in the activity; its canvaColor, printHeadType, spec and code decide
        // which options are shown and the starting paper size.
        printer = activity.getSpecPrinterInfo();

        binding.rvSize.setLayoutManager(new GridLayoutManager(getContext(), 3));
        sizeAdapter = new PaperSizeAdapter(getContext());
        binding.rvSize.setAdapter(sizeAdapter);

        // canvaColor 2 shows the red option; 3 shows the multi-colour option and checks it; any
        // other value shows neither.
        binding.rbColorRed.setVisibility(printer.canvaColor == 2 ? View.VISIBLE : View.GONE);
        if (printer.canvaColor == 3) {
            binding.rbColors.setVisibility(View.VISIBLE);
            binding.rbColors.setChecked(true);
        } else {
            binding.rbColors.setVisibility(View.GONE);
        }
        if (printer.printHeadType > 2) {
            binding.rbHigh.setVisibility(View.GONE);
        } else {
            binding.rbHigh.setVisibility(View.VISIBLE);
        }
        // For printer codes containing DCP, a size change stores the size and, once a file is
        // chosen, requests a fresh preview. These printers also hide economy quality, horizontal
        // direction and the rb_zy page option, lock the page range fields and load the default
        // sizes. Other printers get the certificate sizes and no size listener.
        if (activity.printerInfo.code.contains("DCP")) {
            sizeAdapter.onSizeSelectedListener = size -> {
                paperSize = sizeAdapter.getSelectedPaperSize();
                if (fileUri != null) {
                    requestPreview();
                }
            };
            binding.rbEconomics.setVisibility(View.GONE);
            binding.rbDirectionH.setVisibility(View.GONE);
            binding.rbZy.setVisibility(View.GONE);
            binding.etStart.setEnabled(false);
            binding.etEnd.setEnabled(false);
            sizeAdapter.loadDefaultSizes();
        } else {
            sizeAdapter.loadCertificateSizes();
        }

        // A file already held by the activity takes over; when it differs, the old upload URLs,
        // local PDF and page count are dropped so that showFile uploads the new file.
        if (activity.fileUri != null) {
            Uri fileUri = activity.fileUri;
            if (!fileUri.equals(this.fileUri)) {
                this.fileUri = fileUri;
                this.pageCount = 0;
                this.pdfUri = null;
                fileUrl = null;
                previewUrl = null;
            }
        }

        if (fileUri == null) {
            binding.tvFileName.setText(StringIds.choose_file_hint);
        } else {
            showFile(fileUri);
        }

        binding.tvCopies.setText(copies + "");

        // 配置较上一次打印的参数
        if (savedInstanceState == null) {
            // The first digit found in spec, tested in the order 0, 1, 2, 3, 5, 6, 7, 8, 9, picks
            // the size index, and from 5 onward the index is one lower. For example, spec "57"
            // selects index 4. A spec containing none of these digits, such as "4", keeps the
            // adapter's default.
            if (printer.spec.contains("0")) {
                sizeAdapter.setSelectedIndex(0);
            } else if (printer.spec.contains("1")) {
                sizeAdapter.setSelectedIndex(1);
            } else if (printer.spec.contains("2")) {
                sizeAdapter.setSelectedIndex(2);
            } else if (printer.spec.contains("3")) {
                sizeAdapter.setSelectedIndex(3);
            } else if (printer.spec.contains("5")) {
                sizeAdapter.setSelectedIndex(4);
            } else if (printer.spec.contains("6")) {
                sizeAdapter.setSelectedIndex(5);
            } else if (printer.spec.contains("7")) {
                sizeAdapter.setSelectedIndex(6);
            } else if (printer.spec.contains("8")) {
                sizeAdapter.setSelectedIndex(7);
            } else if (printer.spec.contains("9")) {
                sizeAdapter.setSelectedIndex(8);
            }
            // Saved options have the form duplex/sizeIndex/quality/direction/color/page, as
            // written by submitPrintJob; an empty string or fewer than six fields leaves every
            // control as set above.
            String param = presenter.getPrintParam(printer.code);
            if (!TextUtils.isEmpty(param)) {
                String[] params = param.split("/");
                if (params.length >= 6) { // 0 1 2 3 4 5
                    binding.rgSingleOrDouble.check(Logger.parseInt(params[0]) == 0 ? ViewIds.rb_single : ViewIds.rb_double);
                    // The saved size index overrides the spec-based choice only for spec "4" or
                    // "44".
                    if (printer.spec.equals("4") || printer.spec.equals("44")) {
                        int a = Logger.parseInt(params[1]);
                        sizeAdapter.setSelectedIndex(a);
                    }
                    int quality = Logger.parseInt(params[2]);
                    if (quality == 0) {
                        binding.rgQuality.check(ViewIds.rb_economics);
                    } else if (quality == 1) {
                        binding.rgQuality.check(ViewIds.rb_standard);
                    } else {
                        binding.rgQuality.check(ViewIds.rb_high);
                    }
                    binding.rgDirection.check(Logger.parseInt(params[3]) == 1 ? ViewIds.rb_direction_h : ViewIds.rb_direction_v);
                    int color = Logger.parseInt(params[4]);
                    // Saved colour 1 checks black only when the red option is shown, and 2 checks
                    // multi-colour only when that option is shown; otherwise the colour group
                    // stays as set earlier.
                    if (color == 0) {
                        binding.rgColor.check(ViewIds.rb_color_red);
                    } else if (color == 1) {
                        if (binding.rbColorRed.getVisibility() == View.VISIBLE) {
                            binding.rgColor.check(ViewIds.rb_color_black);
                        }
                    } else {
                        if (binding.rbColors.getVisibility() == View.VISIBLE) {
                            binding.rgColor.check(ViewIds.rb_colors);
                        }
                    }
                    binding.rgPage.check(Logger.parseInt(params[5]) == 0 ? ViewIds.rb_zy : ViewIds.rb_zf);
                }
            }
        } else {
            // On recreation only the size index saved by saveState is reapplied; the stored
            // options string is not reread, so the radio groups keep their restored view state.
            int selectedIndex = savedInstanceState.getInt("index");
            sizeAdapter.setSelectedIndex(selectedIndex);
        }
        // The size listener fires only on a change (and only DCP printers have one), so the
        // starting choice is taken here.
        paperSize = sizeAdapter.getSelectedPaperSize();

        binding.viewBack.ibBack.setOnClickListener(v -> {
            activity.finish();
        });

        // Preview needs a chosen file, no pending upload, and a paper size with nonzero width and
        // height.
        binding.btPreview.setOnClickListener(v -> {
            if (fileUri == null) {
                onMessage("请选择文件");
                return;
            }
            if (converting) {
                onMessage("文件转化中");
                return;
            }
            if (paperSize == null || paperSize.height == 0 || paperSize.width == 0) {
                onMessage("请选择打印纸张大小");
                return;
            }
            requestPreview();
        });

        binding.reChooseFile.setOnClickListener(v -> {
            if (converting) {
                onMessage("文件转化中");
                return;
            }
            // Any openable file type is offered; the pick is handled by the launcher registered in
            // onCreate.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            resultLauncher.launch(Intent.createChooser(intent, "选择文件"));
        });

        binding.btJian.setOnClickListener(v -> {
            if (copies > 1) {
                copies--;
            }
            binding.tvCopies.setText(copies + "");
        });

        binding.btJia.setOnClickListener(v -> {
            if (copies < 10) {
                copies++;
            }
            binding.tvCopies.setText(copies + "");
        });

        // Checks run in the order size, file, upload state, so only the first failing check's
        // message is shown.
        binding.btPrint.setOnClickListener(v -> {
            if (paperSize == null || paperSize.height == 0 || paperSize.width == 0) {
                onMessage("请选择打印纸张大小");
                return;
            }
            if (fileUri == null) {
                onMessage("请选择文件");
                return;
            }
            // 第一次操作之后往文件框里面填充的文件还未处理完毕
            if (converting) {
                onMessage("文件转化中...");
                return;
            }
            submitPrintJob();
        });
    }

    /**
     * Shows the file name and counts pages at once when the URI is a PDF, then starts an upload
     * only if no server file URL is held yet. The upload leaves converting true until a presenter
     * callback clears it.
     */
    public final void showFile(Uri uri) {
        binding.tvFileName.setText(presenter.getFileName(getContext(), uri));
        if (presenter.isPdfUri(getContext(), uri)) {
            pdfUri = uri;
            countPdfPages(pdfUri);
        }
        if (TextUtils.isEmpty(fileUrl)) {
            converting = true;
            presenter.uploadFileConvertPdfFirst(getContext(), uri, binding.tvFileName.getText().toString());
        }
    }

    /**
     * Opens the URI read-only with Pdfium, stores the page count and fills the range fields with 1
     * and the count; for example, a 12-page file gives 1 to 12. An IOException leaves pageCount
     * and the fields unchanged. The descriptor is closed by try-with-resources.
     */
    public final void countPdfPages(Uri pdfUri) {
        PdfiumCore instance = new PdfiumCore(getContext());
        try (ParcelFileDescriptor fd = getContext().getContentResolver().openFileDescriptor(pdfUri, "r")) {
            PdfDocument document = instance.newDocument(fd, null);
            pageCount = instance.getPageCount(document);
            instance.closeDocument(document);
            binding.etStart.setText("1");
            binding.etStart.setSelection(binding.etStart.length());
            binding.etEnd.setText(pageCount + "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 提交打印任务
     */
    public final boolean submitPrintJob() {
        // Validate parameters
        String string;
        int startPage;

        // The start page must be present and not above pageCount. The end page must be present,
        // nonzero, not above pageCount and not below the start. For example, with 5 pages, start 2
        // and end 6 fails on the end check.
        string = binding.etStart.getText().toString();

        if (TextUtils.isEmpty(string)) {
            onMessage("请输入开始页");
            return false;
        } else {
            startPage = Integer.parseInt(string);
            if (startPage > pageCount) {
                onMessage("开始页超过文档总页数");
                return false;
            }
        }

        string = binding.etEnd.getText().toString();
        int endPage;

        if (TextUtils.isEmpty(string)) {
            onMessage("请输入结束页");
            return false;
        } else {
            endPage = Integer.parseInt(string);
            if (endPage == 0) {
                onMessage("结束页数必须大于0");
                return false;
            }
            if (endPage > pageCount) {
                onMessage("结束页超过文档总页数");
                return false;
            }

            if (startPage > endPage) {
                onMessage("开始页大于结束页数");
                return false;
            }
        }

        // Gather print parameters
        int oneOrDouble = binding.rgSingleOrDouble.getCheckedRadioButtonId() == ViewIds.rb_single ? 0 : 1;
        // Radio choices become codes. Duplex is 0 for single and 1 for double. Direction is 1 for
        // horizontal and 0 otherwise. Quality is 0, 1 or 2. Page is 0 for rb_zy and 1 otherwise.
        // Colour is 1 for black, 2 for multi-colour and 0 for red or no choice.
        int direction = binding.rgDirection.getCheckedRadioButtonId() == ViewIds.rb_direction_h ? 1 : 0;
        //打印质量
        int quality;
        if (binding.rgQuality.getCheckedRadioButtonId() == ViewIds.rb_economics) {
            quality = 0; // Economics
        } else if (binding.rgQuality.getCheckedRadioButtonId() == ViewIds.rb_standard) {
            quality = 1; // Standard
        } else {
            quality = 2; // High
        }

        int page = binding.rgPage.getCheckedRadioButtonId() == ViewIds.rb_zy ? 0 : 1;
        int color = 0;
        if (binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_color_black) {
            color = 1;
        } else if (binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_colors) {
            color = 2;
        } else {
            color = 0;
        }

        // Saved before printing so that the next visit to this printer starts with these choices.
        // For example, double-sided, size index 2, standard quality, vertical, black and rb_zf
        // give "1/2/1/0/1/1".
        String param = oneOrDouble + "/" + sizeAdapter.selectedIndex + "/" + quality + "/" + direction + "/" + color + "/" + page;
        presenter.savePrintParam(printer.code, param);

        // Re-read from the adapter so the job uses the current selection even on printers without
        // a size listener.
        paperSize = sizeAdapter.getSelectedPaperSize();
        presenter.getView().showLoading("任务上传中...");
        presenter.printWithParameters(binding.tvFileName.getText().toString(), printer.code, printer.category, 1, fileUrl, copies, quality, paperSize, page, oneOrDouble, 0, startPage, endPage, direction, color);

        return true;
    }

    /**
     * Builds a preview request from the printer, both upload URLs, the selected size, the
     * direction and a colour code derived the same way as in submitPrintJob; the reply is handled
     * in onResult mode 1005.
     */
    public final void requestPreview() {
        paperSize = sizeAdapter.getSelectedPaperSize();

        int direction = binding.rgDirection.getCheckedRadioButtonId() == ViewIds.rb_direction_h ? 1 : 0;
        PreviewRequest previewRequest = new PreviewRequest(printer.code, printer.category);
        previewRequest.pdfUrl = previewUrl;
        previewRequest.fileUrl = fileUrl;
        previewRequest.paperWidth = paperSize.width;
        previewRequest.paperHeight = paperSize.height;
        previewRequest.direction = direction;
        int color = 0;
        if (binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_color_black) {
            color = 1;
        } else if (binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_colors) {
            color = 2;
        } else {
            color = 0;
        }
        previewRequest.printColor = color;
        presenter.loadPreview(previewRequest);
    }

    /**
     * Presenter callback keyed by mode: 0 is an upload result, 2 an upload result followed by a
     * preview request, 1 a print result, and 1005 a preview result. On failure, uploads only clear
     * converting, printing shows a result page with status 0 and the message, and preview shows
     * the message.
     */
    @Override
    public final void onResult(boolean r, int mode, Object obj) {
        if (r) {
            if (mode == 0) {
                converting = false;
                FileInfo fileInfo = (FileInfo) obj;
                fileUrl = fileInfo.fileName;
                previewUrl = fileInfo.previewUrl;
            } else if (mode == 1) {
                PrinterResult result = (PrinterResult) obj;
                activity.showResultPage(result);
            } else if (mode == 2) {
                converting = false;
                FileInfo fileInfo = (FileInfo) obj;
                fileUrl = fileInfo.fileName;
                previewUrl = fileInfo.previewUrl;
                requestPreview();
            } else if (mode == 1005) {
                PreviewResponse response = (PreviewResponse) obj;
                int pageCount = response.pageCount;
                // The preview's page count is taken only when no count is known yet, so a count
                // from a local PDF is kept.
                if (this.pageCount == 0) {
                    this.pageCount = pageCount;
                    binding.etStart.setText("1");
                    binding.etStart.setSelection(binding.etStart.length());
                    binding.etEnd.setText(pageCount + "");
                }
                // The preview URL is passed to a PreviewFragment under the key data, and that
                // fragment replaces this screen in the activity.
                Fragment fragment = new PreviewFragment();
                Bundle bundle = new Bundle();
                bundle.putString("data", response.previewUrl);
                fragment.setArguments(bundle);
                activity.replaceFragment(fragment, null);
            }
        } else {
            if (mode == 0) {
                converting = false;
            } else if (mode == 1) {
                PrinterResult result = new PrinterResult(0, obj.toString());
                activity.showResultPage(result);
            } else if (mode == 2) {
                converting = false;
            } else if (mode == 1005) {
                onMessage(obj.toString());
            }
        }
    }

    /**
     * Conversion callback: success points pdfUri at the converted local file and counts its pages,
     * while failure shows the path in an error message; in both cases the upload block is lifted.
     */
    @Override
    public final void notifyResult(String path, boolean r) {
        converting = false;
        if (r) {
            pdfUri = Uri.fromFile(new File(path));
            countPdfPages(pdfUri);
        } else {
            onMessage("文件转换失败: " + path);
        }
    }

    /**
     * Reads back what saveState wrote; a key that was skipped there gives a null URI or URL here.
     */
    @Override
    public final void restoreState(Bundle bundle) {
        fileUrl = bundle.getString("url");

        previewUrl = bundle.getString("previewUrl");
        pdfUri = bundle.getParcelable("pdfPath");
        fileUri = bundle.getParcelable("filePath");
        copies = bundle.getInt("copies");
    }

    @Override
    public final void saveState(Bundle bundle) {
        // Empty URIs and URLs are not written, so restoreState reads null for them; copies and the
        // size index are always written.
        if (pdfUri != null) {
            bundle.putParcelable("pdfPath", pdfUri);
        }
        if (fileUri != null) {
            bundle.putParcelable("filePath", fileUri);
        }
        if (!TextUtils.isEmpty(fileUrl)) {
            bundle.putString("url", fileUrl);
        }
        if (!TextUtils.isEmpty(previewUrl)) {
            bundle.putString("previewUrl", previewUrl);
        }
        bundle.putInt("copies", copies);
        bundle.putInt("index", sizeAdapter.selectedIndex);
    }

    /**
     * pageCount is not saved, so it is recounted from the restored PDF, which also resets the
     * range fields to the whole document.
     */
    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (pdfUri != null) {
            countPdfPages(pdfUri);
        }
    }
}
