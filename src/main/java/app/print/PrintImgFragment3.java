/*
 * Drives an image print screen: initViews fills the paper size grid, shows or hides quality and
 * color options from the printer info, and restores either saved state or the last parameters
 * stored for the printer code. Clicks change the copy count, open a preview or, after a paper spec
 * check, start printing. With no url held, printing asks the presenter for a PDF; a type-0 success
 * in onResult stores the url and calls uploadAndPrint, which saves the chosen options and submits
 * the job. Type-1 results go to the host activity's result display.
 */
package app.print;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.FragmentPrintImgPmBinding;
import com.zalvobex.cloud.print.ui.init.print.InitPrintActivity;

import java.util.ArrayList;

public class PrintImgFragment3 extends BaseBluetoothFragment<DocumentPrintPresenter> implements PrintStatusCallback, View.OnClickListener {
    public FragmentPrintImgPmBinding binding;
    /**
     * Raw list of Uris from the "data" argument; entry 0 names the file, and the list size is sent
     * with the job.
     */
    public ArrayList files;
    public PrinterInfo printerInfo;
    public PaperSize paperSpec;

    public PaperSizeAdapter sizeAdapter;
    public String url;
    /**
     * Starts at 1; the minus button never takes it below 1, and the plus button has no upper
     * limit.
     */
    public int copies = 1;


    /**
     * With no url yet, asks the presenter for a PDF at the selected paper's pixel size; otherwise
     * the earlier upload result is reused and the job is sent directly.
     */
    public final void printLocal() {
        if (TextUtils.isEmpty(url)) {
            paperSpec = sizeAdapter.getSelectedPaperSize();
            int[] newMNSize = ArgChecks.toPixelSize(paperSpec.width, paperSpec.height, 180);
            presenter.generatePdfAsync(getContext(), files, newMNSize[0], newMNSize[1], printerInfo.category, true);
        } else {
            uploadAndPrint();
        }
    }

    public final void uploadAndPrint() {
        paperSpec = sizeAdapter.getSelectedPaperSize();
        // Horizontal direction maps to 1 and any other choice to 0; the preview button uses the
        // same mapping.
        int glossy = binding.rgDirection.getCheckedRadioButtonId() == ViewIds.rb_direction_h ? 1 : 0;
        // Only rb_single gives 0, so any other checked id, including none, counts as double-sided.
        int doublePrint = binding.rgSingleOrDouble.getCheckedRadioButtonId() == ViewIds.rb_single ? 0 : 1;
        int printDegree = 0;//打印精度 0 低 1 标准 2 高精度
        // Economics gives 0, standard 1, and anything else, including no checked button, 2.
        if (binding.rgQuality.getCheckedRadioButtonId() == ViewIds.rb_economics) {
            printDegree = 0;
        } else if (binding.rgQuality.getCheckedRadioButtonId() == ViewIds.rb_standard) {
            printDegree = 1;
        } else
            printDegree = 2;

        // Black gives 1, full color 2, and red or no selection stays 0.
        int color = 0; //打印色彩
        if (binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_color_black) {
            color = 1;
        } else if (binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_colors) {
            color = 2;
        }
        // Saved before the request so initViews can restore these choices later; single-sided,
        // size index 2, standard, horizontal and black give "0/2/1/1/1/0". The field order must
        // match the split in initViews.
        String param = doublePrint + "/" + sizeAdapter.selectedIndex + "/" + printDegree + "/" + glossy + "/" + color + "/" + 0;
        presenter.savePrintParam(printerInfo.code, param);

        String name = binding.tvFileName.getText().toString();
        presenter.getView().showLoading("任务上传中...");
        presenter.printWithParameters(name, printerInfo.code, printerInfo.category, 1, url, copies, printDegree, paperSpec, 1, doublePrint, 0, 1, files.size(), glossy, color);
    }

