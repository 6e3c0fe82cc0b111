/*
 * Dismisses the maintenance screen's dialog, records 9 as the current action, and sends command 9
 * to the printer presenter with argument 1 if rb1 is checked, otherwise 2.
 */
package app.print;

import android.view.View;

import com.zalvobex.cloud.print.ui.main.setting.MaintainActivity;

public final class MaintainClickListener2 implements View.OnClickListener {
    public final MaintainActivity activity;

    public MaintainClickListener2(MaintainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenterHelper.dismissDialog();
        activity.currentAction = 9;
        ((PrinterPresenter) activity.presenter).sendCommand(9, activity.presenterHelper.binding.rb1.isChecked() ? 1 : 2);
    }
}
