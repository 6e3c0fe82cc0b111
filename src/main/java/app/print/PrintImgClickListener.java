package app.print;

import android.text.TextUtils;
import android.view.View;

/**
 * The buttons of PrintImgFragment2, chosen by kind: 0 back, 1 preview, 2 choose images, 3 and 4
 * fewer and more copies, any other value print. Preview and print take the paper width first
 * (pageNumber; 0 for a printer without size choice, -1 stops), and print takes the way from the
 * checked print type (startPage: 0 cloud, 1 Bluetooth, 2 LAN).
 */
public final class PrintImgClickListener implements View.OnClickListener {
    public final PrintImgFragment2 fragment;
    public final int kind;

    public PrintImgClickListener(PrintImgFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        PrintImgFragment2 fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.activity.navigateBack();
                return;
            case 1: {
                if (fragment.paths == null) {
                    fragment.showStringToast(StringIds.choose_file_hint);
                    return;
                }
                fragment.pageNumber = fragment.getPrintSize();
                if (fragment.pageNumber != -1) {
                    boolean effect = fragment.dataBinding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs;
                    fragment.activity.replaceFragment(ImagePrintPreviewFragment.newInstance(fragment.paths,
                            pixelSize(fragment), 0, 1, effect, fragment.printerInfo.category), null);
                }
                return;
            }
            case 2:
                fragment.activity.showSettingsPage();
                return;
            case 3:
                if (fragment.copies > 1) {
                    fragment.copies--;
                    TextUtil.appendAndSetText(new StringBuilder(), fragment.copies, "",
                            fragment.dataBinding.tvCopies);
                } else {
                    fragment.onMessage("打印最小数量为1份");
                }
                return;
            case 4:
                fragment.copies++;
                TextUtil.appendAndSetText(new StringBuilder(), fragment.copies, "", fragment.dataBinding.tvCopies);
                return;
            default: {
                if (fragment.paths == null) {
                    fragment.showStringToast(StringIds.choose_file_hint);
                    return;
                }
                int checked = fragment.dataBinding.rgPrintType.getCheckedRadioButtonId();
                fragment.startPage = checked == ViewIds.rb_cloud ? 0 : checked == ViewIds.rb_bt ? 1 : 2;
                fragment.pageNumber = fragment.getPrintSize();
                if (fragment.pageNumber == -1) {
                    return;
                }
                boolean effect = fragment.dataBinding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs;
                // Read back by initViews on the next start.
                DocumentPrintPresenter presenter = (DocumentPrintPresenter) fragment.presenter;
                presenter.savePrintParam(fragment.printerInfo.code, (effect ? 0 : 1) + "/");
                if (fragment.startPage == 0) {
                    // The images are made into a PDF and uploaded first; onResult code 0 then
                    // submits the job with the uploaded file.
                    if (TextUtils.isEmpty(fragment.url)) {
                        int[] size = pixelSize(fragment);
                        presenter.generatePdfAsync(fragment.getContext(), fragment.paths, size[0], size[1],
                                fragment.printerInfo.category, effect);
                    } else {
                        fragment.submitPrintJob();
                    }
                } else if (fragment.startPage == 1) {
                    if (!presenter.canPrint(fragment.getContext())) {
                        fragment.requestEnableBluetooth();
                    } else {
                        fragment.permTask();
                    }
                } else {
                    fragment.startPrint();
                }
            }
        }
    }

    /**
     * The page in pixels at the printer's dpi; width 0 takes the paper width of the printer model.
     */
    private static int[] pixelSize(PrintImgFragment2 fragment) {
        int width = fragment.pageNumber == 0 ? PrintData.getPaperWidth(fragment.printerInfo.type)
                : fragment.pageNumber;
        return ArgChecks.toPixelSize(width, 0, fragment.printerInfo.dpi);
    }
}
