/*
 * Prints end to end over the LAN and over Bluetooth. PNGs and a two-page PDF are written to the
 * app's cache dir, shared into StartActivity with ACTION_SEND, ACTION_SEND_MULTIPLE or
 * ACTION_VIEW, and followed to InitPrintActivity, where the test picks a bound printer, chooses
 * the path and presses print. LocalPrintRule, chained inside the StandInRule, binds printers and
 * starts the PrinterStandIn whose frames and pages are checked. Most tests end by reading the
 * newest task record the cloud stub holds for the printer: printWay 2 marks the LAN and 1
 * Bluetooth, and state 1 marks success.
 */
package com.zalvobex.cloud.print.localprint;

import static com.zalvobex.cloud.print.account.StandInRule.nextStarted;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static com.zalvobex.cloud.print.localprint.LocalPrintRule.DOT_CODE;
import static com.zalvobex.cloud.print.localprint.LocalPrintRule.RM_CODE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalvobex.cloud.print.account.StandInRule;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.ui.init.StartActivity;
import com.zalvobex.cloud.print.ui.init.print.InitPrintActivity;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.RuleChain;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import app.print.DeviceSelectFragment;
import app.print.PrintFileFragment;
import app.print.PrintImgFragment;
import app.print.PrintImgOtherFragment2;
import app.print.PrintResultFragment;
import app.print.PrintWebFragment;
import app.print.ViewIds;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;
import standin.printer.PrinterStandIn;

