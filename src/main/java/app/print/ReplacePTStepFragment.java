/*
 * Shows the first print-head replacement page. Start records stage 1 on the hosting
 * ReplacePTActivity, sends command 8 with argument 1 through its presenter, and shows the loading
 * state; the next pages continue with stage 2.
 */
package app.print;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.databinding.FragmentGhpt1Binding;
import com.zalvobex.cloud.print.ui.main.setting.maintain.ReplacePTActivity;

/**
 * First step of replacing the print head: start tells the printer to get ready for it.
 */
public class ReplacePTStepFragment extends BaseBluetoothFragment<StateFactory> implements View.OnClickListener {
    public FragmentGhpt1Binding binding;

    @Override
    public final void initViews(Bundle bundle) {
        // binding is assigned only in createBinding, so that call must have run before this one.
        binding.btStart.setOnClickListener(this);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new StateFactory();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentGhpt1Binding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void onClick(View view) {
        // The host must be a ReplacePTActivity; any other host makes this cast throw
        // ClassCastException.
        ReplacePTActivity activity = (ReplacePTActivity) getActivity();
        activity.stage = 1;
        ((PrinterPresenter) activity.presenter).sendCommand(8, 1);
        activity.onLoading();
    }
}
