package com.zalvobex.cloud.print.maintain;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import standin.ble.BlePrinter;

/**
 * Puts the stand-in printer (stubs: standin.ble.BlePrinter) within the app's reach through
 * Robolectric's Bluetooth shadows: the phone has Bluetooth LE, switched on; the printer
 * advertises its name to any scan; a connection to it comes up on the main looper with the
 * printer's GATT service, and the printer answers on it.
 */
public final class BlePrinterRig {
    public static final String ADDRESS = "00:11:22:33:44:55";

    private BlePrinterRig() {
    }

    /** The phone side alone: Bluetooth LE present and on, no printer in reach. */
    public static BluetoothAdapter phone() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** A printer advertising the given name, e.g. "P-" + its code. */
    public static BlePrinter start(String name) {
        BluetoothAdapter adapter = phone();
        BlePrinter printer = new BlePrinter(name, ADDRESS);
        BluetoothDevice device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(name);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -50, 0));
        shadowOf(device).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            shadow.addDiscoverableService(printer.service);
            shadow.setGattCallback(printer.attach(gatt, shadow.getGattCallback()));
            // The link comes up once connectGatt has returned, as a real one does.
            new Handler(Looper.getMainLooper()).post(gatt::connect);
        });
        return printer;
    }

    /** What the user grants on the maintenance screen's permission request. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }
}
