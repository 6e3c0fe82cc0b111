/*
 * Handles three clicks on the device-add screen, chosen by mode: 0 closes the activity, 1 submits
 * the entered printer, and any other value opens the scan screen.
 */
package app.print;

import android.content.Intent;
import android.view.View;

import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.ui.main.home.DeviceAddActivity;
import com.zalvobex.cloud.print.ui.main.home.ScanCodeActivity1;

/**
 * 设备添加页的点击事件（返回、添加打印机、扫码）
 */
public final class DeviceAddClickListener implements View.OnClickListener {
    public final DeviceAddActivity activity;
    public final int mode;

    public DeviceAddClickListener(DeviceAddActivity t, int type) {
        mode = type;
        activity = t;
    }

    @Override
    public void onClick(View v) {
        DeviceAddActivity  t = activity;
        switch (mode) {
            case 0: {
                int requestCode = DeviceAddActivity.scanRequestCode;
                t.finish();
                break;
            }
            case 1: {
                // The code field supplies the printer name and the name field the nickname; the
                // serial number comes from the activity, and PrinterInfo takes them in the order
                // nickname, id, name.
                String printerName = t.binding.etCode.getText().toString();
                String nickName = t.binding.etName.getText().toString();
                PrinterSearchPresenter presenter = (PrinterSearchPresenter) t.presenter;
                String printerId = t.serialNumber;

                PrinterInfo temp = new PrinterInfo(nickName, printerId, printerName);
                // The addPrinter request goes through the presenter with a PrintSettingCallback in
                // mode 5 and the flag true. The casts require the presenter to be a
                // PrinterSearchPresenter whose model is an AdapterCallback, or a
                // ClassCastException follows.
                presenter.request(((AdapterCallback) presenter.model).getApi().addPrinter(temp),
                        new PrintSettingCallback(presenter, 5), true);
                break;
            }
            default: {
                int requestCode = DeviceAddActivity.scanRequestCode;
                Intent intent = new Intent(t, ScanCodeActivity1.class);
                t.scanLauncher.launch(intent);
                break;
            }

        }
    }
}
