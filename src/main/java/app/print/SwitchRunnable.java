/*
 * Runnable that picks one of four actions by kind and casts the stored target to the type that
 * action needs. Kind 0 stops a Bluetooth scan and tells its listener, 1 forwards a click to a
 * PhotoView's click listener, 2 calls update(true) on a print session, and any other value
 * re-arranges a radial view group. A target that does not match its kind throws
 * ClassCastException.
 */
package app.print;

import android.view.View;

import com.zalvobex.cloud.print.view.photoview.PhotoView;

public final class SwitchRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public SwitchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }


    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final BluetoothConnector target = (BluetoothConnector) this.target;
                // Without an adapter there is no scan, so neither stopScan nor the listener is
                // called.
                if (target.adapter == null) {
                    return;
                }
                target.stopScan();
                final ScanListener worker = target.worker;
                if (worker != null) {
                    // The listener is told only after stopScan returns.
                    worker.onStopped();
                }
                return;
            }
            case 1: {
                PhotoView pv = (PhotoView) this.target;
                final View.OnClickListener l = pv.clickListener;
                if (l != null) {
                    // Passes the PhotoView itself as the clicked view.
                    l.onClick(pv);
                }
                return;
            }
            case 2: {
                ((PrintSession2) target).update(true);
                return;
            }
            // Every kind other than 0, 1 and 2 takes this branch.
            default: {
                ((AbstractRadialViewGroup) this.target).arrangeChildren();
            }
        }
    }

}
