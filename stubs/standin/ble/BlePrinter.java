package standin.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for a printer's Bluetooth LE side, which this machine lacks (maintenance talks to the
 * printer straight over GATT). It holds the service the app looks for (0x1888: commands written to
 * 2a83, the state read from 2a82, 2a81 notify) and the printer's state, and stands in front of the
 * app's GATT callback: a written command changes the state as the printer does, a read returns
 * the state in byte 5. Robolectric's Bluetooth shadows carry the traffic; the code that starts a
 * run or test hands this class the shadowed connection ({@link #attach}).
 * <p>
 * A command arrives as the bytes the app's WriteThread sends: {@code [command, count, params...]}.
 * State 0 is idle; 2 is busy with a cleaning or a nozzle check; 17 is the ink guide running.
 */
public final class BlePrinter {
    public static final UUID SERVICE = UUID.fromString("00001888-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("00002a81-0000-1000-8000-00805f9b34fb");
    public static final UUID READ = UUID.fromString("00002a82-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("00002a83-0000-1000-8000-00805f9b34fb");

    public static final int IDLE = 0;
    public static final int BUSY = 2;
    public static final int INK_GUIDE = 17;
    /** The ink guide takes 9 minutes. */
    public static final long INK_GUIDE_MS = 9 * 60 * 1000;

    /** The advertised name, e.g. "P-" + the printer's code; a "G-" name is the G series. */
    public final String name;
    public final String address;
    public final BluetoothGattService service;
    /** Every command received, as {command, params...}. */
    public final List<int[]> commands = Collections.synchronizedList(new ArrayList<>());
    /** How many times the state was read. */
    public volatile int reads;
    /** While true, writes are answered with a GATT failure. */
    public volatile boolean refuseWrites;
    /** Calibration values set by commands 9,3 and 9,4 (sent as 100 + value). */
    public volatile int calibration1;
    public volatile int calibration2;

    private int state = IDLE;
    private long busyUntil;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    public BlePrinter(String name, String address) {
        this.name = name;
        this.address = address;
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ));
        BluetoothGattCharacteristic read = new BluetoothGattCharacteristic(READ,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        // A characteristic without a value is never answered; each read refreshes it.
        read.setValue(stateBytes());
        service.addCharacteristic(read);
        service.addCharacteristic(new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
    }

    /** The state now; a timed job that has ended has left the printer idle. */
    public synchronized int state() {
        if (busyUntil != 0 && SystemClock.uptimeMillis() >= busyUntil) {
            state = IDLE;
            busyUntil = 0;
        }
        return state;
    }

    public synchronized void setState(int state) {
        this.state = state;
        busyUntil = 0;
    }

    /** What a read returns: 7 bytes, the state in byte 5. */
    private byte[] stateBytes() {
        return new byte[]{1, 0, 0, 0, 0, (byte) state(), 0};
    }

    private synchronized void busy(int state, long ms) {
        this.state = state;
        busyUntil = SystemClock.uptimeMillis() + ms;
    }

    /**
     * Takes the app's side of a new connection; the returned callback goes in its place and hands
     * everything on to it.
     */
    public BluetoothGattCallback attach(BluetoothGatt gatt, BluetoothGattCallback app) {
        this.gatt = gatt;
        this.app = app;
        return new Front();
    }

    /** The printer goes out of reach: the app hears the link drop. */
    public void dropLink() {
        app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
    }

    private void onCommand(byte[] bytes) {
        int count = bytes.length > 1 ? bytes[1] & 0xFF : 0;
        int[] command = new int[count + 1];
        command[0] = bytes[0] & 0xFF;
        for (int i = 0; i < count && i + 2 < bytes.length; i++) command[i + 1] = bytes[i + 2] & 0xFF;
        commands.add(command);
        int param = count > 0 ? command[1] : 0;
        switch (command[0]) {
            case 4: // clean head
                busy(BUSY, name.startsWith("G") ? 15000 : 120000);
                break;
            case 5: // deep clean
                busy(BUSY, name.startsWith("G") ? 45000 : 60000);
                break;
            case 6: // clean paper path
                busy(BUSY, 60000);
                break;
            case 64: // nozzle check print
                busy(BUSY, 30000);
                break;
            case 3: // ink guide: 1 prepare, 2 start, 3 cancel
                if (param == 2) busy(INK_GUIDE, INK_GUIDE_MS);
                else if (param == 3) setState(IDLE);
                break;
            case 9: // calibration: 1, 2 print the pattern; 3, 4 set the value
                if (param == 3 && count > 1) calibration1 = command[2] - 100;
                if (param == 4 && count > 1) calibration2 = command[2] - 100;
                break;
            default: // 7 cartridge, 8 print head: 1 start, 2 done, 3 cancel
        }
    }

    private final class Front extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (READ.equals(c.getUuid())) {
                reads++;
                c.setValue(stateBytes());
            }
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            if (refuseWrites) {
                app.onCharacteristicWrite(g, c, BluetoothGatt.GATT_FAILURE);
                return;
            }
            if (WRITE.equals(c.getUuid())) onCommand(c.getValue());
            app.onCharacteristicWrite(g, c, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
            app.onCharacteristicChanged(g, c);
        }
    }
}
