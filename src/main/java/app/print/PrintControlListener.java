/*
 * One click listener serves several controls of the image-print screen, chosen by an action code
 * fixed at construction. Code 0 goes back, 1 opens a print preview, 2 opens settings, 3 and 4
 * lower and raise the copy count, and any other code prints. The preview and print paths both need
 * chosen files, and both store the selected paper size on the fragment before using it.
 */
package app.print;

import android.view.View;
import android.widget.TextView;

public final class PrintControlListener implements View.OnClickListener {
    public final int action;
    public final ImagePrintFragment fragment;

    public PrintControlListener(ImagePrintFragment director, int i) {
        this.action = i;
        this.fragment = director;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.activity.navigateBack();
                return;
            case 1:
                ImagePrintFragment imagePrintFragment = this.fragment;
                // With no files chosen, a hint is shown and nothing else changes.
                if (imagePrintFragment.filePaths == null) {
                    imagePrintFragment.showStringToast(StringIds.choose_file_hint);
                    return;
                }
                imagePrintFragment.printParams = imagePrintFragment.sizeAdapter.getSelectedPaperSize();
                ImagePrintFragment imagePrintFragment2 = this.fragment;
                // The horizontal option gives 1; anything else, including no selection, gives 0.
                int __view_id = imagePrintFragment2.binding.rgDirection.getCheckedRadioButtonId() == ViewIds.rb_direction_h ? 1 : 0;
                ImagePrintFragment imagePrintFragment3 = this.fragment;
                // Black gives 1, the colors option gives 2, and any other state gives 0.
                int __color_id = imagePrintFragment3.binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_color_black
                        ? 1
                        : imagePrintFragment3.binding.rgColor.getCheckedRadioButtonId() == ViewIds.rb_colors ? 2 : 0;
                // Paper width and height pass through toPixelSize with the fixed argument 180, and
                // the preview replaces this fragment.
                this.fragment.activity.replaceFragment(
                        ImagePrintPreviewFragment.newInstance(this.fragment.filePaths,
                                ArgChecks.toPixelSize(imagePrintFragment2.printParams.width,
                                        imagePrintFragment2.printParams.height, 180),
                                __view_id, __color_id,
                                true,
                                this.fragment.printerInfo.category),
                        null);
                return;
            case 2:
                this.fragment.activity.showSettingsPage();
                return;
            case 3:
                ImagePrintFragment imagePrintFragment4 = this.fragment;
                int i = imagePrintFragment4.copies;
                // The count stays at least 1: 2 becomes 1, while at 1 only a minimum-copies
                // message is shown.
                if (i > 1) {
                    imagePrintFragment4.copies = i - 1;
                    TextView textView = imagePrintFragment4.binding.tvCopies;
                    TextUtil.appendAndSetText(new StringBuilder(), imagePrintFragment4.copies, "", textView);
                    return;
                }
                imagePrintFragment4.onMessage("打印最小数量为1份");
                return;
            case 4:
                ImagePrintFragment imagePrintFragment5 = this.fragment;
                imagePrintFragment5.copies++;
                TextView textView2 = imagePrintFragment5.binding.tvCopies;
                TextUtil.appendAndSetText(new StringBuilder(), imagePrintFragment5.copies, "", textView2);
                return;
            default:
                ImagePrintFragment imagePrintFragment6 = this.fragment;
                if (imagePrintFragment6.filePaths == null) {
                    imagePrintFragment6.showStringToast(StringIds.choose_file_hint);
                    return;
                }
                imagePrintFragment6.printParams = imagePrintFragment6.sizeAdapter.getSelectedPaperSize();
                // Specs "4" and "44" skip the size check. Otherwise the paper's specCode must
                // occur as text inside spec (specCode 3 passes for spec "35"), or a size dialog
                // opens instead of printing.
                if (!this.fragment.printerInfo.spec.equals("4") && !this.fragment.printerInfo.spec.equals("44")) {
                    if (!this.fragment.printerInfo.spec.contains(String.valueOf(this.fragment.printParams.specCode))) {
                        this.fragment.activity.showPaperSizeDialog(this.fragment.printerInfo.spec,
                                new ClickListener(this.fragment));
                        return;
                    }
                }
                // Reached when the size check passes or is skipped.
                this.fragment.printFiles();
                return;
        }
    }
}
