/*
 * Dialog with two radio buttons kept mutually exclusive by hand: checking either one unchecks the
 * other through the binding stored by createBinding.
 */
package app.print;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CompoundButton;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.databinding.DialogXzBinding;

// 单选
public final class RadioDialog extends BaseDialog implements CompoundButton.OnCheckedChangeListener {

    public DialogXzBinding binding;

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checks act, so an unchecked callback caused by setChecked(false) is ignored instead
        // of looping; any id other than rb1 is treated as rb2.
        if (isChecked) {
            if (buttonView.getId() == ViewIds.rb1) {
                binding.rb2.setChecked(false);
            } else {
                binding.rb1.setChecked(false);
            }
        }
    }

    public RadioDialog(Context context) {
        super(context);
    }
    @Override
    public final ViewBinding createBinding(final LayoutInflater inflater) {
        return binding = DialogXzBinding.inflate(inflater);
    }
}
