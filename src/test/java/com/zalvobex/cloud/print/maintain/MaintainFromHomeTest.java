package com.zalvobex.cloud.print.maintain;

import static com.zalvobex.cloud.print.account.StandInRule.nextStarted;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvobex.cloud.print.account.StandInRule;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.ui.init.StartActivity;
import com.zalvobex.cloud.print.ui.main.MainActivity;
import com.zalvobex.cloud.print.ui.main.setting.MaintainActivity;
import com.zalvobex.cloud.print.ui.main.setting.PrintSettingActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.print.AdapterCallback;
import app.print.BluetoothConnector;
import app.print.HomeFragment;
import app.print.ViewIds;
import standin.ble.BlePrinter;

/**
 * Maintenance reached as a user reaches it: the app's start, the home list of the user's printers,
 * the printer's settings, then maintenance finding the printer over Bluetooth LE.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintainFromHomeTest {
    /**
     * Advertised by the rig as "P-" followed by this code.
     */
    private static final String CODE = "PM20B0000009";

    @Rule
    public final StandInRule standIn = new StandInRule();

    @After
    public void tearDown() {
        // The connector is a static instance that outlives the test, so it is released and cleared
        // to keep later tests from seeing this connection.
        if (BluetoothConnector.instance != null) BluetoothConnector.instance.release();
        BluetoothConnector.instance = null;
    }

    @Test
    public void fromStartThroughHomeAndSettingsToAConnectedPrinter() {
        JsonObject device = new JsonObject();
        device.addProperty("code", CODE);
        device.addProperty("checkCode", "000000");
        device.addProperty("name", "BP-820");
        device.addProperty("type", "BP-820");
        device.addProperty("category", 4);
        device.addProperty("canvaColor", 2);
        device.addProperty("state", 1);
        // The device record has to exist in the cloud stub before the bind below, which sends the
        // same code and check code.
        standIn.stub.addDevice(device);
        standIn.logIn("13900000081", "goodpass1");
        PrinterInfo bind = new PrinterInfo();
        bind.code = CODE;
        bind.checkCode = "000000";
        AdapterCallback.getInstance().getApi().addPrinter(bind).blockingFirst();
        AdapterCallback.getInstance().putBoolean("isPrivacy", false);
        // Started before the screens so its scan result and GATT interceptor are already in place
        // when maintenance connects.
        BlePrinter printer = BlePrinterRig.start("P-" + CODE);
        BlePrinterRig.grantPermissions();

        Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Three seconds of main-looper time lets the start screen move on to the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent toMain = nextStarted();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = home.binding.recyclerView;
        // Polls until the bound printer's row is laid out and shows its settings button.
        waitFor("the printer in the home list", () -> settingsButton(list) != null);

        settingsButton(list).performClick();
        Intent toSettings = nextStarted();
        assertEquals(PrintSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        PrintSettingActivity settings = Robolectric.buildActivity(PrintSettingActivity.class, toSettings).setup().get();
        settings.binding.reMaintain.performClick();
        Intent toMaintain = nextStarted();
        assertEquals(MaintainActivity.class.getName(), toMaintain.getComponent().getClassName());

        MaintainActivity maintain = Robolectric.buildActivity(MaintainActivity.class, toMaintain).setup().get();
        // A read by the app shows the GATT link came up and the printer's state was queried.
        waitFor("the printer's state", () -> printer.reads > 0);
        assertEquals(BlePrinter.IDLE, maintain.printerState);
        maintain.binding.btCleanHead.performClick();
        // The clean button must produce a first command whose first byte is 4.
        waitFor("the clean command", () -> !printer.commands.isEmpty() && printer.commands.get(0)[0] == 4);
        // The button is disabled while the countdown runs.
        waitFor("the countdown", () -> !maintain.binding.btCleanHead.isEnabled());
    }

    /** The settings button of the printer's row (the only printer), once the list shows it. */
    private static View settingsButton(RecyclerView list) {
        // Only rows attached as children are searched, so this returns null until the list has
        // laid out the row; waitFor keeps polling.
        for (int i = 0; i < list.getChildCount(); i++) {
            View set = list.getChildAt(i).findViewById(ViewIds.ib_set);
            if (set != null && set.isShown()) return set;
        }
        return null;
    }
}
