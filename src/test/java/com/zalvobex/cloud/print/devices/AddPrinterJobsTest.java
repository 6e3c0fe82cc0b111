/*
 * Covers adding a printer to the logged-in account in three ways: scanning its QR label from the
 * home list's add row, typing its serial and check code, and the refusals for a wrong code, an
 * unknown printer or a malformed label. DevicesRig seeds printers on the stub, and the system
 * property standin.camera.qrcode sets the label the scan screen decodes. Screens are chained by
 * taking the intent each one starts with nextStarted and building the next activity from it.
 * Results are read from toasts, from the enabled state of the add button and from whether the add
 * screen finishes.
 */
package com.zalvobex.cloud.print.devices;

import static com.zalvobex.cloud.print.account.StandInRule.nextStarted;
import static com.zalvobex.cloud.print.account.StandInRule.toast;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zalvobex.cloud.print.account.StandInRule;
import com.zalvobex.cloud.print.ui.main.home.DeviceAddActivity;
import com.zalvobex.cloud.print.ui.main.home.ScanCodeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.print.HomeFragment;
import app.print.ViewIds;

/** Adding a printer: by its QR code through the scan screen, by its typed code, and the refusals. */
@RunWith(RobolectricTestRunner.class)
public class AddPrinterJobsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Grants the camera permission on the shadow application before each test, and all of the
     * scan-screen steps rely on it.
     */
    @Before
    public void camera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * The property is JVM-wide, so it is cleared after each test to keep one test's label from
     * reaching the next test's scanner.
     */
    @After
    public void noLabel() {
        System.clearProperty("standin.camera.qrcode");
    }

    @Test
    public void scannedQrCodeAddsThePrinterAndTheHomeListShowsIt() {
        // State 1 and no check code, so the scanned serial alone is enough to add this printer.
        DevicesRig.device(standIn, "PM20B0000201", "Scanned", 1, null);
        standIn.logIn("13900000511", "goodpass1");
        // The label is the serial followed by a suffix; the add screen fills in only the serial
        // part, as the check below shows.
        System.setProperty("standin.camera.qrcode", "PM20B0000201-LABEL01");
        HomeFragment home = DevicesRig.startHome();
        // Wait until the load has finished and no request is pending; with no printers yet, the
        // first child is the add-device entry.
        waitFor("the empty list", () -> home.dataLoaded && !home.dataRequested);
        home.binding.recyclerView.getChildAt(0).findViewById(ViewIds.lin_add_device).performClick();
        Intent toScan = nextStarted();

        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class, toScan).setup().get();
        // Camera frames arrive as delayed posts, so waitRunning advances the looper clock;
        // peekNextStartedActivity does not consume the intent, so nextStarted can still take it.
        DevicesRig.waitRunning("the decoded label", () -> shadowOf(scan).peekNextStartedActivity() != null);
        Intent toAdd = nextStarted();
        assertEquals(DeviceAddActivity.class.getName(), toAdd.getComponent().getClassName());
        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class, toAdd).setup().get();
        assertEquals("PM20B0000201", add.binding.etSn.getText().toString());
        add.binding.btAdd.performClick();
        waitFor("the add to finish", add::isFinishing);
        assertEquals("添加成功", toast());

        // Delivering RESULT_OK for the scan request to the home activity makes the list reload,
        // after which the new printer's row appears.
        shadowOf(home.requireActivity()).receiveResult(toScan, Activity.RESULT_OK, new Intent());
        DevicesRig.waitForRow(home, "Scanned");
    }

    @Test
    public void typedCodeWithItsCheckCodeAddsThePrinter() {
        // This printer carries check code 123456, so the first attempt below, with a different
        // code, is refused.
        DevicesRig.device(standIn, "PM20B0000202", "Typed", 0, "123456");
        standIn.logIn("13900000512", "goodpass1");
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        scan.binding.btInputCode.performClick();
        Intent toAdd = nextStarted();
        // The typed path starts the add screen without a data extra, so both fields begin empty.
        assertNull(toAdd.getStringExtra("data"));
        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class, toAdd).setup().get();
        // Nothing typed yet: add stays off.
        assertFalse(add.binding.btAdd.isEnabled());
        add.binding.etSn.setText("PM20B0000202");
        add.binding.etCode.setText("654321");
        add.binding.btAdd.performClick();
        waitFor("the refusal", () -> "校验码错误".equals(toast()));
        // After the refusal the screen stays open, so the user can correct the code.
        assertFalse(add.isFinishing());

        add.binding.etCode.setText("123456");
        add.binding.btAdd.performClick();
        waitFor("the add to finish", add::isFinishing);
        // A successful add finishes with RESULT_OK, which is the result the home screen's reload
        // waits for.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("添加成功", toast());
    }

    @Test
    public void refusedCodesEndInTheirMessages() {
        standIn.logIn("13900000513", "goodpass1");
        // A label of nine characters is no printer's: the scan screen says so and scans on.
        System.setProperty("standin.camera.qrcode", "123456789");
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        DevicesRig.waitRunning("the refusal", () -> "请扫描正确的打印机二维码".equals(toast()));
        assertNull(nextStarted());
        // The scan view's second child is still visible, showing that scanning went on after the
        // refusal.
        assertEquals(View.VISIBLE, scan.binding.zxingview.getChildAt(1).getVisibility());

        // When the data extra is a URL, the add screen takes the part after the # as the serial,
        // here PM20B0009999.
        DeviceAddActivity add = Robolectric.buildActivity(DeviceAddActivity.class,
                new Intent().putExtra("data", "https://we.qq.com/d/abc#PM20B0009999")).setup().get();
        assertEquals("PM20B0009999", add.binding.etSn.getText().toString());
        // The cloud knows no such printer.
        add.binding.btAdd.performClick();
        waitFor("the cloud's refusal", () -> "打印机不存在，请检查编号".equals(toast()));
        // A serial of digits only is no serial: add stays off.
        add.binding.etSn.setText("1234567890");
        assertFalse(add.binding.btAdd.isEnabled());
        assertTrue(!add.isFinishing());
    }
}
