package app.print;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import com.zalvobex.cloud.print.base.BaseActivity;

/**
 * The search for one printer: the first device whose name holds the printer's code is connected
 * to. When the search ends (the 30 s limit or the end of a classic discovery) with nothing found,
 * the screen is told the printer can't be found.
 */
public final class ScanListener {
    public final PrinterPresenter presenter;
    public final String code;
    public boolean found;

    public ScanListener(PrinterPresenter presenter, String code) {
        this.presenter = presenter;
        this.code = code;
    }

    public final void onDeviceFound(BluetoothDevice device) {
        String name = device.getName();
        if (found || name == null || !name.contains(code)) return;
        found = true;
        Log.d("blue", "found: " + name + " - " + device.getAddress());
        BluetoothConnector connector = presenter.bluetoothHelper.getConnector();
        connector.stopScan();
        // The presenter hears the connection's outcome.
        connector.callback = presenter;
        connector.connect(device.getAddress());
    }

    public final void onStopped() {
        onSearchFinished();
    }

    public final void onSearchFinished() {
        if (found) return;
        MaintainView view = (MaintainView) presenter.getView();
        if (view != null) {
            ((BaseActivity) view).hideLoading();
            view.onSearchFailed();
        }
    }
}
