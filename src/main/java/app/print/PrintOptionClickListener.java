/*
 * Handles the buttons of the print-options screen for a web document, with action choosing the
 * job: 0 goes back, 1 opens a web preview, 2 and 3 lower and raise the copy count, and any other
 * value starts printing. The presenter holds the shared state: the radio groups in its binding,
 * the paper-size selector, the copy count and the device info checked before printing.
 */
package app.print;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

final public class PrintOptionClickListener implements View.OnClickListener {
    public final int action;

    public final PrintPresenter presenter;

    public PrintOptionClickListener(PrintPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    final public void onClick(View view) {
        switch(this.action) {
            case 0:
                this.presenter.activity.navigateBack();
                break;
            case 1: {
                PrintPresenter presenter = this.presenter;
                String webUrl = presenter.getWebUrl();
                // With no web URL nothing happens; the preview is only built when getWebUrl
                // returns text.
                if (!TextUtils.isEmpty(webUrl)) {
                    // Radio choices become integer codes. Single-sided is 0 and double is 1, a
                    // horizontal direction is 1, and quality is economics 0, standard 1, anything
                    // else 2, as the print task reads it.
                    int side = presenter.binding.rgSingleOrDouble.getCheckedRadioButtonId() == ViewIds.rb_single ? 0 : 1;
                    int direction = presenter.binding.rgDirection.getCheckedRadioButtonId() == ViewIds.rb_direction_h ? 1 : 0;
                    int level = presenter.binding.rgQuality.getCheckedRadioButtonId() == ViewIds.rb_economics ? 0
                            : presenter.binding.rgQuality.getCheckedRadioButtonId() == ViewIds.rb_standard ? 1 : 2;
                    // Page mode is 0 only when rb_zy is checked, otherwise 1.
                    int mode = presenter.binding.rgPage.getCheckedRadioButtonId() == ViewIds.rb_zy ? 0 : 1;
                    PaperSize size = presenter.sizeSelector.getSelectedPaperSize();
                    DocumentPrintActivity activity = presenter.activity;
                    int copies = presenter.copies;
                    // All choices reach WebPrintFragment as Bundle arguments under the keys below,
                    // so whatever reads them must use the same keys; the activity also keeps the
                    // fragment in webPreviewFragment before swapping it in under the tag web.
                    WebPrintFragment fragment = new WebPrintFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("weburl", webUrl);
                    bundle.putInt("copies", copies);
                    bundle.putInt("level", level);
                    bundle.putParcelable("size", size);
                    bundle.putInt("mode", mode);
                    bundle.putInt("side", side);
                    bundle.putInt("direction", direction);
                    fragment.setArguments(bundle);
                    activity.webPreviewFragment = fragment;
                    activity.replaceFragment(fragment, "web");
                }
                break;
            }
            case 2: {
                PrintPresenter presenter = this.presenter;
                int copies = presenter.copies;
                // Copies stay at least 1: 2 becomes 1, while a tap at 1 leaves the count as it is
                // and shows the minimum message.
                if (copies > 1) {
                    presenter.copies = copies - 1;
                    TextView tvCopies = presenter.binding.tvCopies;
                    TextUtil.appendAndSetText(new StringBuilder(), presenter.copies, "", tvCopies);
                } else {
                    presenter.onMessage("打印最小数量为1份");
                }
                break;
            }
            case 3: {
                PrintPresenter presenter = this.presenter;
                presenter.copies++;
                TextView tvCopies = presenter.binding.tvCopies;
                TextUtil.appendAndSetText(new StringBuilder(), presenter.copies, "", tvCopies);
                break;
            }
            default: {
                PrintPresenter presenter = this.presenter;
                // Spec values 4 and 44 skip the check; otherwise the size's specCode is matched as
                // a substring of spec, so spec 12 with specCode 2 prints at once, while specCode 3
                // opens the dialog.
                PaperSize size = presenter.sizeSelector.getSelectedPaperSize();
                // Ask for confirmation when the device spec does not cover the chosen paper size
                if (!presenter.deviceInfo.spec.equals("4") && !presenter.deviceInfo.spec.equals("44") && !presenter.deviceInfo.spec.contains(String.valueOf(size.specCode))) {
                    // The dialog gets the spec string and a listener wrapping this presenter.
                    presenter.activity.showPaperSizeDialog(presenter.deviceInfo.spec, new DelegatingClickListener(presenter));
                } else {
                    presenter.startPrint();
                }
                break;
            }

        }
    }
}
