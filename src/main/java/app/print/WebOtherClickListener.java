package app.print;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.zalvobex.cloud.print.bean.PrintParameters;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

/**
 * The buttons of PrintWebOtherFragment, chosen by action: 0 back, 1 preview, 2 and 3 fewer and
 * more copies, 4 custom size (no preset), 5 and 6 width down and up, 7 and 8 height down and up,
 * any other value print. A custom size must be 1 to 208 mm wide and 1 to 590 mm high; option holds
 * the value being checked or stepped. Printing sends the URL: by cloud as a web task (type 3),
 * over Bluetooth or LAN as page images rendered by the server (doPrint).
 */
public final class WebOtherClickListener implements View.OnClickListener {
    public final PrintWebOtherFragment fragment;
    public final int action;

    public WebOtherClickListener(PrintWebOtherFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        PrintWebOtherFragment fragment = this.fragment;
        switch (action) {
            case 0:
                ((DocumentPrintActivity) fragment.getActivity()).navigateBack();
                return;
            case 1: {
                fragment.url = fragment.getUrl();
                if (TextUtils.isEmpty(fragment.url) || !customSizeValid()) {
                    return;
                }
                PaperSize size = fragment.adapter.getSelectedPaperSize();
                if (fragment.binding.rbCusSize.isChecked()) {
                    size = new PaperSize(TextUtil.getIntValue(fragment.binding.etWSize),
                            TextUtil.getIntValue(fragment.binding.etHSize));
                }
                ((DocumentPrintActivity) fragment.getActivity())
                        .openWebPreview(fragment.url, fragment.copies, size, effect());
                return;
            }
            case 2:
                if (fragment.copies > 1) {
                    fragment.copies--;
                    TextUtil.appendAndSetText(new StringBuilder(), fragment.copies, "", fragment.binding.tvCopies);
                } else {
                    fragment.onMessage("打印最小数量为1份");
                }
                return;
            case 3:
                fragment.copies++;
                TextUtil.appendAndSetText(new StringBuilder(), fragment.copies, "", fragment.binding.tvCopies);
                return;
            case 4:
                fragment.adapter.setSelectedIndex(-1);
                return;
            case 5:
                step(fragment.binding.etWSize, -1);
                return;
            case 6:
                step(fragment.binding.etWSize, 1);
                return;
            case 7:
                step(fragment.binding.etHSize, -1);
                return;
            case 8:
                step(fragment.binding.etHSize, 1);
                return;
            default: {
                fragment.url = fragment.getUrl();
                if (TextUtils.isEmpty(fragment.url) || !customSizeValid()) {
                    return;
                }
                DocumentPrintPresenter presenter = (DocumentPrintPresenter) fragment.presenter;
                if (fragment.binding.rbCusSize.isChecked()) {
                    presenter.saveCustomSize(fragment.printerInfo.code,
                            fragment.binding.etWSize.getText() + "-" + fragment.binding.etHSize.getText());
                }
                // "index/effect", as initViews reads it back.
                presenter.savePrintParam(fragment.printerInfo.code,
                        fragment.adapter.selectedIndex + "/" + effect());
                int checked = fragment.binding.rgPrintType.getCheckedRadioButtonId();
                fragment.source = checked == ViewIds.rb_cloud ? 0 : checked == ViewIds.rb_bt ? 1 : 2;
                if (fragment.source == 0) {
                    PrintParameters parameters = DocumentPrintPresenter.createParameters(fragment.url,
                            fragment.printerInfo.code, fragment.printerInfo.category, 3, fragment.url,
                            fragment.copies, fragment.adapter.getSelectedPaperSize(), effect());
                    if (fragment.binding.rbCusSize.isChecked()) {
                        parameters.paperWidth = TextUtil.getIntValue(fragment.binding.etWSize);
                        parameters.paperHeight = TextUtil.getIntValue(fragment.binding.etHSize);
                    }
                    presenter.submitPrintTask(parameters);
                } else if (fragment.source == 1) {
                    if (!presenter.canPrint(fragment.getContext())) {
                        fragment.requestEnableBluetooth();
                    } else {
                        fragment.permTask();
                    }
                } else {
                    fragment.doPrint();
                }
            }
        }
    }

    /** 0 when rb_zs is checked, otherwise 1. */
    private int effect() {
        return fragment.binding.rgEffect.getCheckedRadioButtonId() == ViewIds.rb_zs ? 0 : 1;
    }

    /**
     * True without a custom size, or when both fields are in range; otherwise the field at fault
     * gets focus after a message.
     */
    private boolean customSizeValid() {
        if (!fragment.binding.rbCusSize.isChecked()) {
            return true;
        }
        fragment.option = TextUtil.getIntValue(fragment.binding.etWSize);
        if (fragment.option < 1 || fragment.option > 208) {
            fragment.showStringToast(StringIds.cus_paper_size_width_error);
            focusEnd(fragment.binding.etWSize);
            return false;
        }
        fragment.option = TextUtil.getIntValue(fragment.binding.etHSize);
        if (fragment.option < 1 || fragment.option > 590) {
            fragment.showStringToast(StringIds.cus_paper_size_height_error);
            focusEnd(fragment.binding.etHSize);
            return false;
        }
        return true;
    }

    /** Steps a size field by one; it never goes below 1, and the range is checked on use. */
    private void step(EditText field, int delta) {
        fragment.option = Logger.parseInt(field.getText().toString()) + delta;
        if (fragment.option < 1) {
            fragment.option = 1;
        }
        field.setText(String.valueOf(fragment.option));
        field.setSelection(field.length());
    }

    private static void focusEnd(EditText field) {
        field.requestFocus();
        field.setSelection(field.length());
    }
}
