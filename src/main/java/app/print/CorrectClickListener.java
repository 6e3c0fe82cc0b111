/*
 * Click handler for a calibration screen. Kind 0 closes the activity; any other kind validates the
 * typed value and, only if it passes, sends it through the presenter and shows loading.
 */
package app.print;

import android.text.TextUtils;
import android.view.View;

import com.zalvobex.cloud.print.ui.main.setting.maintain.CorrectActivity;

public final class CorrectClickListener implements View.OnClickListener {
    public final CorrectActivity activity;
    public final int kind;

    public CorrectClickListener(CorrectActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i;
        CorrectActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.finish();
                return;
            default:
                // maintainType 1 sends sub-type 3; every other value, 0 included, sends 4.
                if (activity.maintainType == 1) {
                    i = 3;
                } else {
                    i = 4;
                }
                // Input must be a non-empty whole number from -10 to 10; each failing check shows
                // a toast and sends nothing.
                String trim = activity.binding.etValue.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    Logger.showToast(activity, "请输入校准值", 0);
                }
                else if (trim.contains(".")){
                    Logger.showToast(activity, "取值范围为[-10到10]之间的整数", 0);
                }
                else if (Logger.parseInt(trim) < -10) {
                    Logger.showToast(activity, "取值范围为[-10到10]之间的整数", 0);
                }
                else if (Logger.parseInt(trim) > 10) {
                    Logger.showToast(activity, "取值范围为[-10到10]之间的整数", 0);
                }
                else {
                    // the calibration value is sent shifted by 100
                    ((PrinterPresenter) activity.presenter).sendCommand(9, i, 100 + Logger.parseInt(trim));
                    // Loading starts only after a send; rejected input leaves the screen as it
                    // was.
                    activity.onLoading();
                    return;
                }

        }
    }
}
