package com.zalvobex.cloud.print.localprint;

import static com.zalvobex.cloud.print.account.StandInRule.toast;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static com.zalvobex.cloud.print.localprint.LocalPrintRule.PIN_CODE;
import static com.zalvobex.cloud.print.localprint.LocalPrintRule.RM_CODE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvobex.cloud.print.account.StandInRule;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.ui.main.setting.PrintSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.time.Duration;

import app.print.ViewIds;
import standin.printer.PrinterStandIn;

/**
 * The test page from a printer's settings screen, over the LAN and over Bluetooth, against the
 * printer stand-in; and the ways it can fail: no printer found, no connection, a printer that
 * reports a failure, a pairing that fails.
 */
@RunWith(RobolectricTestRunner.class)
public class TestPageJobsTest {
    /**
     * Neither field is a rule by itself; the chain below runs them in order.
     */
    public final StandInRule cloud = new StandInRule();
    public final LocalPrintRule local = new LocalPrintRule(cloud);

    @Rule
    public final RuleChain rules = RuleChain.outerRule(cloud).around(local);

    /** The printer's settings screen, reached from its card on the home tab. */
    private PrintSettingActivity open(PrinterInfo printer) {
        // Waits for the printer's card on the home tab, taps its settings button, and returns the
        // first started intent that is not the MQTT service.
        Intent intent = LocalPrintRule.tapPrinterCard(printer.code, ViewIds.ib_set);
        assertEquals(PrintSettingActivity.class.getName(), intent.getComponent().getClassName());
        // The settings screen is built from the started intent, so it gets whatever the home card
        // put in it.
        return Robolectric.buildActivity(PrintSettingActivity.class, intent).setup().get();
    }

    private JsonObject lastRecord(String code) {
        JsonArray tasks = cloud.stub.tasksOf(code);
        // Checked first so that a missing record fails with this message and not with an index
        // error.
        assertTrue("a print record", tasks.size() > 0);
        return tasks.get(tasks.size() - 1).getAsJsonObject();
    }

    private void assertTestPage(PrinterStandIn printer, String model) {
        assertTrue(printer.lines().toString(), printer.lines().stream().anyMatch(line -> line.endsWith("APP 测试页")));
        assertTrue(printer.lines().toString(), printer.lines().contains("打印机型号: " + model));
        assertEquals("one page, cut once", 1, printer.pages().size());
        BufferedImage page = printer.pages().get(0);
        assertTrue(page.getHeight() > 200);
    }

    @Test
    public void testPageOverTheLan() throws Exception {
        PrinterStandIn printer = local.startPrinter(RM_CODE, "CLP-180");
        PrintSettingActivity activity = open(local.bind(RM_CODE));
        activity.binding.rbWifi.performClick();
        activity.binding.btTest.performClick();

        waitFor("the result toast", () -> "打印成功".equals(toast()));
        assertTrue(printer.discoveries() > 0);
        assertEquals(1, printer.frames());
        assertTestPage(printer, "CLP-180");
        JsonObject record = lastRecord(RM_CODE);
        assertEquals(2, record.get("type").getAsInt());
        // The Bluetooth test expects printWay 1 for the same test page, so this field tells the
        // two channels apart in the record.
        assertEquals(2, record.get("printWay").getAsInt());
        assertEquals(1, record.get("state").getAsInt());
    }

    @Test
    public void testPageOverBluetooth() {
        LocalPrintRule.adapter();
        // The adapter is switched on and location permission granted before the tap, so the
        // Bluetooth search starts on a phone that is ready to scan.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PrintSettingActivity activity = open(local.bind(RM_CODE));
        activity.binding.rbBt.performClick();
        activity.binding.btTest.performClick();

        PrinterStandIn printer = local.playBluetoothPrinter(RM_CODE, "CLP180", null);
        waitFor("the result toast", () -> "打印成功".equals(toast()));
        waitFor("the cut page", () -> printer.pages().size() == 1);
        assertTestPage(printer, "CLP-180");
        JsonObject record = lastRecord(RM_CODE);
        assertEquals(1, record.get("printWay").getAsInt());
        assertEquals(1, record.get("state").getAsInt());
    }

    @Test
    public void bluetoothPairingUsesThePinFromTheCode() {
        LocalPrintRule.adapter();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PrintSettingActivity activity = open(local.bind(PIN_CODE));
        activity.binding.rbBt.performClick();
        activity.binding.btTest.performClick();

        PrinterStandIn printer = local.playBluetoothPrinter(PIN_CODE, "CLP58", PIN_CODE.substring(0, 4));
        waitFor("the result toast", () -> "打印成功".equals(toast()));
        waitFor("the page", () -> printer.frames() == 1);
    }

    @Test
    public void aFailedPairingShowsTheSettingsDialog() {
        LocalPrintRule.adapter();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PrintSettingActivity activity = open(local.bind(PIN_CODE));
        activity.binding.rbBt.performClick();
        activity.binding.btTest.performClick();

        local.playBluetoothPrinter(PIN_CODE, "CLP58", "9999");
        waitFor("the pairing dialog", () -> activity.settingDialog != null && activity.settingDialog.dialog.isShowing());
        assertEquals(0, local.printer.frames());
    }

    @Test
    public void noPrinterOnTheLanEndsTheSearch() {
        PrintSettingActivity activity = open(local.bind(RM_CODE));
        activity.binding.rbWifi.performClick();
        activity.binding.btTest.performClick();

        LocalPrintRule.idleFor(Duration.ofSeconds(11));
        assertEquals("查找设备失败:" + RM_CODE, toast());
        // A printer that was never found leaves no print record at all.
        assertEquals(0, cloud.stub.tasksOf(RM_CODE).size());
    }

    @Test
    public void aPrinterThatRefusesTheConnection() throws Exception {
        // Answers discovery only, so the app finds the printer but its connection fails; it is put
        // in the rule so that it gets stopped afterwards.
        PrinterStandIn printer = new PrinterStandIn(RM_CODE, "CLP-180").startDiscovery();
        local.printer = printer;
        PrintSettingActivity activity = open(local.bind(RM_CODE));
        activity.binding.rbWifi.performClick();
        activity.binding.btTest.performClick();

        waitFor("the result toast", () -> toast() != null && toast().startsWith("连接失败:"));
        assertEquals(2, lastRecord(RM_CODE).get("state").getAsInt());
    }

    @Test
    public void aPrinterThatReportsAFailure() throws Exception {
        PrinterStandIn printer = local.startPrinter(RM_CODE, "CLP-180");
        printer.result = 1;
        PrintSettingActivity activity = open(local.bind(RM_CODE));
        activity.binding.rbWifi.performClick();
        activity.binding.btTest.performClick();

        waitFor("the result toast", () -> "打印失败".equals(toast()));
        JsonObject record = lastRecord(RM_CODE);
        assertEquals(2, record.get("state").getAsInt());
        assertEquals("打印失败", record.get("message").getAsString());
    }
}
