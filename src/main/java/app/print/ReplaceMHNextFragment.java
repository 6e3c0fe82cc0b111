/*
 * Shows the second cartridge-replacement page. On OK it moves the hosting ReplaceMHActivity to
 * stage 2, sends the printer command with arguments 7 and 2 through the activity's presenter, and
 * shows the loading state.
 */
package app.print;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.databinding.FragmentGhmh2Binding;
import com.zalvobex.cloud.print.ui.main.setting.maintain.ReplaceMHActivity;

/**
 * Second step of replacing the cartridge: OK tells the printer the new cartridge is in.
 */
public class ReplaceMHNextFragment extends BaseBluetoothFragment<StateFactory> implements View.OnClickListener {
    public FragmentGhmh2Binding binding;

    @Override
    public final void initViews(Bundle bundle) {
        // binding is assigned only in createBinding, so that call must have run before this one.
        binding.btOk.setOnClickListener(this);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new StateFactory();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentGhmh2Binding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void onClick(View view) {
        // The host must be a ReplaceMHActivity; any other host makes this cast throw
        // ClassCastException.
        ReplaceMHActivity activity = (ReplaceMHActivity) getActivity();
        activity.stage = 2;
        ((PrinterPresenter) activity.presenter).sendCommand(7, 2);
        activity.onLoading();
    }
}
