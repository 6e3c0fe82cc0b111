/*
 * Builds a full-width popup that lists years from FIRST_YEAR through the current year and months 1
 * to 12, and preselects the activity's year and month. Confirm goes to DateSelectListener, while
 * cancel only dismisses.
 */
package app.print;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalvobex.cloud.print.databinding.PopupDateBinding;
import com.zalvobex.cloud.print.ui.main.home.RecordActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The year and month picker of the print records, dropped down below the date and filling the
 * screen below it. Confirm applies the choice (DateSelectListener).
 */
public final class PickerDialog extends PopupWindow {
    private static final int FIRST_YEAR = 2019;

    public final PopupDateBinding binding;

    public PickerDialog(RecordActivity activity) {
        super(activity);
        binding = PopupDateBinding.inflate(activity.getLayoutInflater());
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The height is whatever the activity reports as the space below its date view, so the
        // popup covers only that area.
        setHeight(activity.getBottomSpace(activity.binding.tvDate));
        setFocusable(true);
        // Being focusable and outside-touchable with a background set means a tap outside the
        // popup dismisses it.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x66000000));

        List<String> years = new ArrayList<>();
        // If the device clock reads a year before FIRST_YEAR, the year list is empty.
        for (int year = FIRST_YEAR; year <= Calendar.getInstance().get(Calendar.YEAR); year++) {
            years.add(String.valueOf(year));
        }
        List<String> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(String.valueOf(month));
        }
        binding.pickYear.setData(years);
        // The selection is matched as text. Entries have no leading zeros and months run from "1"
        // to "12", so activity.month must be 1-based.
        binding.pickYear.setSelected(String.valueOf(activity.year));
        binding.pickMonth.setData(months);
        binding.pickMonth.setSelected(String.valueOf(activity.month));
        binding.btConfirm.setOnClickListener(new DateSelectListener(activity));
        binding.btCancel.setOnClickListener(v -> dismiss());
    }
}