/**
 * Images, documents and web pages printed over the LAN and over Bluetooth, from the program's
 * start (a file shared into it, or the printer's card), against the printer stand-in. Real
 * bitmaps need Robolectric's native graphics.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class LocalPrintJobsTest {
    /**
     * Not annotated itself; the RuleChain below applies it.
     */
    public final StandInRule cloud = new StandInRule();
    public final LocalPrintRule local = new LocalPrintRule(cloud);

    /**
     * cloud is the outer rule, so it is set up before local and torn down after it; local was
     * built with cloud.
     */
    @Rule
    public final RuleChain rules = RuleChain.outerRule(cloud).around(local);

    /** A picture as a phone holds it: a black frame and a dark block on white. */
    private static Uri image(String name, int width, int height) throws IOException {
        // TYPE_INT_RGB has no alpha, so the PNG is opaque.
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = picture.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLACK);
        // Draws an 8-pixel black band along the top, then a block covering a quarter of the area:
        // for 400x300, 200x150 at (100,75).
        g.fillRect(0, 0, width, 8);
        g.fillRect(width / 4, height / 4, width / 2, height / 2);
        g.dispose();
        // Written to the app's cache dir so the file Uri points at a file the app can read.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(picture, "png", file);
        return Uri.fromFile(file);
    }

    /** A two-page PDF. */
    private static Uri pdf(String name) throws IOException {
        // Two pages of 200x300 each; ISO-8859-1 writes every char as one byte.
        String text = "%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n"
                + "2 0 obj << /Type /Pages /Kids [3 0 R 4 0 R] /Count 2 >> endobj\n"
                + "3 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >> endobj\n"
                + "4 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 300] >> endobj\n"
                + "trailer << /Root 1 0 R >>\n%%EOF\n";
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.ISO_8859_1));
        }
        return Uri.fromFile(file);
    }

    /** Shares files into the app as another app would and follows it to the print screens. */
    private InitPrintActivity share(Intent intent) {
        // Targets StartActivity explicitly while keeping the share's action, type and extras.
        intent.setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        StartActivity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        Intent[] next = new Intent[1];
        // Each poll idles 500 ms, accepts the privacy dialog if it is showing, and takes one
        // started intent; intents for other activities are consumed and dropped until
        // InitPrintActivity appears.
        waitFor("the print screens", () -> {
            LocalPrintRule.idleFor(Duration.ofMillis(500));
            // a new user first agrees to the privacy terms
            if (start.helper != null && start.helper.dialog.isShowing()) {
                start.helper.binding.btConfirm.performClick();
            }
            Intent started = nextStarted();
            if (started != null && started.getComponent() != null
                    && started.getComponent().getClassName().equals(InitPrintActivity.class.getName())) {
                // Kept in an array so the lambda can hand the intent out.
                next[0] = started;
            }
            return next[0] != null;
        });
        return Robolectric.buildActivity(InitPrintActivity.class, next[0]).setup().get();
    }

    /**
     * Idles first so pending fragment transactions are committed before the content container is
     * read.
     */
    private static Fragment shown(FragmentActivity activity) {
        LocalPrintRule.idle();
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.content);
    }

    /** Taps the printer's row in the list of the user's printers. */
    private static void choosePrinter(InitPrintActivity activity, String code) {
        DeviceSelectFragment select = (DeviceSelectFragment) shown(activity);
        int[] index = {-1};
        // Polls until the list holds a PrinterInfo with that code; if several match, the last
        // index wins.
        waitFor("the printer list", () -> {
            for (int i = 0; i < select.adapter.items.size(); i++) {
                Object item = select.adapter.items.get(i);
                if (item instanceof PrinterInfo && code.equals(((PrinterInfo) item).code)) {
                    index[0] = i;
                }
            }
            return index[0] >= 0;
        });
        LocalPrintRule.tapRow(select.binding.recyclerView, index[0], 0);
    }

    /**
     * Sets up the adapter through LocalPrintRule and grants location, Bluetooth scan and Bluetooth
     * connect.
     */
    private static void allowBluetooth() {
        LocalPrintRule.adapter();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
    }

    private static void waitForResultPage(FragmentActivity activity) {
        waitFor("the result page", () -> shown(activity) instanceof PrintResultFragment);
    }

    /**
     * Asserts that at least one record exists, then returns the newest, which is last in the
     * stub's list.
     */
    private JsonObject lastRecord(String code) {
        JsonArray tasks = cloud.stub.tasksOf(code);
        assertTrue("a print record", tasks.size() > 0);
        return tasks.get(tasks.size() - 1).getAsJsonObject();
    }

    /** Each printed image shows the picture's dark block: some dots set, most not. */
    private static void assertPrinted(BufferedImage page) {
        // Counts pixels whose RGB is exactly 0, ignoring alpha, and passes if more than 5% and
        // fewer than 75% are black: for 10000 pixels, 501 to 7499.
        int black = 0;
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                if ((page.getRGB(x, y) & 0xFFFFFF) == 0) {
                    black++;
                }
            }
        }
        int all = page.getWidth() * page.getHeight();
        assertTrue("dots set: " + black + " of " + all, black > all / 20 && black < all * 3 / 4);
    }

    @Test
    public void imagesWithCopiesOverTheLan() throws Exception {
        // The LAN printer is started before the share, so it can be found when print is pressed.
        PrinterStandIn printer = local.startPrinter(RM_CODE, "CLP-180");
        local.bind(RM_CODE);
        InitPrintActivity activity = share(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/png")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM,
                        new ArrayList<>(Arrays.asList(image("a.png", 400, 300), image("b.png", 300, 400)))));
        choosePrinter(activity, RM_CODE);
        PrintImgFragment screen = (PrintImgFragment) shown(activity);
        screen.binding.rbWifi.performClick();
        // btJia adds a copy, and two images at two copies give the four frames checked below.
        screen.binding.btJia.performClick();
        screen.binding.btPrint.performClick();

        waitForResultPage(activity);
        // Frames count each image and each copy; the pages list fills only after the cut, hence
        // the wait.
        assertEquals("2 images x 2 copies", 4, printer.frames());
        waitFor("the cut", () -> printer.pages().size() == 1);
        assertPrinted(printer.pages().get(0));
        JsonObject record = lastRecord(RM_CODE);
        // printWay 2 marks the LAN path; the Bluetooth tests expect 1.
        assertEquals(2, record.get("printWay").getAsInt());
        assertEquals(1, record.get("state").getAsInt());
        assertEquals("打印成功", record.get("message").getAsString());
    }

    @Test
    public void oneImageOverBluetooth() throws Exception {
        // Only the adapter is set up; the permissions stay ungranted so the request can be
        // refused.
        LocalPrintRule.adapter();
        local.bind(RM_CODE);
        InitPrintActivity activity = share(new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, image("c.png", 400, 300)));
        choosePrinter(activity, RM_CODE);
        PrintImgFragment screen = (PrintImgFragment) shown(activity);
        screen.binding.rbBt.performClick();
        screen.binding.btPrint.performClick();
        // The permissions refused for good, the app's settings are offered; granted there, the
        // print goes on.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED, given once for each of the three results.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1, -1});
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.getComponent().getClassName());
        allowBluetooth();
        // Returning RESULT_OK from the settings screen, with the permissions now granted, lets the
        // print go on.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);

        // The Bluetooth printer is played only after the settings result has been delivered.
        PrinterStandIn printer = local.playBluetoothPrinter(RM_CODE, "CLP180", null);
        waitFor("the page", () -> printer.pages().size() == 1);
        assertPrinted(printer.pages().get(0));
        waitForResultPage(activity);
        JsonObject record = lastRecord(RM_CODE);
        assertEquals(1, record.get("printWay").getAsInt());
        assertEquals(1, record.get("state").getAsInt());
    }

    @Test
    public void imageOnADotMatrixPrinterOverTheLan() throws Exception {
        // The DP-730 under DOT_CODE opens PrintImgOtherFragment2 rather than PrintImgFragment.
        PrinterStandIn printer = local.startPrinter(DOT_CODE, "DP-730");
        local.bind(DOT_CODE);
        InitPrintActivity activity = share(new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, image("d.png", 600, 400)));
        choosePrinter(activity, DOT_CODE);
        PrintImgOtherFragment2 screen = (PrintImgOtherFragment2) shown(activity);
        screen.binding.rbWifi.performClick();
        screen.binding.btPrint.performClick();

        waitForResultPage(activity);
        waitFor("the page", () -> printer.pages().size() == 1);
        assertPrinted(printer.pages().get(0));
        assertEquals(1, lastRecord(DOT_CODE).get("state").getAsInt());
    }

    @Test
    public void documentOverTheLan() throws Exception {
        PrinterStandIn printer = local.startPrinter(RM_CODE, "CLP-180");
        local.bind(RM_CODE);
        InitPrintActivity activity = share(new Intent(Intent.ACTION_VIEW).setDataAndType(pdf("two.pdf"), "application/pdf"));
        choosePrinter(activity, RM_CODE);
        PrintFileFragment screen = (PrintFileFragment) shown(activity);
        screen.binding.rbWifi.performClick();
        screen.binding.btPrint.performClick();

        waitForResultPage(activity);
        // The two PDF pages give two frames but a single cut page.
        assertEquals("one frame a page", 2, printer.frames());
        waitFor("the cut", () -> printer.pages().size() == 1);
        assertEquals(1, lastRecord(RM_CODE).get("state").getAsInt());
    }

    @Test
    public void documentOverBluetooth() throws Exception {
        allowBluetooth();
        local.bind(RM_CODE);
        InitPrintActivity activity = share(new Intent(Intent.ACTION_VIEW).setDataAndType(pdf("bt.pdf"), "application/pdf"));
        choosePrinter(activity, RM_CODE);
        PrintFileFragment screen = (PrintFileFragment) shown(activity);
        screen.binding.rbBt.performClick();
        screen.binding.btPrint.performClick();

        PrinterStandIn printer = local.playBluetoothPrinter(RM_CODE, "CLP180", null);
        // Over Bluetooth, the wait is on frames rather than pages.
        waitFor("both pages", () -> printer.frames() == 2);
        waitForResultPage(activity);
        assertEquals(1, lastRecord(RM_CODE).get("printWay").getAsInt());
    }

    @Test
    public void webPageOverTheLanFromThePrintersCard() throws Exception {
        PrinterStandIn printer = local.startPrinter(RM_CODE, "CLP-180");
        local.bind(RM_CODE);
        // Returns the intent that tapping this printer's card starts.
        Intent intent = LocalPrintRule.tapPrinterCard(RM_CODE, 0);
        assertEquals(DocumentPrintActivity.class.getName(), intent.getComponent().getClassName());
        DocumentPrintActivity activity = Robolectric.buildActivity(DocumentPrintActivity.class, intent).setup().get();
        LocalPrintRule.idle();
        // The web entry puts PrintWebFragment into the content container.
        activity.findViewById(ViewIds.lin_print_web).performClick();
        PrintWebFragment screen = (PrintWebFragment) shown(activity);
        screen.binding.etUrl.setText("https://example.com/news");
        screen.binding.rbWifi.performClick();
        screen.binding.btPrint.performClick();

        waitForResultPage(activity);
        // The web page goes out as one frame.
        assertEquals(1, printer.frames());
        JsonObject record = lastRecord(RM_CODE);
        assertEquals(2, record.get("printWay").getAsInt());
        assertEquals(1, record.get("state").getAsInt());
    }

    @Test
    public void aPrinterMissingFromTheLanEndsTheSearchWithItsMessage() throws Exception {
        // Bound but never started, so the LAN search finds nothing.
        local.bind(RM_CODE);
        InitPrintActivity activity = share(new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, image("e.png", 200, 200)));
        choosePrinter(activity, RM_CODE);
        PrintImgFragment screen = (PrintImgFragment) shown(activity);
        screen.binding.rbWifi.performClick();
        screen.binding.btPrint.performClick();

        // Eleven seconds of main-looper time let the search end before the toast is read.
        LocalPrintRule.idleFor(Duration.ofSeconds(11));
        assertEquals("查找设备失败:" + RM_CODE, StandInRule.toast());
        // The fragment keeps its view, so it was not replaced by the result page.
        assertNotNull(screen.getView());
    }
}
