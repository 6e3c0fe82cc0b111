/*
 * Handles clicks on the print settings screen, choosing what to do from an action code fixed at
 * construction, so one class serves several buttons. It works on state kept on the activity: the
 * printer, its name view, the cached rename and tip dialogs, and the presenter. Code 0 closes the
 * screen, 1 opens the rename dialog, 2 opens maintenance only when a location provider is on, 3
 * picks the print type, and any other value asks the server to unbind the printer.
 */
package app.print;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.zalvobex.cloud.print.databinding.DialogEditNameBinding;
import com.zalvobex.cloud.print.ui.main.setting.MaintainActivity;
import com.zalvobex.cloud.print.ui.main.setting.PrintSettingActivity;

public final class PrintSettingClickListener implements View.OnClickListener {

    public final PrintSettingActivity activity;

    /**
     * Set per button when the listener is built; any value outside 0 to 3, negatives included,
     * falls through to unbind.
     */
    public final int action;

    public PrintSettingClickListener(PrintSettingActivity activity,int action){
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                // 返回
                int NO_FLAG = PrintSettingActivity.NO_FLAG;
                activity.finish();
                break;
            case 1:
                // 点击修改打印机名字
                final String name = activity.binding.tvName.getText().toString();
                // The dialog is built and given its RenamePrinterListener only once, then kept on
                // the activity, so later clicks reuse it and the confirm button never gets a
                // second listener.
                if (activity.editNameDialog == null) {
                    activity.editNameDialog = new PermissionDialog(activity, 0);
                    activity.editNameDialog.dialog.setCanceledOnTouchOutside(false);
                    // The window attributes are read, widened to the parent width and set back so
                    // the window applies the new width.
                    WindowManager.LayoutParams params =
                            activity.editNameDialog.dialog.getWindow().getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    activity.editNameDialog.dialog.getWindow().setAttributes(params);
                    // 点击确定按钮
                    RenamePrinterListener renamePrinterListener = new RenamePrinterListener(activity);
                    ((DialogEditNameBinding) activity.editNameDialog.binding).btConfirm.setOnClickListener(renamePrinterListener);
                }
                // 将原来的名字显示到弹窗
                ((DialogEditNameBinding) activity.editNameDialog.binding).etName.setText(name);
                // 光标移到最后
                EditText etName = ((DialogEditNameBinding) activity.editNameDialog.binding).etName;
                // Runs on every click after the text is refilled with the current name, so edits
                // abandoned earlier are dropped and the cursor sits after the last character.
                etName.setSelection(etName.length());
                // Skips showing when the dialog is already visible, as happens on a quick second
                // click.
                if (!activity.editNameDialog.dialog.isShowing()) {
                    activity.editNameDialog.showDialog();
                }
                break;
            case 2:
                // 点击打印机维护
                NO_FLAG = PrintSettingActivity.NO_FLAG;
                // Starts as true, so a missing LocationManager skips the check and goes straight
                // to maintenance.
                boolean locationServices = true;
                LocationManager systemService = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                if (systemService != null) {
                    boolean network = systemService.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    boolean gps = systemService.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    // Either the network or the GPS provider being on is enough.
                    locationServices = network || gps;
                }
                if (locationServices) {
                    Intent intent = new Intent(activity, MaintainActivity.class);
                    // MaintainActivity receives the printer object under the extra key data.
                    intent.putExtra("data", activity.printer);
                    activity.startActivity(intent);
                } else {
                    // Built once with its texts and a LocationSettingsClickListener, then reused
                    // on later clicks.
                    if (activity.tipDialog == null) {
                        activity.tipDialog = new ConfigDialog(activity);
                        activity.tipDialog.setMessage("该功能需要开启定位服务");
                        activity.tipDialog.titleView.setText("定位服务未开启");
                        activity.tipDialog.setConfirmText("立即开启");
                        activity.tipDialog.setOnConfirmListener(new LocationSettingsClickListener(activity));
                    }
                    activity.tipDialog.showDialog();
                }
                break;
            case 3:
                // 选择打印方式
                NO_FLAG = PrintSettingActivity.NO_FLAG;
                activity.selectPrintType();
                break;
            default:
                // 解绑打印机
                NO_FLAG = PrintSettingActivity.NO_FLAG;
                PrinterSearchPresenter presenter = (PrinterSearchPresenter) activity.presenter;
                int id = activity.printer.id;
                // Builds the unbind call for the current printer id from the model's API and
                // passes it to request together with a PresenterCallback tagged 1.
                presenter.request(((AdapterCallback) presenter.model).getApi().unBindPrinter(id),
                        new PresenterCallback(presenter, 1), true);
                break;
        }
    }


}
