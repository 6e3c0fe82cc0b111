/*
 * First step screen for ReplaceMHActivity. Its start button moves the host activity to stage 1,
 * sends command 7 with parameter 1 through the activity's presenter and shows loading.
 */
package app.print;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.databinding.FragmentGhmh1Binding;
import com.zalvobex.cloud.print.ui.main.setting.maintain.ReplaceMHActivity;

public class ReplaceMhStepFragment extends BaseBluetoothFragment<StateFactory> implements View.OnClickListener {
    public FragmentGhmh1Binding binding;

    @Override
    public final void initViews(Bundle bundle) {
        binding.btStart.setOnClickListener(this);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new StateFactory();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentGhmh1Binding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public void onClick(View view) {
        // The host must be a ReplaceMHActivity whose presenter is a PrinterPresenter, or these
        // casts fail.
        ReplaceMHActivity activity = (ReplaceMHActivity) getActivity();
        // The stage is set before the command is sent, so anything reading it after the send sees
        // stage 1.
        activity.stage = 1;
        ((PrinterPresenter) activity.presenter).sendCommand(7, 1);
        activity.onLoading();
    }

}
