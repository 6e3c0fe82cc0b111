/*
 * Click listener that closes the main activity's tip dialog and opens RecordActivity, passing the
 * dialog's printer info as the "data" extra.
 */
package app.print;

import android.content.Intent;
import android.view.View;

import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.ui.main.MainActivity;
import com.zalvobex.cloud.print.ui.main.home.RecordActivity;

public final class RecordOpenListener implements View.OnClickListener {

    public final MainActivity activity;

    public RecordOpenListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        activity.tipDialog.dismissDialog();
        Intent intent = new Intent(activity, RecordActivity.class);
        // Reads printerInfo after the dismiss call, so it relies on the dialog keeping that value
        // once closed.
        intent.putExtra("data", (PrinterInfo) activity.tipDialog.printerInfo);
        activity.startActivity(intent);
    }
}
