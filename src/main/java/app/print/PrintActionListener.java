/*
 * Click listener whose action code selects what a button on the web print fragment does: go back,
 * preview, adjust the copy count, or print. All state is read from and written to the fragment
 * passed in.
 */
package app.print;

import android.text.TextUtils;
import android.view.View;

import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

public final class PrintActionListener implements View.OnClickListener {
    public final int action;
    public final PrintWebFragment presenter;

    public PrintActionListener(PrintWebFragment presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // Codes 0–3 are back, preview, decrement and increment; any other value runs the print
        // flow.
        switch (action) {
            // Assumes the fragment is attached to a DocumentPrintActivity; another host would fail
            // the cast.
            case 0:
                ((DocumentPrintActivity) presenter.getActivity()).navigateBack();
                break;
            case 1:
                // Preview needs a non-empty URL and a selected size. -1 means no size, and the
                // paper is square, width by width.
                presenter.documentName = presenter.getUrl();
                if (!TextUtils.isEmpty(presenter.documentName)) {
                    int paperWidth = presenter.getSelectedSize();
                    if (paperWidth != -1) {
                        PaperSize paperSize = new PaperSize(paperWidth, paperWidth);
                        // Page mode is 0 when the rb_zs option is checked, otherwise 1.
                        int pageMode = presenter.binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1;
                        ((DocumentPrintActivity) presenter.getActivity()).openWebPreview(presenter.documentName, presenter.copies, paperSize, pageMode);
                    }
                }
                break;
            case 2:
                // The copy count never drops below 1; at 1 the user gets a message instead.
                if (presenter.copies > 1) {
                    --presenter.copies;
                    presenter.binding.tvCopies.setText(presenter.copies + "");
                } else {
                    presenter.onMessage("打印最小数量为1份");
                }
                break;
            case 3:
                // Increment has no upper bound.
                ++presenter.copies;
                presenter.binding.tvCopies.setText(presenter.copies + "");
                break;
            default:
                // The page mode is saved per printer code as "0/" or "1/" before the print route
                // is chosen, so it is stored even if printing later stops for a missing size.
                presenter.documentName = presenter.getUrl();
                if (!TextUtils.isEmpty(presenter.documentName)) {
                    int pageMode = presenter.binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1;
                    String printParam = pageMode + "/";
                    ((DocumentPrintPresenter) presenter.presenter).savePrintParam(presenter.printerInfo.code, printParam);

                    int printType = presenter.binding.rgPrintType.getCheckedRadioButtonId();
                    // Cloud maps to 0 and Bluetooth to 1. Any other checked id, including none,
                    // maps to 2 and prints via printCurrent.
                    int printWay = printType == ViewIds.rb_cloud ? 0 : printType == ViewIds.rb_bt ? 1 : 2;
                    // The chosen route is kept on the fragment, where the Bluetooth enable and
                    // permission steps can read it after they finish.
                    presenter.printWay = printWay;
                    if (printWay == 0) {
                        int paperWidth = presenter.getSelectedSize();
                        // Cloud printing silently does nothing when no paper size is selected.
                        if (paperWidth != -1) {
                            PaperSize paperSize = new PaperSize(paperWidth, paperWidth);
                            ((DocumentPrintPresenter) presenter.presenter).printSimple(
                                    presenter.documentName,
                                    presenter.printerInfo.code,
                                    presenter.printerInfo.category,
                                    3,
                                    presenter.documentName,
                                    presenter.copies,
                                    paperSize,
                                    pageMode
                            );
                        }
                    } else if (printWay == 1) {
                        // If the presenter reports printing is not possible, Bluetooth enabling is
                        // requested; otherwise the permission task starts the Bluetooth print.
                        if (!((DocumentPrintPresenter) presenter.presenter).canPrint(presenter.getContext())) {
                            presenter.requestEnableBluetooth();
                        } else {
                            presenter.permTask();
                        }
                    } else {
                        presenter.printCurrent();
                    }
                }
        }
    }
}
