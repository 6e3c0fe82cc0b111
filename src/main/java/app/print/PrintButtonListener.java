/*
 * Handles the buttons of an image print form, and the action index picks the job. Stepper actions
 * adjust the custom width and height fields and the copy count. The preview action checks the
 * custom size, converts the paper size to pixels at the printer's dpi and opens a preview
 * fragment. The print action validates the same way and saves the size and effect for the printer.
 * It then routes by print type to PDF generation or submission, the Bluetooth path, or a
 * parameter-based print. The fragment's paperSizeIndex field holds each number read along the way.
 */
package app.print;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zalvobex.cloud.print.bean.PrintParameters;
import com.zalvobex.cloud.print.bean.PrinterInfo;

import java.util.ArrayList;

public final class PrintButtonListener implements View.OnClickListener {
    public final PrintImgOtherFragment owner;
    /**
     * 0 back, 1/2 height down/up, 3 preview, 4 settings, 5/6 copies down/up, 7 print, 8 passes -1
     * to the size adapter, 9 width down, any other value width up.
     */
    public final int action;

    public PrintButtonListener(PrintImgOtherFragment fragment, int action) {
        this.action = action;
        this.owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PrintImgOtherFragment fragment = this.owner;
                fragment.printActivity.navigateBack();
                return;
            case 1:
                PrintImgOtherFragment fragment2 = this.owner;
                // Height step down with a floor of 1: "5" becomes 4, "1" becomes 0 and is raised
                // to 1. The value is written back and the cursor moved to the end.
                int num = Logger.parseInt(fragment2.binding.etHSize.getText().toString());
                fragment2.paperSizeIndex = num - 1;
                if (fragment2.paperSizeIndex < 1) {
                    fragment2.paperSizeIndex = 1;
                }
                fragment2.binding.etHSize.setText(String.valueOf(fragment2.paperSizeIndex));
                fragment2.binding.etHSize.setSelection(fragment2.binding.etHSize.length());
                return;
            case 2:
                PrintImgOtherFragment fragment3 = this.owner;
                int num2 = Logger.parseInt(fragment3.binding.etHSize.getText().toString());
                // No upper bound here; heights over 590 are only rejected when previewing or
                // printing.
                fragment3.paperSizeIndex = num2 + 1;
                fragment3.binding.etHSize.setText(String.valueOf(fragment3.paperSizeIndex));
                fragment3.binding.etHSize.setSelection(fragment3.binding.etHSize.length());
                return;
            case 3:
                PrintImgOtherFragment fragment4 = this.owner;
                // Without chosen files nothing else is checked.
                if (fragment4.fileUris == null) {
                    fragment4.showStringToast(StringIds.choose_file_hint);
                    return;
                }
                PaperSize paperSize4 = fragment4.sizeAdapter.getSelectedPaperSize();
                // A custom size must have width 1–208 and height 1–590. The first failure shows
                // its toast, focuses that field with the cursor at the end and stops. Valid values
                // are written into the selected PaperSize.
                if (fragment4.binding.rbCusSize.isChecked()) {
                    fragment4.paperSizeIndex = TextUtil.getIntValue(fragment4.binding.etWSize);
                    if (fragment4.paperSizeIndex < 1 || fragment4.paperSizeIndex > 208) {
                        fragment4.showStringToast(StringIds.cus_paper_size_width_error);
                        fragment4.binding.etWSize.requestFocus();
                        fragment4.binding.etWSize.setSelection(fragment4.binding.etWSize.length());
                        return;
                    }
                    paperSize4.width = fragment4.paperSizeIndex;
                    fragment4.paperSizeIndex = TextUtil.getIntValue(fragment4.binding.etHSize);
                    if (fragment4.paperSizeIndex < 1 || fragment4.paperSizeIndex > 590) {
                        fragment4.showStringToast(StringIds.cus_paper_size_height_error);
                        fragment4.binding.etHSize.requestFocus();
                        fragment4.binding.etHSize.setSelection(fragment4.binding.etHSize.length());
                        return;
                    } else {
                        paperSize4.height = fragment4.paperSizeIndex;
                    }
                }
                // The size is converted with the printer's dpi, and the effect radio becomes a
                // flag that is true for rb_zs.
                int[] size = ArgChecks.toPixelSize(paperSize4.width, paperSize4.height, fragment4.printerInfo.dpi);
                boolean zsEffect = fragment4.binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs;
                fragment4.printActivity.replaceFragment(ImagePrintPreviewFragment.newInstance(fragment4.fileUris, size, 0, 1, zsEffect, fragment4.printerInfo.category), null);
                return;
            case 4:
                PrintImgOtherFragment fragment5 = this.owner;
                fragment5.printActivity.showSettingsPage();
                return;
            case 5:
                PrintImgOtherFragment fragment6 = this.owner;
                // Copies never go below 1; at 1 a message is shown instead.
                if (fragment6.copies <= 1) {
                    fragment6.onMessage("打印最小数量为1份");
                } else {
                    fragment6.copies--;
                    TextUtil.appendAndSetText(new StringBuilder(), fragment6.copies, "", fragment6.binding.tvCopies);
                }
                return;
            case 6:
                PrintImgOtherFragment fragment7 = this.owner;
                // No upper limit on copies.
                fragment7.copies++;
                TextUtil.appendAndSetText(new StringBuilder(), fragment7.copies, "", fragment7.binding.tvCopies);
                return;
            case 7:
                PrintImgOtherFragment fragment8 = this.owner;
                if (fragment8.fileUris == null) {
                    fragment8.showStringToast(StringIds.choose_file_hint);
                    return;
                }
                // Same custom-size limits as the preview; here a valid pair is also saved for the
                // printer code as "width-height" text, e.g. "100-150".
                if (fragment8.binding.rbCusSize.isChecked()) {
                    fragment8.paperSizeIndex = TextUtil.getIntValue(fragment8.binding.etWSize);
                    if (fragment8.paperSizeIndex < 1 || fragment8.paperSizeIndex > 208) {
                        fragment8.showStringToast(StringIds.cus_paper_size_width_error);
                        fragment8.binding.etWSize.requestFocus();
                        fragment8.binding.etWSize.setSelection(fragment8.binding.etWSize.length());
                        return;
                    }
                    fragment8.paperSizeIndex = TextUtil.getIntValue(fragment8.binding.etHSize);
                    if (fragment8.paperSizeIndex < 1 || fragment8.paperSizeIndex > 590) {
                        fragment8.showStringToast(StringIds.cus_paper_size_height_error);
                        fragment8.binding.etHSize.requestFocus();
                        fragment8.binding.etHSize.setSelection(fragment8.binding.etHSize.length());
                        return;
                    } else {
                        ((DocumentPrintPresenter) fragment8.presenter).saveCustomSize(fragment8.printerInfo.code, fragment8.binding.etWSize.getText().toString() + "-" + fragment8.binding.etHSize.getText().toString());
                    }
                }
                DocumentPrintPresenter presenter2 = (DocumentPrintPresenter) fragment8.presenter;
                // The saved print parameter is "selectedIndex/effect", with effect 0 for rb_zs and
                // 1 otherwise; index 2 with rb_zs gives "2/0".
                String str = fragment8.sizeAdapter.selectedIndex + "/";
                int effect = fragment8.binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1;
                presenter2.savePrintParam(fragment8.printerInfo.code, str + effect);
                // Print mode: 0 for rb_cloud, 1 for rb_bt, 2 for anything else.
                int checkedRadioButtonId = fragment8.binding.rgPrintType.getCheckedRadioButtonId();
                int selectedPrint;
                if (checkedRadioButtonId == ViewIds.rb_cloud) {
                    selectedPrint = 0;
                } else {
                    selectedPrint = checkedRadioButtonId == ViewIds.rb_bt ? 1 : 2;
                }
                fragment8.printMode = selectedPrint;
                if (fragment8.printMode == 0) {
                    // Mode 0 with no fileUrl yet starts asynchronous PDF generation at the pixel
                    // size; when fileUrl is set, the same click submits the print instead.
                    if (TextUtils.isEmpty(fragment8.fileUrl)) {
                        PaperSize paperSize5 = fragment8.sizeAdapter.getSelectedPaperSize();
                        if (fragment8.binding.rbCusSize.isChecked()) {
                            // The custom values were already validated above, so they are copied
                            // without further checks.
                            paperSize5.width = TextUtil.getIntValue(fragment8.binding.etWSize);
                            paperSize5.height = TextUtil.getIntValue(fragment8.binding.etHSize);
                        }
                        int[] size2 = ArgChecks.toPixelSize(paperSize5.width, paperSize5.height, fragment8.printerInfo.dpi);
                        DocumentPrintPresenter presenter = (DocumentPrintPresenter) fragment8.presenter;
                        Context context = fragment8.getContext();
                        ArrayList arrayList = fragment8.fileUris;
                        float widthPx = size2[0];
                        float heightPx = size2[1];
                        PrinterInfo printerInfo2 = fragment8.printerInfo;
                        presenter.generatePdfAsync(context, arrayList, widthPx, heightPx, printerInfo2.category, fragment8.binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs);
                        return;
                    }
                    fragment8.submitPrint();
                    return;
                } else if (fragment8.printMode == 1) {
                    // Mode 1: when canPrint fails the user is asked to enable Bluetooth; otherwise
                    // permTask runs.
                    if (!((DocumentPrintPresenter) fragment8.presenter).canPrint(fragment8.getContext())) {
                        fragment8.requestEnableBluetooth();
                        return;
                    } else {
                        fragment8.permTask();
                        return;
                    }
                } else {
                    String charSequence = fragment8.binding.tvFileName.getText().toString();
                    PrinterInfo printerInfo = fragment8.printerInfo;
                    // Mode 2 builds the parameters from the file name, printer code and category,
                    // type 2, fileUrl, copies, the preset size and the effect. A custom size then
                    // overrides the paper width and height.
                    PrintParameters parameters = DocumentPrintPresenter.createParameters(charSequence, printerInfo.code, printerInfo.category, 2, fragment8.fileUrl, fragment8.copies, fragment8.sizeAdapter.getSelectedPaperSize(), fragment8.binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1);
                    if (fragment8.binding.rbCusSize.isChecked()) {
                        parameters.paperWidth = TextUtil.getIntValue(fragment8.binding.etWSize);
                        parameters.paperHeight = TextUtil.getIntValue(fragment8.binding.etHSize);
                    }
                    ((DocumentPrintPresenter) fragment8.presenter).printListWithParams(fragment8.getContext(), fragment8.printerInfo, parameters, fragment8.fileUris, fragment8.printMode);
                    return;
                }
            case 8:
                PrintImgOtherFragment fragment9 = this.owner;
                fragment9.sizeAdapter.setSelectedIndex(-1);
                return;
            case 9:
                PrintImgOtherFragment fragment10 = this.owner;
                // The width step down mirrors the height one, with a floor of 1.
                int num3 = Logger.parseInt(fragment10.binding.etWSize.getText().toString());
                fragment10.paperSizeIndex = num3 - 1;
                if (fragment10.paperSizeIndex < 1) {
                    fragment10.paperSizeIndex = 1;
                }
                fragment10.binding.etWSize.setText(String.valueOf(fragment10.paperSizeIndex));
                fragment10.binding.etWSize.setSelection(fragment10.binding.etWSize.length());
                return;
            default:
                // Every action value not matched above steps the width up, with no upper bound.
                PrintImgOtherFragment fragment11 = this.owner;
                int num4 = Logger.parseInt(fragment11.binding.etWSize.getText().toString());
                fragment11.paperSizeIndex = num4 + 1;
                fragment11.binding.etWSize.setText(String.valueOf(fragment11.paperSizeIndex));
                fragment11.binding.etWSize.setSelection(fragment11.binding.etWSize.length());
                return;
        }
    }
}
