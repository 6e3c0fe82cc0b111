/*
 * Robolectric tests that drive MaintainActivity and the screens it opens against a BlePrinter
 * started by BlePrinterRig. The checks use the commands the printer records, its read count, the
 * latest toast, the latest dialog and the "cloud_print" preferences. Each test starts a printer
 * advertising "P-" or "G-" plus CODE, opens the screen with a PrinterInfo carrying CODE, and then
 * either polls with waitFor or advances the main looper clock with advance.
 * AdapterCallback.instance and BluetoothConnector.instance are static and shared by every test, so
 * setUp nulls them and tearDown releases any connector a test left behind. Countdown end times are
 * kept in the preferences under keys built from CODE, which is how the reopening tests check that
 * a countdown resumes.
 */
package com.zalvobex.cloud.print.maintain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.zalvobex.cloud.print.R;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.ui.main.setting.MaintainActivity;
import com.zalvobex.cloud.print.ui.main.setting.PrintSettingActivity;
import com.zalvobex.cloud.print.ui.main.setting.maintain.CorrectActivity;
import com.zalvobex.cloud.print.ui.main.setting.maintain.DMActivity;
import com.zalvobex.cloud.print.ui.main.setting.maintain.ReplaceMHActivity;
import com.zalvobex.cloud.print.ui.main.setting.maintain.ReplacePTActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.print.AdapterCallback;
import app.print.BluetoothConnector;
import app.print.ReplaceMHNextFragment;
import app.print.ReplaceMhStepFragment;
import app.print.ReplacePTNextFragment;
import app.print.ReplacePTStepFragment;
import app.print.ViewIds;
import standin.ble.BlePrinter;

