package app.print;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.FragmentPrintResultBinding;

public class PrintResultFragment extends BaseBluetoothFragment<StateFactory> {
    public PrinterResult printResult;

    public FragmentPrintResultBinding binding;

    @Override
    public final BasePresenter createPresenter() {
        return new StateFactory();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentPrintResultBinding.inflate(inflater, container, false);

        return binding;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.z(this);
        immersionBar.v(ColorIds.status_bar_color);
        immersionBar.w();
        immersionBar.g();
        // Without a "data" parcelable the state views keep their layout defaults, and only the
        // buttons are wired.
        printResult = getArguments().getParcelable("data");
        if (printResult != null) {
            // state 1 means success. type 2 then picks the printed text over the task-sent text.
            if (printResult.state == 1) {

                if (printResult.type == 2)
                    binding.tvState.setText("打印成功");
                else
                    binding.tvState.setText("任务发送成功");

                binding.ivState.setImageResource(IconResources.icon_sucess);
            } else {
                binding.tvState.setText("打印异常");
                binding.ivState.setImageResource(IconResources.icon_fail);
                // Error text is only filled in on failure.
                binding.tvError.setText(printResult.error);
            }
        }

        binding.viewBack.ibBack.setOnClickListener((l) -> finish());

        binding.btSkipRecord.setOnClickListener((l) -> {
            // A registered printResultListener handles the follow-up instead of opening the
            // printer page; the page finishes either way.
            if(InterruptRequester.printResultListener != null){
                InterruptRequester.printResultListener.printFinish();
            }
            else{
                mvp_presenter.openPrinterPage();
            }

            finish();
        });

        binding.btBackHome.setOnClickListener((l) -> {
            // Always opens the printer page, even when a printResultListener is registered.
            mvp_presenter.openPrinterPage();
            finish();
        });
    }
}
