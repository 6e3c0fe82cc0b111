/*
 * Serves pages 2 to 5 of the print-head replacement from one class, picking the layout by the page
 * number stored in the fragment's arguments. Each page's button comes back here: pages 2 to 4 swap
 * in a new fragment for the next page through the activity's showFragment. Page 5 records stage 2
 * on ReplacePTActivity, sends command 8 with argument 2, and shows loading.
 */
package app.print;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.databinding.FragmentGhpt2Binding;
import com.zalvobex.cloud.print.databinding.FragmentGhpt3Binding;
import com.zalvobex.cloud.print.databinding.FragmentGhpt4Binding;
import com.zalvobex.cloud.print.databinding.FragmentGhpt5Binding;
import com.zalvobex.cloud.print.ui.main.setting.maintain.ReplacePTActivity;

/**
 * Pages 2 to 5 of replacing the print head, the page given by the "page" argument (2 without
 * one). Pages 2 to 4 only show the next page; OK on page 5 tells the printer the head is in.
 */
public class ReplacePTNextFragment extends BaseBluetoothFragment<StateFactory> implements View.OnClickListener {
    public int page;

    /**
     * Used when the framework recreates the fragment; it sets no arguments itself, so any page
     * then comes from the restored arguments, or is 2 when there are none.
     */
    public ReplacePTNextFragment() {
    }

    /**
     * The page is kept in the arguments Bundle rather than a field because the framework restores
     * arguments when it recreates a fragment.
     */
    public ReplacePTNextFragment(int page) {
        Bundle arguments = new Bundle();
        arguments.putInt("page", page);
        setArguments(arguments);
    }

    /**
     * Nothing to do here: each page's button listener is attached in createBinding, where the
     * page-specific binding is known.
     */
    @Override
    public final void initViews(Bundle bundle) {
    }

    @Override
    public final BasePresenter createPresenter() {
        return new StateFactory();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        // Read here, not in a constructor, so a recreated fragment gets its page back; for
        // example, no arguments or no "page" key both give 2.
        page = getArguments() != null ? getArguments().getInt("page", 2) : 2;
        switch (page) {
            case 2: {
                FragmentGhpt2Binding binding = FragmentGhpt2Binding.inflate(inflater, container, false);
                binding.btNext.setOnClickListener(this);
                return binding;
            }
            case 3: {
                FragmentGhpt3Binding binding = FragmentGhpt3Binding.inflate(inflater, container, false);
                binding.btNext.setOnClickListener(this);
                return binding;
            }
            case 4: {
                FragmentGhpt4Binding binding = FragmentGhpt4Binding.inflate(inflater, container, false);
                binding.btNext.setOnClickListener(this);
                return binding;
            }
            // Page 5, and any value outside 2 to 4, inflates the last page, whose button is OK
            // rather than Next.
            default: {
                FragmentGhpt5Binding binding = FragmentGhpt5Binding.inflate(inflater, container, false);
                binding.btOk.setOnClickListener(this);
                return binding;
            }
        }
    }

    @Override
    public void onClick(View view) {
        ReplacePTActivity activity = (ReplacePTActivity) getActivity();
        // Pages 2, 3 and 4 each open a new fragment for page 3, 4 and 5 in turn, so only the last
        // page reaches the command below.
        if (page < 5) {
            activity.showFragment(new ReplacePTNextFragment(page + 1));
        } else {
            // Stage 2 with command 8, 2 follows the first page's stage 1 with command 8, 1.
            activity.stage = 2;
            ((PrinterPresenter) activity.presenter).sendCommand(8, 2);
            activity.onLoading();
        }
    }
}