/**
 * Printer maintenance over Bluetooth LE against the stand-in printer: opening it (location,
 * permissions, search, connection, polling), the timed actions, calibration, the ink guide,
 * replacing the cartridge and the print head, and the error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintainJobsTest {
    /**
     * CODE has three uses: it is the PrinterInfo code, the suffix of the printer's advertised
     * name, and the prefix of the countdown preference keys. printerNotFoundInThirtySeconds
     * advertises a different suffix, so the search never matches.
     */
    private static final String CODE = "ABCDE12345";

    @Before
    public void setUp() {
        // Both singletons are nulled so that nothing an earlier test left in the same JVM is seen
        // here; later assertions on BluetoothConnector.instance read only what this test's screen
        // set up.
        AdapterCallback.instance = null;
        BluetoothConnector.instance = null;
    }

    @After
    public void tearDown() {
        // Tests that never connect, such as the location test, leave the connector null, hence the
        // check.
        if (BluetoothConnector.instance != null) BluetoothConnector.instance.release();
    }

    // ---- helpers ----

    private static PrinterInfo printer(int canvaColor) {
        // Every test uses category 4. canvaColor is the only field that varies: 3 makes the
        // deep-clean row visible and hides the ink-guide row, while 0 shows the ink guide unless
        // the printer's name starts with "G-".
        PrinterInfo info = new PrinterInfo("PM", CODE, "0000");
        info.category = 4;
        info.canvaColor = canvaColor;
        return info;
    }

    private static Intent intentFor(Class<? extends Activity> type, PrinterInfo info) {
        // The screens read the printer from the "data" extra, as the round trip at the location
        // test shows, where the code comes back out of the started intent.
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("data", info);
    }

    private static void advance(long ms) {
        // idleFor moves the main looper's clock forward and runs every task due in that window.
        // This is how the 5 s polling and the countdowns are driven without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String toast() {
        // Only the most recent toast is returned, so each check sees the last message shown; an
        // earlier toast that was replaced cannot be asserted.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static int[] last(BlePrinter printer) {
        // Throws on an empty list, so callers must check isEmpty first, as waitForCommand does.
        return printer.commands.get(printer.commands.size() - 1);
    }

    private static void waitForCommand(BlePrinter printer, int... command) {
        // Only the newest recorded command is compared. The wait passes once the given command is
        // the latest one; an equal command that has since been followed by another does not count.
        waitFor("command " + java.util.Arrays.toString(command), () -> !printer.commands.isEmpty()
                && java.util.Arrays.equals(command, last(printer)));
    }

    private static boolean loading() {
        // Any dialog counts, so this reads as loading whenever the most recently created dialog is
        // still showing. It is used to wait until the progress dialog has closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    private static SharedPreferences prefs() {
        // The countdown end time and type, and the ink guide's end time, are read from this file.
        return RuntimeEnvironment.getApplication().getSharedPreferences("cloud_print", Context.MODE_PRIVATE);
    }

    /** Opens maintenance with the permissions granted and waits for the first state read. */
    private static ActivityController<MaintainActivity> openConnected(BlePrinter printer, PrinterInfo info) {
        // Permissions are granted before the build, so setup goes straight to searching and skips
        // the request seen in permissionsThenSearchConnectAndPollEveryFiveSeconds.
        BlePrinterRig.grantPermissions();
        // The read count is taken as a snapshot so that a reopened screen must cause a fresh read.
        // For example, after 3 reads the wait needs read 4, not any read at all.
        int reads = printer.reads;
        ActivityController<MaintainActivity> controller =
                Robolectric.buildActivity(MaintainActivity.class, intentFor(MaintainActivity.class, info)).setup();
        // Waiting for the loading dialog to close as well ensures the buttons already reflect the
        // state that was read.
        waitFor("the first state read", () -> printer.reads > reads && !loading());
        return controller;
    }

    private static void allDisabled(MaintainActivity activity) {
        // While a countdown runs, every entry in actionButtons must be disabled.
        for (Button button : activity.actionButtons) assertFalse(button.isEnabled());
    }

    private static void close(ActivityController<?> controller) {
        // The full teardown runs through destroy, so the screen finishes its lifecycle before a
        // second instance is built against the same printer.
        controller.pause().stop().destroy();
    }

    // ---- 1. opening maintenance ----

    @Test
    public void locationOffAsksToSwitchItOnThenOpensMaintenance() {
        // The location providers are switched off only after setup, through the screen's own
        // LocationManager.
        PrintSettingActivity settings = Robolectric.buildActivity(PrintSettingActivity.class,
                intentFor(PrintSettingActivity.class, printer(0))).setup().get();
        // The screen's own context asks for location.
        LocationManager location = settings.getSystemService(LocationManager.class);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // The maintenance row must be visible before it can be tapped for this printer.
        assertEquals(View.VISIBLE, settings.binding.reMaintain.getVisibility());

        settings.binding.reMaintain.performClick();
        // With both providers off, the tap shows tipDialog instead of opening maintenance.
        // Confirming it starts the system location settings for a result.
        assertTrue(settings.tipDialog.dialog.isShowing());
        assertEquals("定位服务未开启", settings.tipDialog.titleView.getText().toString());
        settings.tipDialog.binding.btConfirm.performClick();
        ShadowActivity.IntentForResult toSettings = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", toSettings.intent.getAction());

        // Back from the system settings with location still off: maintenance opens anyway.
        shadowOf(settings).receiveResult(toSettings.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result still opens maintenance, and the printer passes through unchanged in
        // "data".
        Intent maintain = shadowOf(settings).getNextStartedActivity();
        assertEquals(MaintainActivity.class.getName(), maintain.getComponent().getClassName());
        assertEquals(CODE, ((PrinterInfo) maintain.getParcelableExtra("data")).code);

        // With location on, the tap opens maintenance straight away.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Only GPS is switched back on and NETWORK_PROVIDER stays off, so one enabled provider is
        // enough to skip the dialog.
        settings.binding.reMaintain.performClick();
        assertEquals(MaintainActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void permissionsThenSearchConnectAndPollEveryFiveSeconds() {
        // The advertised name "P-" plus CODE matches the PrinterInfo code, so the search can find
        // it.
        BlePrinter printer = BlePrinterRig.start("P-" + CODE);
        MaintainActivity activity = Robolectric.buildActivity(MaintainActivity.class,
                intentFor(MaintainActivity.class, printer(0))).setup().get();
        // Nothing is searched before the user grants the permissions.
        assertEquals(113, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(0, printer.reads);

        BlePrinterRig.grantPermissions();
        String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT};
        // The results are delivered by hand, and 0 equals PackageManager.PERMISSION_GRANTED for
        // each of the three permissions.
        activity.onRequestPermissionsResult(113, perms, new int[]{0, 0, 0});
        // Exactly one read follows the connection, and printerState takes the value from that
        // read.
        waitFor("connected and read", () -> printer.reads == 1 && !loading());
        assertTrue(BluetoothConnector.instance.connected);
        assertEquals(0, activity.printerState);

        // Each 5000 ms step adds one poll, so reads go 1 to 2 to 3. The BUSY state set between the
        // two steps appears after the third read.
        advance(5000);
        assertEquals(2, printer.reads);
        printer.setState(BlePrinter.BUSY);
        advance(5000);
        assertEquals(3, printer.reads);
        assertEquals(BlePrinter.BUSY, activity.printerState);
    }

    @Test
    public void bluetoothOffAsksToSwitchItOn() {
        BlePrinter printer = BlePrinterRig.start("P-" + CODE);
        // The phone's adapter is turned off before the screen starts, so setup asks for Bluetooth
        // through an activity started for a result.
        shadowOf(BlePrinterRig.phone()).setEnabled(false);
        BlePrinterRig.grantPermissions();
        MaintainActivity activity = Robolectric.buildActivity(MaintainActivity.class,
                intentFor(MaintainActivity.class, printer(0))).setup().get();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("android.bluetooth.adapter.action.REQUEST_ENABLE", request.intent.getAction());

        // The adapter is enabled before RESULT_OK is delivered, and the connection then proceeds
        // to its first read.
        shadowOf(BlePrinterRig.phone()).setEnabled(true);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        waitFor("connected", () -> printer.reads == 1);
    }

    @Test
    public void bluetoothLeftOffClosesMaintenance() {
        BlePrinterRig.start("P-" + CODE);
        shadowOf(BlePrinterRig.phone()).setEnabled(false);
        BlePrinterRig.grantPermissions();
        MaintainActivity second = Robolectric.buildActivity(MaintainActivity.class,
                intentFor(MaintainActivity.class, printer(0))).setup().get();
        ShadowActivity.IntentForResult again = shadowOf(second).getNextStartedActivityForResult();
        // A cancelled enable request finishes the screen without searching.
        shadowOf(second).receiveResult(again.intent, Activity.RESULT_CANCELED, null);
        assertTrue(second.isFinishing());
    }

    // ---- 2. timed actions ----

    @Test
    public void cleanHeadCountsDownBlocksTheButtonsAndResumesAfterReopening() {
        BlePrinter printer = BlePrinterRig.start("P-" + CODE);
        ActivityController<MaintainActivity> controller = openConnected(printer, printer(0));
        MaintainActivity activity = controller.get();
        // The label is captured before the tap because the countdown appends "(" and the seconds
        // to it. The tests check for that prefix and later for the plain label again.
        String label = activity.binding.btCleanHead.getText().toString();

        activity.binding.btCleanHead.performClick();
        waitForCommand(printer, 4);
        waitFor("the countdown", () -> activity.binding.btCleanHead.getText().toString().startsWith(label + "("));
        allDisabled(activity);
        // Clean head stores an end time more than 110 s ahead under CODE_timedown, with type 1
        // under CODE_timetype.
        long end = prefs().getLong(CODE + "_timedown", 0);
        assertTrue(end - System.currentTimeMillis() > 110000);
        assertEquals(1, prefs().getInt(CODE + "_timetype", -1));

        // The printer is busy now, so every action is refused with the hint.
        advance(5000);
        // The next poll finds the printer BUSY. performClick runs the listener even on a disabled
        // button, so these taps check the busy-state refusal itself.
        assertEquals(BlePrinter.BUSY, activity.printerState);
        activity.binding.btCleanPaper.performClick();
        assertEquals(string(R.string.maintain_hint), toast());
        activity.binding.btInkGuide.performClick();
        assertEquals(string(R.string.maintain_hint), toast());

        // Reopened, the screen takes up the countdown where it stands.
        close(controller);
        // The reopened screen finds the stored end time and shows the countdown again with the
        // buttons disabled.
        ActivityController<MaintainActivity> reopened = openConnected(printer, printer(0));
        MaintainActivity again = reopened.get();
        assertTrue(again.binding.btCleanHead.getText().toString().startsWith(label + "("));
        allDisabled(again);

        // 125000 ms covers the more than 110 s still left plus a poll, after which the label is
        // plain again, every button is enabled and the printer reads idle.
        advance(125000);
        assertEquals(label, again.binding.btCleanHead.getText().toString());
        for (Button button : again.actionButtons) assertTrue(button.isEnabled());
        assertEquals(BlePrinter.IDLE, again.printerState);
    }

    @Test
    public void deepCleanCleanPaperPathAndNozzleCheck() {
        BlePrinter printer = BlePrinterRig.start("P-" + CODE);
        // canvaColor 3 with a "P-" printer selects the deep-clean layout.
        MaintainActivity activity = openConnected(printer, printer(3)).get();
        // canvaColor 3 offers deep clean in place of the ink guide.
        assertEquals(View.VISIBLE, activity.binding.reDepthCleanHead.getVisibility());
        assertEquals(View.GONE, activity.binding.reInkGuide.getVisibility());

        activity.binding.btDepthCleanHead.performClick();
        waitForCommand(printer, 5);
        // The first action button going disabled is the sign that the countdown has started.
        waitFor("the countdown", () -> !activity.actionButtons[0].isEnabled());
        long end = prefs().getLong(CODE + "_timedown", 0);
        // Deep clean waits more than 50 s and at most 60 s, well short of clean head's more than
        // 110 s.
        assertTrue(end - System.currentTimeMillis() > 50000 && end - System.currentTimeMillis() <= 60000);
        // 66000 ms is the 60 s maximum plus a 5 s poll plus margin, so the printer reads idle
        // again before the next action is tapped.
        advance(66000);

        activity.binding.btCleanPaper.performClick();
        waitForCommand(printer, 6);
        waitFor("the countdown", () -> !activity.actionButtons[0].isEnabled());
        advance(66000);

        activity.binding.btNozzleDetection.performClick();
        // Nozzle check, command 64, has the shortest wait, at most 30 s. Its countdown text ends
        // in "s)".
        waitForCommand(printer, 64);
        waitFor("the countdown", () -> activity.binding.btNozzleDetection.getText().toString().contains("s)"));
        end = prefs().getLong(CODE + "_timedown", 0);
        assertTrue(end - System.currentTimeMillis() <= 30000);
    }

    @Test
    public void gSeriesPrinterHasDeepCleanAndShorterWaits() {
        BlePrinter printer = BlePrinterRig.start("G-" + CODE);
        // The "G-" name prefix alone, with canvaColor 0, is enough to show deep clean and hide the
        // ink guide.
        MaintainActivity activity = openConnected(printer, printer(0)).get();
        assertEquals(View.VISIBLE, activity.binding.reDepthCleanHead.getVisibility());
        assertEquals(View.GONE, activity.binding.reInkGuide.getVisibility());

        activity.binding.btCleanHead.performClick();
        waitForCommand(printer, 4);
        waitFor("the countdown", () -> activity.binding.btCleanHead.getText().toString().contains("s)"));
        // Clean head on this printer waits at most 15 s, compared with more than 110 s on the "P-"
        // printer.
        assertTrue(prefs().getLong(CODE + "_timedown", 0) - System.currentTimeMillis() <= 15000);
    }

    // ---- 3. calibration ----

    @Test
    public void calibrationModeDialogThenValue() {
        BlePrinter printer = BlePrinterRig.start("P-" + CODE);
        ActivityController<MaintainActivity> controller = openConnected(printer, printer(0));
        MaintainActivity activity = controller.get();

        activity.binding.btCalibration.performClick();
        // The calibration button opens a mode dialog first. Checking rb2 unchecks rb1, so only one
        // mode is chosen.
        assertTrue(activity.presenterHelper.dialog.isShowing());
        activity.presenterHelper.binding.rb2.setChecked(true);
        assertFalse(activity.presenterHelper.binding.rb1.isChecked());
        activity.presenterHelper.binding.btConfirm.performClick();
        assertFalse(activity.presenterHelper.dialog.isShowing());
        // Confirming sends 9, 2 for the second mode, and the same number reaches CorrectActivity
        // as the "type" extra.
        waitForCommand(printer, 9, 2);
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the lambda keeps it in an
        // array; calling it again after the wait would return null.
        waitFor("the calibration screen", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(CorrectActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(2, started[0].getIntExtra("type", 0));

        // Maintenance is paused before the calibration screen starts, mirroring a real screen
        // change.
        controller.pause();
        ActivityController<CorrectActivity> correctController =
                Robolectric.buildActivity(CorrectActivity.class, started[0]).setup();
        CorrectActivity correct = correctController.get();
        // This count is the baseline for proving that the invalid inputs below send nothing.
        int sent = printer.commands.size();

        correct.binding.etValue.setText("");
        correct.binding.btSet.performClick();
        assertEquals("请输入校准值", toast());
        // 11 and -11 fall just outside the accepted range of -10 to 10, and 1.5 is not an integer.
        // All three get the same range toast.
        for (String bad : new String[]{"11", "-11", "1.5"}) {
            correct.binding.etValue.setText(bad);
            correct.binding.btSet.performClick();
            assertEquals("取值范围为[-10到10]之间的整数", toast());
        }
        waitFor("nothing sent", () -> true);
        assertEquals(sent, printer.commands.size());

        // A write the printer refuses fails, and the screen stays.
        printer.refuseWrites = true;
        // -10 is the lower bound and passes validation, so this write reaches the printer and the
        // refusal produces the failure toast.
        correct.binding.etValue.setText("-10");
        correct.binding.btSet.performClick();
        waitFor("the failure", () -> "校准失败".equals(toast()));
        assertFalse(correct.isFinishing());
        printer.refuseWrites = false;

        correct.binding.etValue.setText("7");
        correct.binding.btSet.performClick();
        // The value 7 goes out as command 9, 4, 107, and the printer records 7 in calibration2.
        waitForCommand(printer, 9, 4, 107);
        waitFor("the success", () -> "校准成功".equals(toast()));
        assertEquals(7, printer.calibration2);
        assertTrue(correct.isFinishing());
        // On success the screen finishes with RESULT_OK for the maintenance screen.
        assertEquals(Activity.RESULT_OK, shadowOf(correct).getResultCode());
    }

    // ---- 4. ink guide ----

    @Test
    public void inkGuideRunsNineMinutesAndResumesWhenReopened() {
        BlePrinter printer = BlePrinterRig.start("P-" + CODE);
        ActivityController<MaintainActivity> controller = openConnected(printer, printer(0));
        MaintainActivity activity = controller.get();
        activity.binding.btInkGuide.performClick();
        // The ink guide button opens DMActivity directly, with no dialog in between.
        Intent toDm = shadowOf(activity).getNextStartedActivity();
        assertEquals(DMActivity.class.getName(), toDm.getComponent().getClassName());
        controller.pause();

        ActivityController<DMActivity> dmController = Robolectric.buildActivity(DMActivity.class, toDm).setup();
        DMActivity dm = dmController.get();
        // Ready printer: the guide is prepared and the button asks to confirm.
        waitForCommand(printer, 3, 1);
        waitFor("confirm", () -> string(R.string.confirm).equals(dm.binding.btNext.getText().toString()) && !loading());

        dm.binding.btNext.performClick();
        // Confirming sends 3, 2, which puts the printer in INK_GUIDE.
        waitForCommand(printer, 3, 2);
        waitFor("the progress", () -> string(R.string.next).equals(dm.binding.btNext.getText().toString()));
        assertEquals(BlePrinter.INK_GUIDE, printer.state());
        // The guide's end is stored under "timedm", which is not prefixed with CODE, unlike the
        // countdown keys. It is more than 530 s ahead of the nine-minute, 540000 ms run.
        long end = prefs().getLong("timedm", 0);
        assertTrue(end - System.currentTimeMillis() > 530000);

        // Reopened while it runs: the progress goes on for the time that is left.
        dmController.pause().stop().destroy();
        DMActivity again = Robolectric.buildActivity(DMActivity.class, toDm).setup().get();
        // A new DMActivity reads the stored end and resumes at step 2 with a progress duration
        // shorter than the full 540000 ms. The checks below bound it between 500000 and 540000.
        waitFor("the running state", () -> again.dmStep == 2 && again.binding.progress.duration < 540000);
        assertEquals("正在导墨，请勿执行其他操作", toast());
        assertTrue(again.binding.progress.duration < 540000);
        assertTrue(again.binding.progress.duration > 500000);

        // Done: "next" reads the idle printer and the screen closes.
        advance(BlePrinter.INK_GUIDE_MS);
        again.binding.btNext.performClick();
        waitFor("the end", again::isFinishing);
    }

    // ---- 5. replacing the cartridge and the print head ----

    @Test
    public void replaceCartridgeWithBack() {
        BlePrinter printer = BlePrinterRig.start("P-" + CODE);
        ActivityController<MaintainActivity> controller = openConnected(printer, printer(0));
        controller.get().binding.btReplaceCartridge.performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ReplaceMHActivity.class.getName(), intent.getComponent().getClassName());
        controller.pause();

        ReplaceMHActivity activity = Robolectric.buildActivity(ReplaceMHActivity.class, intent).setup().get();
        // Step 1 is usable only once its fragment has a view, which is why the test waits before
        // clicking.
        waitFor("step 1", () -> content(activity) != null && content(activity).getView() != null);
        ((ReplaceMhStepFragment) content(activity)).binding.btStart.performClick();
        // Start sends 7, 1 and moves to step 2.
        waitForCommand(printer, 7, 1);
        waitFor("step 2", () -> content(activity) instanceof ReplaceMHNextFragment);

        // Back on step 2 cancels and returns to step 1.
        activity.binding.viewBack.ibBack.performClick();
        // Back on step 2 sends 7, 3 and returns to step 1. The test also waits for the loading
        // dialog to close so the next start is accepted.
        waitForCommand(printer, 7, 3);
        waitFor("step 1", () -> content(activity) instanceof ReplaceMhStepFragment && !loading());

        ((ReplaceMhStepFragment) content(activity)).binding.btStart.performClick();
        waitFor("step 2", () -> content(activity) instanceof ReplaceMHNextFragment);
        ((ReplaceMHNextFragment) content(activity)).binding.btOk.performClick();
        // Confirming step 2 sends 7, 2, then the screen finishes with the success toast.
        waitForCommand(printer, 7, 2);
        waitFor("done", activity::isFinishing);
        assertEquals("操作成功", toast());
    }

    @Test
    public void replacePrintHeadThroughFivePagesWithBack() {
        BlePrinter printer = BlePrinterRig.start("P-" + CODE);
        ActivityController<MaintainActivity> controller = openConnected(printer, printer(0));
        controller.get().binding.btReplaceHead.performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ReplacePTActivity.class.getName(), intent.getComponent().getClassName());
        controller.pause();

        ReplacePTActivity activity = Robolectric.buildActivity(ReplacePTActivity.class, intent).setup().get();
        waitFor("page 1", () -> content(activity) != null && content(activity).getView() != null);
        // The pages share the ids in ViewIds, so buttons are found through the current fragment's
        // view.
        content(activity).getView().findViewById(ViewIds.bt_start).performClick();
        // Start sends 8, 1, and the first instruction page is page 2.
        waitForCommand(printer, 8, 1);
        waitFor("page 2", () -> page(activity) == 2);
        // This count proves that going back from page 3 sends nothing.
        int sent = printer.commands.size();
        content(activity).getView().findViewById(ViewIds.bt_next).performClick();
        waitFor("page 3", () -> page(activity) == 3);

        // Back from page 3 goes to page 2 and sends nothing; back from page 2 cancels.
        activity.binding.viewBack.ibBack.performClick();
        waitFor("page 2", () -> page(activity) == 2);
        assertEquals(sent, printer.commands.size());
        activity.binding.viewBack.ibBack.performClick();
        // Back from page 2 is the one that cancels, sending 8, 3 and returning to the start page.
        waitForCommand(printer, 8, 3);
        waitFor("page 1", () -> content(activity) instanceof ReplacePTStepFragment && !loading());

        content(activity).getView().findViewById(ViewIds.bt_start).performClick();
        waitFor("page 2", () -> page(activity) == 2);
        for (int page = 3; page <= 5; page++) {
            content(activity).getView().findViewById(ViewIds.bt_next).performClick();
            // The loop variable changes each round, so an effectively final copy is needed for the
            // lambda.
            int expected = page;
            waitFor("page " + page, () -> page(activity) == expected);
        }
        // On page 5 the ok button sends 8, 2 and closes the screen.
        content(activity).getView().findViewById(ViewIds.bt_ok).performClick();
        waitForCommand(printer, 8, 2);
        waitFor("done", activity::isFinishing);
        assertEquals("操作成功", toast());
    }

    private static Fragment content(androidx.fragment.app.FragmentActivity activity) {
        // Every step and page fragment is placed in the ViewIds.content container.
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.content);
    }

    private static int page(androidx.fragment.app.FragmentActivity activity) {
        Fragment fragment = content(activity);
        // The result is 0 for any other fragment, or before the view exists, so a wait for page N
        // passes only once that page is actually shown.
        return fragment instanceof ReplacePTNextFragment && fragment.getView() != null
                ? ((ReplacePTNextFragment) fragment).page : 0;
    }

    // ---- 6. errors ----

    @Test
    public void printerNotFoundInThirtySeconds() {
        // The advertised name ends in something other than CODE, so the search never matches.
        BlePrinterRig.start("P-OTHER12345");
        BlePrinterRig.grantPermissions();
        MaintainActivity activity = Robolectric.buildActivity(MaintainActivity.class,
                intentFor(MaintainActivity.class, printer(0))).setup().get();
        // The loading dialog stays up for the whole search.
        assertTrue(loading());
        advance(29000);
        assertFalse(activity.isFinishing());
        // 29 s is still inside the limit. The next 2 s pass 30 s, which produces the toast and
        // finishes the screen.
        advance(2000);
        assertEquals("无法搜索到该设备，请检查打印机是否正常", toast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lostConnectionClosesMaintenance() {
        BlePrinter printer = BlePrinterRig.start("P-" + CODE);
        MaintainActivity activity = openConnected(printer, printer(0)).get();
        // After the link drops, the screen shows the connection toast and finishes, and the
        // connector reports not connected.
        printer.dropLink();
        waitFor("the message", activity::isFinishing);
        assertEquals("连接失败，请重试", toast());
        assertFalse(BluetoothConnector.instance.connected);
    }

    @Test
    public void failedWriteShowsTheMessageAndStartsNoCountdown() {
        BlePrinter printer = BlePrinterRig.start("P-" + CODE);
        MaintainActivity activity = openConnected(printer, printer(0)).get();
        // With writes refused, clean paper fails with a toast. Clean head stays enabled, showing
        // that no countdown began.
        printer.refuseWrites = true;
        activity.binding.btCleanPaper.performClick();
        waitFor("the message", () -> "指令发送失败".equals(toast()));
        assertTrue(activity.binding.btCleanHead.isEnabled());
        assertNotNull(activity.actionButtons);
    }
}
