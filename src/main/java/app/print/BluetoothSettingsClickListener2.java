/*
 * Click handler that closes the host fragment's config dialog and then opens the system Bluetooth
 * settings screen by calling startActivity on that same fragment.
 */
package app.print;

import android.content.Intent;
import android.view.View;

public final class BluetoothSettingsClickListener2 implements View.OnClickListener {
    public final BaseBluetoothFragment host;

    public BluetoothSettingsClickListener2(BaseBluetoothFragment baseBluetoothFragment) {
        this.host = baseBluetoothFragment;
    }

    @Override
    public void onClick(View v) {
        BaseBluetoothFragment host = this.host;
        host.configDialog.dismissDialog();
        host.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
    }
}
