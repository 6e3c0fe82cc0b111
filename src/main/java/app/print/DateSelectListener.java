/*
 * Applies the year and month chosen in RecordActivity's picker dialog. It closes the dialog, shows
 * the pair as year-month in tvDate, stores both as numbers on the activity and reloads the print
 * records.
 */
package app.print;

import android.view.View;

import com.zalvobex.cloud.print.ui.main.home.RecordActivity;

public final class DateSelectListener implements View.OnClickListener {
    public final RecordActivity activity;

    public DateSelectListener(RecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.pickerDialog.dismiss();
        this.activity.binding.tvDate.setTextColor(-15042817);
        String date = this.activity.pickerDialog.binding.pickYear.getSelectData() + "-" + this.activity.pickerDialog.binding.pickMonth.getSelectData();
        this.activity.binding.tvDate.setText(date);
        // The shown text is split back at the dash, so the parsed year and month match what the
        // user sees. Both are assigned before loadPrintRecords is called.
        String[] split = date.split("-");
        this.activity.year = Logger.parseInt(split[0]);
        this.activity.month = Logger.parseInt(split[1]);
        this.activity.loadPrintRecords();
    }
}
