/*
 * Applies the record type chosen in the activity's type popup. The popup closes and the label
 * shows the chosen text in the highlight color. The activity's type is then taken from typeValues
 * at the same selected index, and the records reload.
 */
package app.print;

import android.view.View;
import android.widget.TextView;

import com.zalvobex.cloud.print.ui.main.home.RecordActivity;

public final class RecordTypeClickListener implements View.OnClickListener {
    public final RecordActivity activity;

    public RecordTypeClickListener(RecordActivity recordActivity) {
        this.activity = recordActivity;
    }

    @Override
    public void onClick(View view2) {
        RecordActivity recordActivity = this.activity;
        recordActivity.loadingDialog3.dismiss();
        recordActivity.binding.tvType.setTextColor(-15042817);
        TextView textView = recordActivity.binding.tvType;
        TypePopup popup = recordActivity.loadingDialog3;
        textView.setText((CharSequence) popup.adapter.items.get(popup.adapter.selected));
        TypePopup popup2 = recordActivity.loadingDialog3;
        // The adapter's items list and typeValues must line up by index.
        recordActivity.type = popup2.typeValues[popup2.adapter.selected];
        recordActivity.loadPrintRecords();
    }
}
