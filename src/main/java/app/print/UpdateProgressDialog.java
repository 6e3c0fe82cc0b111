package app.print;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.databinding.DialogDownloadBinding;

/**
 * The app-update download dialog (DialogDownloadBinding): a progress bar with its percentage and
 * a stop button whose listener callers set. Touches outside do not close it.
 */
public final class UpdateProgressDialog extends BaseDialog {

    // Assigned in createBinding, which runs inside the BaseDialog constructor, so these fields
    // must not have initializers.
    public DialogDownloadBinding binding;
    public Button confirmButton;

    public UpdateProgressDialog(Context context) {
        super(context);
        dialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public ViewBinding createBinding(LayoutInflater inflater) {
        binding = DialogDownloadBinding.inflate(inflater);
        confirmButton = binding.btStop;
        return binding;
    }

    /**
     * Shows the download progress, in percent.
     */
    public void setProgress(int progress) {
        binding.progressBar.setProgress(progress);
        binding.tvProgress.setText(progress + "%");
    }
}
