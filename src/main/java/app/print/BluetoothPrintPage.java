package app.print;

/**
 * Marks a fragment that prints over Bluetooth, so BaseBluetoothFragment registers the
 * enable-Bluetooth launcher for it.
 */
public interface BluetoothPrintPage {
}
