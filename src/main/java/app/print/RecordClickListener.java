/*
 * Routes clicks on the print-record screen to one of three actions by the kind fixed at
 * construction, reaching into the activity's own fields for its dialogs and for the binding views
 * they drop down from.
 */
package app.print;

import android.view.View;

import com.zalvobex.cloud.print.ui.main.home.RecordActivity;

/**
 * Clicks on the print-record screen, chosen by kind: 0 back, 1 the year/month picker below the
 * date, 2 the state filter below the type.
 */
public final class RecordClickListener implements View.OnClickListener {
    public final RecordActivity activity;
    public final int kind;

    public RecordClickListener(RecordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Built on the first click and kept on the activity, so later clicks show the same
                // picker again instead of creating a new one.
                if (activity.pickerDialog == null) {
                    activity.pickerDialog = new PickerDialog(activity);
                }
                activity.pickerDialog.showAsDropDown(activity.binding.tvDate);
                return;
            // Every kind other than 0 and 1 ends here, so any unknown kind opens the type popup.
            default:
                if (activity.loadingDialog3 == null) {
                    activity.loadingDialog3 = new TypePopup(activity);
                }
                activity.loadingDialog3.showAsDropDown(activity.binding.tvType);
        }
    }
}
