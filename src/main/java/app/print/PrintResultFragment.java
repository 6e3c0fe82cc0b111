/*
 * Shows the outcome of a print job passed in as a PrinterResult parcelable and lets the user leave
 * the screen. initViews reads the result and sets the status text, icon and error text, then wires
 * three buttons. Both exit buttons finish the hosting activity. One hands control to a listener
 * registered in InterruptRequester when there is one; otherwise it reopens MainActivity through
 * openPrinterPage.
 */
package app.print;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.FragmentPrintResultBinding;
import com.zalvobex.cloud.print.ui.main.MainActivity;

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
        // A missing "data" entry leaves printResult null, so the status views keep their inflated
        // contents.
        printResult = getArguments().getParcelable("data");
        if (printResult != null) {
            // State 1 counts as success. Type 2 then reads "print succeeded"; any other type reads
            // "task sent successfully". Every other state shows "print error" with the result's
            // error text.
            if (printResult.state == 1) {

                if (printResult.type == 2)
                    binding.tvState.setText("打印成功");
                else
                    binding.tvState.setText("任务发送成功");

                binding.ivState.setImageResource(IconResources.icon_sucess);
            } else {
                binding.tvState.setText("打印异常");
                binding.ivState.setImageResource(IconResources.icon_fail);
                binding.tvError.setText(printResult.error);
            }
        }

        binding.viewBack.ibBack.setOnClickListener((l) -> getActivity().finish());

        // A registered printResultListener replaces reopening the main page, and the activity is
        // finished on both paths.
        binding.btSkipRecord.setOnClickListener((l) -> {
            if(InterruptRequester.printResultListener != null){
                InterruptRequester.printResultListener.printFinish();
            }
            else{
                openPrinterPage();
            }

            getActivity().finish();
        });

        binding.btBackHome.setOnClickListener((l) -> {
            openPrinterPage();
            getActivity().finish();
        });
    }

    /**
     * Brings back the main screen with the printer list, closing the screens opened above it.
     */
    public final void openPrinterPage() {
        Intent intent = new Intent(getContext(), MainActivity.class);
        // SINGLE_TOP together with CLEAR_TOP reuses a MainActivity already in the task, delivering
        // the intent to it instead of creating a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
