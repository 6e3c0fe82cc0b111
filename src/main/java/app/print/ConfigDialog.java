package app.print;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.databinding.DialogHintBinding;

/**
 * The two-button prompt (DialogHintBinding): a title, a message, a confirm button whose listener
 * callers set (it dismisses the dialog itself) and a cancel button that dismisses it unless
 * callers replace its listener.
 */
public final class ConfigDialog extends BaseDialog {

    // Assigned in createBinding, which runs inside the BaseDialog constructor, so these fields
    // must not have initializers.
    public DialogHintBinding binding;
    public TextView titleView;
    public TextView message;
    public Button cancelButton;

    /**
     * Caller data kept with the dialog (the mini program id of a banner).
     */
    public Object payload;

    /**
     * The printer a print-result prompt is about.
     */
    public PrinterInfo printerInfo;

    public ConfigDialog(Context context) {
        super(context);
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater) {
        binding = DialogHintBinding.inflate(inflater);
        titleView = binding.tvHint;
        message = binding.tvText;
        cancelButton = binding.btCancel;
        return binding;
    }

    public void setMessage(CharSequence text) {
        message.setText(text);
    }

    public void setConfirmText(String text) {
        binding.btConfirm.setText(text);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        binding.btConfirm.setOnClickListener(listener);
    }
}
