/*
 * Handles the back key for dialogs in two modes. Mode 0 dismisses only when the BaseDialog target
 * is cancelable. Any other mode closes on a back event and cancels the BaseBluetoothFragment
 * presenter's subscription. Returning true consumes the key; returning false leaves it to the
 * dialog.
 */
package app.print;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int mode;
    public final Object target;
    public BackKeyListener(Object target , int mode){
        this.mode = mode;
        this.target = target;
    }
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        switch (mode){
            case 0:
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Requiring ACTION_UP with repeat count 0 dismisses once per press, on the
                    // release, rather than on the down event or on auto-repeats.
                    if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0 && ((BaseDialog)target).cancelable) {
                        dialog.dismiss();
                        return true;
                    }
                }
                return false;
            default:
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 关闭对话框并通知 presenter
                    dialog.dismiss();
                    // The presenter may be null; in that case only the dialog is closed.
                    if (((BaseBluetoothFragment)target).presenter != null) ((BaseBluetoothFragment)target).presenter.cancelSubscribe();
                    return true;
                }
                return false;
        }
    }
}
