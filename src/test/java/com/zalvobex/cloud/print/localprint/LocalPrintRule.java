package com.zalvobex.cloud.print.localprint;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvobex.cloud.print.account.StandInRule;
import com.zalvobex.cloud.print.bean.LoginInfo;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.UserInfo;
import com.zalvobex.cloud.print.ui.main.MainActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.print.HomeFragment;
import app.print.PairingController;
import app.print.PrintSession2;
import app.print.UserSessionStore;
import app.print.ViewIds;
import app.print.WifiPrinter;
import standin.printer.PrinterStandIn;

/**
 * Inside the cloud stand-in's rule: a logged-in user, the printer stand-in, and the Bluetooth side
 * of a printer played through Robolectric's shadows. Clears the local print session between tests.
 */
public final class LocalPrintRule extends ExternalResource {
    public static final String PHONE = "13900000077";
    /** A thermal printer (category 1) that prints over the LAN and Bluetooth without a PIN. */
    public static final String RM_CODE = "CP180A000001";
    /** The cloud stand-in's thermal printer whose Bluetooth pairing asks for a PIN (the first 4 characters). */
    public static final String PIN_CODE = "CP58PN000008";
    /** The cloud stand-in's 24-pin dot-matrix printer (category 3). */
    public static final String DOT_CODE = "DP730A000009";
    public static final String MAC = "00:11:22:33:44:55";

    public final StandInRule cloud;
    public PrinterStandIn printer;

    public LocalPrintRule(StandInRule cloud) {
        this.cloud = cloud;
    }

    @Override
    protected void before() throws Throwable {
        resetSession();
        cloud.stub.addUser(PHONE, "goodpass1");
        LoginInfo info = new LoginInfo();
        info.phoneNumber = PHONE;
        info.password = "goodpass1";
        UserSessionStore store = new UserSessionStore(3);
        UserInfo user = store.getApi().pwdLogin(info).blockingFirst();
        user.phoneNumber = PHONE;
        store.saveUser(user);
    }

    @Override
    protected void after() {
        if (printer != null) {
            printer.stop();
        }
        resetSession();
    }

    private static void resetSession() {
        PrintSession2 session = PrintSession2.instance;
        if (session != null) {
            session.setScanning(false);
            if (session.callback != null) {
                session.callback.onReset();
            }
        }
        PrintSession2.instance = null;
        WifiPrinter.instance = null;
        WifiPrinter.handler = null;
    }

    /** Binds the printer to the user and returns it as the app's printer list holds it. */
    public PrinterInfo bind(String code) {
        UserSessionStore store = new UserSessionStore(3);
        store.getApi().addPrinter(new PrinterInfo(null, code, "123456")).blockingFirst();
        List<PrinterInfo> list = store.getApi().getPrinter(1).blockingFirst();
        for (PrinterInfo info : list) {
            if (code.equals(info.code)) {
                return info;
            }
        }
        throw new AssertionError("printer not bound: " + code);
    }

    /**
     * Opens the main screen and taps the printer's card on the home tab, on the view with the
     * given id (the settings button, or the card itself with 0); returns the screen it starts.
     */
    public static Intent tapPrinterCard(String code, int viewId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.fragments.get(0);
        int[] index = {-1};
        StandInRule.waitFor("the home printer list", () -> {
            for (int i = 0; i < home.printerAdapter.items.size(); i++) {
                if (code.equals(((PrinterInfo) home.printerAdapter.items.get(i)).code)) {
                    index[0] = i;
                }
            }
            return index[0] >= 0;
        });
        tapRow(home.binding.recyclerView, index[0], viewId == 0 ? ViewIds.bt_print : viewId);
        Intent[] next = new Intent[1];
        StandInRule.waitFor("the printer's screen", () -> (next[0] = StandInRule.nextStarted()) != null
                && !next[0].getComponent().getClassName().endsWith("MQTTService"));
        return next[0];
    }

    /** Lays the list out on a phone-sized screen and taps a view of a row (0: the whole row). */
    public static void tapRow(RecyclerView list, int index, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(index).itemView;
        (viewId == 0 ? row : row.findViewById(viewId)).performClick();
    }

    /** Starts the printer stand-in on the LAN (discovery and jobs). */
    public PrinterStandIn startPrinter(String code, String model) throws Exception {
        printer = new PrinterStandIn(code, model).start();
        return printer;
    }

    public static BluetoothAdapter adapter() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        return adapter;
    }

    /** Plays the printer's Bluetooth side for a test ({@link #playBluetooth}). */
    public PrinterStandIn playBluetoothPrinter(String code, String model, String pin) {
        printer = playBluetooth(new PrinterStandIn(code, model), pin, 20000);
        return printer;
    }

    /**
     * Plays the printer's Bluetooth side, on a thread of its own as a device would, while a test
     * or the README's start runs the app: once the app searches (within searchMs), the printer is
     * found under a name holding its code; it accepts pairing with pin (null: already paired);
     * what the app then writes goes to the printer stand-in.
     */
    public static PrinterStandIn playBluetooth(PrinterStandIn printer, String pin, long searchMs) {
        BluetoothAdapter adapter = adapter();
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(printer.model + "-" + printer.code);
        shadow.setType(BluetoothDevice.DEVICE_TYPE_CLASSIC);
        shadow.setCreatedBond(true);
        shadow.setBondState(pin == null ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE);
        Thread thread = new Thread(() -> {
            if (!until(adapter::isDiscovering, searchMs)) {
                return;
            }
            RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
            if (pin != null) {
                if (!until(() -> controller() != null && controller().bondRegistered)) {
                    return;
                }
                RuntimeEnvironment.getApplication().sendOrderedBroadcast(
                        new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST).putExtra(BluetoothDevice.EXTRA_DEVICE, device), null);
                boolean answered = until(() -> shadow.getPin() != null);
                boolean paired = answered && pin.equals(new String(shadow.getPin()));
                if (paired) {
                    shadow.setBondState(BluetoothDevice.BOND_BONDED);
                }
                RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                        .putExtra(BluetoothDevice.EXTRA_DEVICE, device)
                        .putExtra(BluetoothDevice.EXTRA_BOND_STATE, paired ? BluetoothDevice.BOND_BONDED : BluetoothDevice.BOND_NONE));
                if (!paired) {
                    return;
                }
            }
            if (until(() -> controller() != null && controller().printerModule != null
                    && controller().printerModule.printThread != null)) {
                printer.serveBluetooth(shadowOf(controller().printerModule.socket).getOutputStreamSink());
            }
        }, "bluetooth-printer");
        thread.setDaemon(true);
        thread.start();
        return printer;
    }

    /** Waits up to 20 seconds for the condition, without touching the app's main looper. */
    private static boolean until(BooleanSupplier condition) {
        return until(condition, 20000);
    }

    private static boolean until(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    public static PairingController controller() {
        PrintSession2 session = PrintSession2.instance;
        return session == null ? null : session.pairingController;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app's clock run on, as when nothing answers for that long. */
    public static void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
