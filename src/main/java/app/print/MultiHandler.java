package app.print;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Activity results, chosen by kind: 2 enable Bluetooth (BaseBluetoothFragment), 15 device added
 * from a scan (HomeFragment). Other kinds ignore the result.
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
            case 15:
                // A printer was added, so HomeFragment loads its list again, as a pull does.
                if (ok) ((SwipeRefreshLayout.OnRefreshListener) owner).onRefresh();
                return;
            default:
        }
    }
}
