/*
 * Fragment screen for printing images. initViews fills the paper-size grid, shows or hides options
 * from the printer's capabilities and takes the chosen files from the hosting
 * DocumentPrintActivity. It then restores either the saved size index or the printer's last saved
 * print parameters. printFiles asks the presenter for a PDF while no upload url is known. A
 * successful onResult with code 0 stores the url and calls submitPrintJob, which saves the current
 * options under the printer code and sends the job. url, filePaths, copies and the size index
 * survive recreation through saveState and restoreState.
 */
package app.print;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.FragmentPrintImgPmBinding;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import java.util.ArrayList;

public class ImagePrintFragment extends BaseBluetoothFragment<DocumentPrintPresenter> implements
        PrintStatusCallback {
    public FragmentPrintImgPmBinding binding;
    public DocumentPrintActivity activity;
    /**
     * copies starts at 1, is shown in tvCopies and is sent with every job.
     */
    public int copies = 1;
    public PaperSize printParams;
    public PrinterInfo printerInfo;
    public PaperSizeAdapter sizeAdapter;
    // attributes for save file path
    public ArrayList filePaths;
    /**
     * Upload address delivered through onResult code 0; while it is null or empty, printFiles
     * generates a PDF instead of submitting.
     */
    public String url;

    @Override
    public final BasePresenter createPresenter() {
        return new DocumentPrintPresenter();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews relies on activity, so this fragment has to be hosted by a
        // DocumentPrintActivity; any other host fails this cast.
        activity = (DocumentPrintActivity) getActivity();

    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentPrintImgPmBinding.inflate(inflater, container, false);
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
        printerInfo = activity.getSpecPrinterInfo();
        binding.rvSize.setLayoutManager(new GridLayoutManager(getContext(), 3));
        sizeAdapter = new PaperSizeAdapter(getContext());
        binding.rvSize.setAdapter(sizeAdapter);

        // The red option is visible only for canvaColor 2. The multi-colour option is visible, and
        // pre-checked, only for canvaColor 3.
        binding.rbColorRed.setVisibility(printerInfo.canvaColor == 2 ? View.VISIBLE : View.GONE);

        if (printerInfo.canvaColor == 3) {
            binding.rbColors.setVisibility(View.VISIBLE);
            binding.rbColors.setChecked(true);
        } else
            binding.rbColors.setVisibility(View.GONE);

        // The high-quality option is hidden when printHeadType is greater than 2.
        if (printerInfo.printHeadType > 2)
            binding.rbHigh.setVisibility(View.GONE);
        else
            binding.rbHigh.setVisibility(View.VISIBLE);

        // Printer codes containing "DCP" get a size-selection callback, lose the economy and
        // horizontal options, and use the default size list. All other printers use the
        // certificate size list.
        if (activity.printerInfo.code.contains("DCP")) {
            sizeAdapter.onSizeSelectedListener = new FragmentActionCallback(this, 5);
            binding.rbEconomics.setVisibility(View.GONE);
            binding.rbDirectionH.setVisibility(View.GONE);
            sizeAdapter.loadDefaultSizes();
        } else {
            sizeAdapter.loadCertificateSizes();
        }
        // load file
        ArrayList fileList = activity.fileList;
        // A file list from the activity that differs from the current one replaces it and clears
        // url, so an upload made for earlier files is not reused for new ones.
        if (fileList != null && !fileList.equals(filePaths)) {
            filePaths = fileList;
            url = null;
        }
        if (filePaths == null) {

            binding.tvFileName.setText(StringIds.choose_file_hint);

        } else {
            // Shows the first file's name, with "..." appended when more than one file is
            // selected.
            binding.tvFileName.setText(presenter.getFileName(getContext(), (Uri) filePaths.get(0)));
            if (filePaths.size() > 1)
                binding.tvFileName.append("...");
        }
        TextUtil.appendAndSetText(new StringBuilder(), copies, "", binding.tvCopies);
        // 第一次创建这个界面
        // select size and load print params
        if (savedInstanceState == null) {
            // On first creation the size index follows the first digit found in spec, checked from
            // 0 upward. 4 is not checked, so digits 5 to 9 map to indexes 4 to 8; for example,
            // spec "57" selects index 4.
            if (printerInfo.spec.contains("0")) {
                sizeAdapter.setSelectedIndex(0);
            } else if (printerInfo.spec.contains("1"))
                sizeAdapter.setSelectedIndex(1);
            else if (printerInfo.spec.contains("2"))
                sizeAdapter.setSelectedIndex(2);
            else if (printerInfo.spec.contains("3"))
                sizeAdapter.setSelectedIndex(3);
            else if (printerInfo.spec.contains("5"))
                sizeAdapter.setSelectedIndex(4);
            else if (printerInfo.spec.contains("6"))
                sizeAdapter.setSelectedIndex(5);
            else if (printerInfo.spec.contains("7"))
                sizeAdapter.setSelectedIndex(6);
            else if (printerInfo.spec.contains("8"))
                sizeAdapter.setSelectedIndex(7);
            else if (printerInfo.spec.contains("9"))
                sizeAdapter.setSelectedIndex(8);
            // Saved parameters are the slash-separated string written by submitPrintJob, and a
            // string with fewer than six fields is ignored.
            String printParam = presenter.getPrintParam(printerInfo.code);
            if (!TextUtils.isEmpty(printParam)) {
                // 0:单双面,0:为单面，1:为双面
                // 1:纸张规格下标
                // 2:打印质量，0:经济，1:普通,2:高清
                // 3:页面方向，1:横向
                // 4:页面染色,0:红色,1:黑色,2:多色
                String[] params = printParam.split("/");
                if (params.length >= 6) {
                    binding.rgSingleOrDouble.check(Logger.parseInt(params[0]) == 0 ? ViewIds.rb_single : ViewIds.rb_double);
                    // The saved size index is applied only for spec "4" or "44", which none of the
                    // digit checks above match.
                    if (printerInfo.spec.equals("4") || printerInfo.spec.equals("44")) {
                        sizeAdapter.setSelectedIndex(Logger.parseInt(params[1]));
                    }
                    // Any saved quality other than 0 or 1 selects high.
                    int quality = Logger.parseInt(params[2]);
                    if (quality == 0)
                        binding.rgQuality.check(ViewIds.rb_economics);
                    else if (quality == 1)
                        binding.rgQuality.check(ViewIds.rb_standard);
                    else
                        binding.rgQuality.check(ViewIds.rb_high);

                    binding.rgDirection.check(Logger.parseInt(params[3]) == 1 ? ViewIds.rb_direction_h : ViewIds.rb_direction_v);
                    int color = Logger.parseInt(params[4]);
                    // A saved 1 checks black only while the red option is visible, and any value
                    // above 1 checks multi-colour only while that option is visible. Otherwise the
                    // colour group keeps its current choice.
                    if (color == 0)
                        binding.rgColor.check(ViewIds.rb_color_red);
                    else if (color == 1) {
                        if (binding.rbColorRed.getVisibility() == View.VISIBLE)
                            binding.rgColor.check(ViewIds.rb_color_black);
                    } else {
                        if (binding.rbColors.getVisibility() == View.VISIBLE)
                            binding.rgColor.check(ViewIds.rb_colors);
                    }
                }
            }
        } else {
            // On recreation only the size index is read here; url, filePaths and copies come from
            // restoreState.
            sizeAdapter.setSelectedIndex(savedInstanceState.getInt("index"));
        }
        binding.viewBack.ibBack.setOnClickListener(new PrintControlListener(this, 0));
        binding.btPreview.setOnClickListener(new PrintControlListener(this, 1));
        binding.reChooseFile.setOnClickListener(new PrintControlListener(this, 2));
        binding.btJian.setOnClickListener(new PrintControlListener(this, 3));
        binding.btJia.setOnClickListener(new PrintControlListener(this, 4));
        binding.btPrint.setOnClickListener(new PrintControlListener(this, 5));
    }

    @Override
    public final void saveState(Bundle outstate) {
        // url is stored only when non-empty and paths only when present, so restoreState reads
        // null for either one when it is absent.
        if (!TextUtils.isEmpty(url))
            outstate.putString("url", url);
        if (filePaths != null)
            outstate.putParcelableArrayList("paths", filePaths);
        outstate.putInt("copies", copies);
        outstate.putInt("index", sizeAdapter.selectedIndex);
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        url = savedInstanceState.getString("url");
        filePaths = savedInstanceState.getParcelableArrayList("paths");
        copies = savedInstanceState.getInt("copies");
    }

    @Override
    public final void onResult(boolean success, int code, Object data) {
        // Success with code 0 carries the upload url and goes straight on to submitting. Success
        // with any other code carries a PrinterResult to display. A failure is shown only for code
        // 1, built from the data's text; other failures are ignored here.
        if (success) {
            if (code == 0) {
                url = (String) data;
                submitPrintJob();
            } else {
                PrinterResult result = (PrinterResult) data;
                activity.showResultPage(result);
            }
        } else if (code == 1) {
            PrinterResult result = new PrinterResult(0, data.toString());
            activity.showResultPage(result);
        }
    }

    @Override
    public final void notifyResult(String address, boolean save) {

    }

    /**
     * 没有上传地址时先生成 PDF，否则直接提交打印任务
     */
    public final void printFiles() {
        // Without a url, the selected paper size is converted to pixels at 180 dpi, and the
        // presenter generates a PDF of the files at that size.
        if (TextUtils.isEmpty(url)) {
            printParams = sizeAdapter.getSelectedPaperSize();
            int dpi = 180;
            int[] fitSize = ArgChecks.toPixelSize(printParams.width, printParams.height, dpi);
            presenter.generatePdfAsync(getContext(), filePaths, fitSize[0], fitSize[1], printerInfo.category, true);
        } else
            submitPrintJob();
    }

    public final void submitPrintJob() {
        printParams = sizeAdapter.getSelectedPaperSize();
        int page = 1;
        // Options are read back from the checked radio buttons. Horizontal gives orientation 1,
        // single-sided gives side 0, quality is economics 0, standard 1, otherwise 2, and colour
        // is black 1, multi-colour 2, otherwise 0.
        int orientation = binding.rgDirection.getCheckedRadioButtonId() == ViewIds.rb_direction_h ? 1 : 0;
        int side = binding.rgSingleOrDouble.getCheckedRadioButtonId() == ViewIds.rb_single ? 0 : 1;
        int quality = binding.rgQuality.getCheckedRadioButtonId() == ViewIds.rb_economics ? 0 :
                binding.rgQuality.getCheckedRadioButtonId() == ViewIds.rb_standard ? 1 : 2;
        int mode = binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_color_black ? 1 : binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_colors ? 2 : 0;
        // Same layout that initViews parses. For example, single-sided, size index 2, standard,
        // vertical and black give "0/2/1/0/1/0".
        String param = side + "/" + sizeAdapter.selectedIndex + "/" + quality + "/" + orientation + "/" + mode + "/0";
        presenter.savePrintParam(printerInfo.code, param);
        presenter.getView().showLoading("\u4efb\u52a1\u4e0a\u4f20\u4e2d...");
        // filePaths.size() is passed with the job, so filePaths must be non-null by the time a job
        // is submitted.
        presenter.printWithParameters(binding.tvFileName.getText().toString(), printerInfo.code, printerInfo.category, 1,
                url, copies, quality, printParams, page, side, 0, 1, filePaths.size(), orientation, mode);
    }
}
