package app.print;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalvobex.cloud.print.ui.main.home.DeviceAddActivity;
import com.zalvobex.cloud.print.ui.main.setting.MaintainActivity;

/**
 * Activity results, chosen by kind: 2 enable Bluetooth (BaseBluetoothFragment), 10 check code
 * scanned (DeviceAddActivity), 15 device added from a scan (HomeFragment), 18 enable Bluetooth for
 * maintenance (MaintainActivity), 26 document picked (PrintFileFragment3). Other kinds ignore the
 * result.
 */
public final class MultiHandler implements ActivityResultCallback {
    public final Object owner;
    public final int kind;

    public MultiHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        boolean ok = result.getResultCode() == Activity.RESULT_OK;
        switch (kind) {
            case 2:
                ((BaseBluetoothFragment) owner).onBluetoothResult(ok);
                return;
            case 10:
                if (ok) ((DeviceAddActivity) owner).binding.etCode.setText(result.getData().getStringExtra("data"));
                return;
            case 15:
                // A printer was added, so HomeFragment loads its list again, as a pull does.
                if (ok) ((SwipeRefreshLayout.OnRefreshListener) owner).onRefresh();
                return;
            case 18: {
                // With Bluetooth on the search for the printer starts; without it maintenance
                // can't run.
                MaintainActivity activity = (MaintainActivity) owner;
                if (ok) {
                    ((PrinterPresenter) activity.presenter).startScan(activity.printerInfo.code);
                } else {
                    Logger.showToast(activity, "蓝牙未开启，无法使用维护功能", 0);
                    activity.finish();
                }
                return;
            }
            case 26: {
                if (!ok) return;
                PrintFileFragment3 fragment = (PrintFileFragment3) owner;
                if (result.getData() == null) {
                    fragment.onMessage("文件获取失败");
                    return;
                }
                Uri uri = result.getData().getData();
                if (uri == null) {
                    fragment.onMessage("文件解析失败");
                    return;
                }
                // A new file drops what was uploaded or converted for the old one.
                if (!uri.equals(fragment.fileUri)) {
                    fragment.fileUri = uri;
                    fragment.pdfUri = null;
                    fragment.fileUrl = null;
                    fragment.previewUrl = null;
                }
                fragment.setSelectedFile(fragment.fileUri);
                return;
            }
            default:
        }
    }
}