    @Override
    public final void onResult(boolean b, int type, Object o) {
        if (b) {
            if (type == 0) {
                url = (String) o;
                uploadAndPrint();

            } else {
                PrinterResult result = (PrinterResult) o;
                ((InitPrintActivity) getActivity()).showPrintResult(result);
            }
        } else {
            if (type == 1) {
                PrinterResult result = new PrinterResult(0, o.toString());
                ((InitPrintActivity) getActivity()).showPrintResult(result);
            }

        }
    }

    @Override
    public final void notifyResult(String msg, boolean success) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.view_back) {
            ((InitPrintActivity) getActivity()).goBack();
        } else if (v.getId() == ViewIds.bt_preview) {
            paperSpec = sizeAdapter.getSelectedPaperSize();
            int glossy = binding.rgDirection.getCheckedRadioButtonId() == ViewIds.rb_direction_h ? 1 : 0;
            int color = 0; //打印色彩
            if (binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_color_black) {
                color = 1;
            } else if (binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_colors) {
                color = 2;
            }

            ((InitPrintActivity) getActivity()).replaceFragment(ImagePrintPreviewFragment.newInstance(files, ArgChecks.toPixelSize(paperSpec.width, paperSpec.height, 180), glossy, color, true, printerInfo.category));
        } else if (v.getId() == ViewIds.bt_jian) {
            if (copies > 1) {
                copies = copies - 1;
                binding.tvCopies.setText(copies + "");
            } else {
                onMessage("打印最小数量为1份");
            }
        } else if (v.getId() == ViewIds.bt_jia) {
            copies = copies + 1;
            binding.tvCopies.setText(copies + "");
        } else if (v.getId() == ViewIds.bt_print) {
            paperSpec = sizeAdapter.getSelectedPaperSize();
            // Specs "4" and "44" accept any size; other specs match by substring, so spec "12"
            // accepts specCode 2. Anything else opens a check dialog that reaches this fragment
            // through PaperCheckListener.
            if (printerInfo.spec.equals("4") || printerInfo.spec.equals("44") || printerInfo.spec.contains(paperSpec.specCode + "")) {
                printLocal();
            } else {
                ((InitPrintActivity) getActivity()).showPaperCheckDialog(printerInfo.spec, new PaperCheckListener(this));
            }
        }

    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // If no url was saved, getString returns null, which printLocal treats as empty and so
        // requests the PDF again.
        url = savedInstanceState.getString("url");
        copies = savedInstanceState.getInt("copies");
    }

    @Override
    public final void saveState(Bundle bundle) {
        if (!TextUtils.isEmpty(url)) {
            bundle.putString("url", url);
        }
        bundle.putInt("copies", copies);
        // Read back by initViews on recreation, where it takes precedence over the spec-based and
        // stored defaults.
        bundle.putInt("index", sizeAdapter.selectedIndex);

    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.z(this);
        immersionBar.j(ColorIds.gray_bj_color);
        immersionBar.k();
        immersionBar.v(ColorIds.gray_bj_color);
        immersionBar.w();
        immersionBar.g();
        files = getArguments().getParcelableArrayList("data");
        printerInfo = ((InitPrintActivity) getActivity()).getPrinterInfo();
        binding.rvSize.setLayoutManager(new GridLayoutManager(getContext(), 3));
        sizeAdapter = new PaperSizeAdapter(getContext());
        binding.rvSize.setAdapter(sizeAdapter);

        RadioButton rb_color_r = binding.rbColorRed;
        rb_color_r.setVisibility(printerInfo.canvaColor == 2 ? View.VISIBLE : View.GONE);
        RadioButton rb_color_rgb = binding.rbColors;
        if (printerInfo.canvaColor == 3) {
            rb_color_rgb.setVisibility(View.VISIBLE);
            rb_color_rgb.setChecked(true);
        } else {
            rb_color_rgb.setVisibility(View.GONE);
        }

        // The high quality option is offered only for print head types up to 2.
        binding.rbHigh.setVisibility(printerInfo.printHeadType > 2 ? View.GONE : View.VISIBLE);
        binding.iv1.setVisibility(View.GONE);
        binding.reChooseFile.setEnabled(false);
        // Printers whose code contains "DCP" get the default size list, lose the economics and
        // horizontal choices, and record selections through a listener that ignores a repeat of
        // the current index; all others use certificate sizes.
        if (((InitPrintActivity) getActivity()).printerInfo.code.contains("DCP")) {
            sizeAdapter.onSizeSelectedListener = index -> {
                if (sizeAdapter.selectedIndex == index) {
                    return;
                }
                sizeAdapter.selectedIndex = index;
            };
            binding.rbEconomics.setVisibility(View.GONE);
            binding.rbDirectionH.setVisibility(View.GONE);
            sizeAdapter.loadDefaultSizes();
        } else {
            sizeAdapter.loadCertificateSizes();
        }

        // Expects at least one Uri in files; the ellipsis marks that more follow.
        binding.tvFileName.setText(presenter.getFileName(getContext(), (Uri) files.get(0)));


        if (files.size() > 1) {
            binding.tvFileName.append("...");
        }
        binding.tvCopies.setText(copies + "");
        if (savedInstanceState == null) {
            // The first digit found, checked in order 0, 1, 2, 3, 5, 6, 7, 8, 9, picks the index;
            // "4" is skipped, so digits 5 to 9 map to indexes 4 to 8. For spec "35", "3" matches
            // first and gives index 3. With no match, nothing is selected here.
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

            String param = presenter.getPrintParam(printerInfo.code);
            if (!TextUtils.isEmpty(param)) {
                String[] ps = param.split("/");
                // Strings with fewer than six fields are ignored, leaving the defaults set above.
                if (ps.length >= 6) {
                    binding.rgSingleOrDouble.check(Logger.parseInt(ps[0]) == 0 ? ViewIds.rb_single : ViewIds.rb_double);
                    // The stored size index replaces the spec-based one only for specs "4" and
                    // "44".
                    if (printerInfo.spec.equals("4") || printerInfo.spec.equals("44")) {
                        int index = Logger.parseInt(ps[1]);
                        sizeAdapter.setSelectedIndex(index);
                    }
                    int quality = Logger.parseInt(ps[2]);
                    if (quality == 0) {
                        binding.rgQuality.check(ViewIds.rb_economics);
                    } else if (quality == 1) {
                        binding.rgQuality.check(ViewIds.rb_standard);
                    } else {
                        binding.rgQuality.check(ViewIds.rb_high);
                    }
                    binding.rgDirection.check(Logger.parseInt(ps[3]) == 1 ? ViewIds.rb_direction_h : ViewIds.rb_direction_v);
                    int color = Logger.parseInt(ps[4]);
                    // Stored 0 always checks red; stored 1 checks black only while the red button
                    // is visible, and stored 2 checks full color only while that button is
                    // visible, otherwise the current selection stays.
                    if (color == 0) {
                        binding.rgColor.check(ViewIds.rb_color_red);
                    } else if (color == 1) {
                        if (rb_color_r.getVisibility() == View.VISIBLE) {
                            binding.rgColor.check(ViewIds.rb_color_black);
                        }
                    } else {
                        if (rb_color_rgb.getVisibility() == View.VISIBLE) {
                            binding.rgColor.check(ViewIds.rb_colors);
                        }
                    }
                }
            }
        } else {
            sizeAdapter.setSelectedIndex(savedInstanceState.getInt("index"));
        }


        binding.viewBack.ibBack.setOnClickListener(this);
        binding.btPreview.setOnClickListener(this);
        binding.reChooseFile.setOnClickListener(this);
        binding.btJian.setOnClickListener(this);
        binding.btJia.setOnClickListener(this);
        binding.btPrint.setOnClickListener(this);


    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Kept in the field that initViews and the click handlers read, so inflation has to happen
        // before they run.
        binding = FragmentPrintImgPmBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DocumentPrintPresenter();
    }
}
