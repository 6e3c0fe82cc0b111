/*
 * Click handler for the maintenance screen; the action index given at construction chooses what it
 * does. Index 0 closes the screen. Every other index first checks the activity's printerState
 * through PrinterPresenter.isOkStatus and shows the maintain_hint toast when the check fails. When
 * the check passes, the handler opens a maintenance page, shows a radio dialog, or stores
 * currentAction and sends a numeric command through the activity's presenter. Most of the command
 * cases then call onLoading.
 */
package app.print;

import android.content.Intent;
import android.view.View;

import com.zalvobex.cloud.print.ui.main.setting.MaintainActivity;
import com.zalvobex.cloud.print.ui.main.setting.maintain.DMActivity;
import com.zalvobex.cloud.print.ui.main.setting.maintain.ReplaceMHActivity;
import com.zalvobex.cloud.print.ui.main.setting.maintain.ReplacePTActivity;

public final class MaintainClickListener implements View.OnClickListener {
    public final int action;
    public final MaintainActivity activity;

    public MaintainClickListener(MaintainActivity maintainactivity, int index) {
        this.action = index;
        this.activity = maintainactivity;
    }

    @Override
    public final void onClick(View view) {
        MaintainActivity maintainactivity = this.activity;

        switch (this.action) {
            case 0:
                // Index 0 needs no printer check, so the screen can always be closed.
                maintainactivity.finish();
                break;
            case 1:
                // state 14 also allows opening this page
                if (!PrinterPresenter.isOkStatus(maintainactivity.printerState) && maintainactivity.printerState != 14) {
                    Logger.showToast(maintainactivity, StringIds.maintain_hint);
                } else {
                    maintainactivity.startActivity(new Intent(maintainactivity, DMActivity.class));
                }
                break;
            case 2:
                if (!PrinterPresenter.isOkStatus(maintainactivity.printerState)) {
                    Logger.showToast(maintainactivity, StringIds.maintain_hint);
                } else {
                    // currentAction is stored before the command is sent. Pairs used: 1 with 4, 3
                    // with 6, 6 with 64, and 2 with 5.
                    maintainactivity.currentAction = 1;
                    ((PrinterPresenter) maintainactivity.presenter).sendCommand(4);
                    // The loading state is shown only after the command has been sent, so it
                    // starts when a printer reply is being waited on.
                    maintainactivity.onLoading();
                }
                break;
            case 3:
                if (!PrinterPresenter.isOkStatus(maintainactivity.printerState)) {
                    Logger.showToast(maintainactivity, StringIds.maintain_hint);
                } else {
                    maintainactivity.currentAction = 3;
                    ((PrinterPresenter) maintainactivity.presenter).sendCommand(6);
                    maintainactivity.onLoading();
                }
                break;
            case 4:
                if (!PrinterPresenter.isOkStatus(maintainactivity.printerState)) {
                    Logger.showToast(maintainactivity, StringIds.maintain_hint);
                } else {
                    maintainactivity.startActivity(new Intent(maintainactivity, ReplaceMHActivity.class));
                }
                break;
            case 5:
                if (!PrinterPresenter.isOkStatus(maintainactivity.printerState)) {
                    Logger.showToast(maintainactivity, StringIds.maintain_hint);
                } else {
                    maintainactivity.startActivity(new Intent(maintainactivity, ReplacePTActivity.class));
                }
                break;
            case 6:
                if (!PrinterPresenter.isOkStatus(maintainactivity.printerState)) {
                    Logger.showToast(maintainactivity, StringIds.maintain_hint);
                } else {
                    // The dialog is built only once and cached in presenterHelper. Later clicks
                    // reuse it, with its listeners already attached.
                    if (maintainactivity.presenterHelper == null) {
                        RadioDialog dialog = new RadioDialog(maintainactivity);
                        // Both radio buttons report their checked changes to the dialog itself.
                        dialog.binding.rb1.setOnCheckedChangeListener(dialog);
                        dialog.binding.rb2.setOnCheckedChangeListener(dialog);
                        maintainactivity.presenterHelper = dialog;
                        MaintainClickListener2 confirmListener = new MaintainClickListener2(maintainactivity);
                        // Confirm clicks go to a MaintainClickListener2 that holds this activity.
                        dialog.binding.btConfirm.setOnClickListener(confirmListener);
                    }
                    maintainactivity.presenterHelper.showDialog();
                }
                break;
            case 7:
                if (!PrinterPresenter.isOkStatus(maintainactivity.printerState)) {
                    Logger.showToast(maintainactivity, StringIds.maintain_hint);
                } else {
                    // Unlike the other command cases, command 64 is sent without calling
                    // onLoading.
                    maintainactivity.currentAction = 6;
                    ((PrinterPresenter) maintainactivity.presenter).sendCommand(64);
                }
                break;
            // Covers index 8 and any other index not listed above: currentAction 2 and command 5.
            default:
                if (!PrinterPresenter.isOkStatus(maintainactivity.printerState)) {
                    Logger.showToast(maintainactivity, StringIds.maintain_hint);
                } else {
                    maintainactivity.currentAction = 2;
                    ((PrinterPresenter) maintainactivity.presenter).sendCommand(5);
                    maintainactivity.onLoading();
                }
        }
    }
}
