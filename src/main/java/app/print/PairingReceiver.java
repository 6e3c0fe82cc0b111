/*
 * Reacts to Bluetooth broadcasts for a PairingController, with kind choosing the role: kind 0
 * tracks adapter state and ACL connection events, and any other kind handles bonding and pairing
 * requests. Both roles compare the event's device address with the controller's address and then
 * update its connected flag or call disconnect, connect or clearPairing on it. A completed bond
 * leads to connect, a failed bond posts message 3 with the address to the controller's handler,
 * and a pairing request is confirmed, using the controller's pin when it has one.
 */
package app.print;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class PairingReceiver extends BroadcastReceiver {

    public final int kind;

    public final PairingController manager;

    public PairingReceiver(PairingController pairingController, int kind) {
        super();
        this.kind = kind;
        this.manager = pairingController;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        PairingController manager = this.manager;
        switch (kind) {
            case 0:
                // 适配器状态与连接状态广播
                String action = intent.getAction();
                // Adapter state 10 is BluetoothAdapter.STATE_OFF, and only then is the controller
                // disconnected and marked as not connected.
                if (action.equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
                    int state = intent.getExtras().getInt("android.bluetooth.adapter.extra.STATE");
                    Logger.debug("ACTION_STATE_CHANGED state= " + state);
                    if (state == 10) {
                        manager.disconnect();
                        manager.connected = false;
                    }
                } else if (action.equals("android.bluetooth.device.action.ACL_CONNECTED")) {
                    BluetoothDevice device = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                    // A connection from the controller's device sets connected, and a connection
                    // from any other device makes the controller disconnect.
                    if (device.getAddress().equals(manager.address)) {
                        manager.connected = true;
                    } else {
                        manager.disconnect();
                    }
                } else if (action.equals("android.bluetooth.device.action.ACL_DISCONNECTED")) {
                    String objStr = ((BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE")).getAddress();
                    // Only a disconnection of the controller's own device clears connected.
                    if (objStr.equals(manager.address)) manager.connected = false;
                }
                break;
            default:

                // 配对广播
                String action1 = intent.getAction();
                BluetoothDevice device2 = intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                Logger.debug("deviceReceiver: " + device2.getAddress());
                // Events for other devices are only logged.
                if (device2.getAddress().equals(manager.address)) {
                    if ("android.bluetooth.device.action.BOND_STATE_CHANGED".equals(action1)) {
                        // Bond states 12, 11 and 10 are BluetoothDevice.BOND_BONDED, BOND_BONDING
                        // and BOND_NONE; the default -1 for a missing extra matches none of them.
                        int bondState = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", -1);
                        if (bondState == 12) {
                            Logger.debug("设备绑定成功");
                            manager.clearPairing();
                            manager.connect();
                        } else if (bondState == 11) {
                            Logger.debug("设备绑定中...");
                        } else if (bondState == 10) {
                            Logger.debug("设备绑定失败");
                            manager.clearPairing();
                            Message.obtain(manager.getHandler(), 3, "设备配对失败:" + manager.address).sendToTarget();
                        }
                    } else if ("android.bluetooth.device.action.PAIRING_REQUEST".equals(action1)) {
                        boolean success = false;
                        try {
                            // setPairingConfirmation is looked up by reflection on the device's
                            // runtime class and made accessible before it is called.
                            Method method = device2.getClass().getDeclaredMethod("setPairingConfirmation", boolean.class);
                            method.setAccessible(true);
                            success = (boolean) method.invoke(device2, true);
                            Logger.debug("setPairingConfirmation: " + success);
                            // With a pin set, the result of setPin replaces the confirmation
                            // result, so only setPin decides whether the broadcast is aborted.
                            if (!TextUtils.isEmpty(manager.pin)) {
                                success = device2.setPin(manager.pin.getBytes("UTF-8"));
                                Logger.debug("setPin: " + success);
                            }
                            // abortBroadcast stops lower-priority receivers of the ordered pairing
                            // broadcast from receiving it.
                            if (success) abortBroadcast();
                        } catch (Exception ex) {
                            // Any failure, including a missing method, is logged as a warning, and
                            // the broadcast is left to continue.
                            Logger.warn("跳过UI失败: " + ex.getMessage());
                        }
                    }
                }
                break;
        }
    }

}
