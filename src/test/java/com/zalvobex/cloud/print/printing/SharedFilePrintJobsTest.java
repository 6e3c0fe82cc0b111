package com.zalvobex.cloud.print.printing;

import static com.zalvobex.cloud.print.account.StandInRule.dialog;
import static com.zalvobex.cloud.print.account.StandInRule.nextStarted;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static com.zalvobex.cloud.print.printing.PrintRig.click;
import static com.zalvobex.cloud.print.printing.PrintRig.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zalvobex.cloud.print.SharingApp;
import com.zalvobex.cloud.print.account.StandInRule;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.ui.init.StartActivity;
import com.zalvobex.cloud.print.ui.init.print.InitPrintActivity;
import com.zalvobex.cloud.print.ui.login.LoginActivity;
import com.zalvobex.cloud.print.ui.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import app.print.AdapterCallback;
import app.print.DeviceSelectFragment;
import app.print.PrintFileFragment;
import app.print.PrintFileFragment5;
import app.print.PrintFileFragment6;
import app.print.PrintImgFragment3;
import app.print.PrintImgOtherFragment2;
import app.print.PrintResultFragment;
import app.print.ViewIds;

/** Files opened in or shared to the app: choosing a printer, then its print screen. */
@RunWith(RobolectricTestRunner.class)
public class SharedFilePrintJobsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The share screen with the files, showing the user's printers. */
    private static InitPrintActivity share(Uri... uris) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InitPrintActivity.class);
        // A multiple-share intent is used even for one file, with the URIs carried as an
        // EXTRA_STREAM list.
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        ArrayList<Uri> list = new ArrayList<>();
        for (Uri uri : uris) list.add(uri);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
        InitPrintActivity activity = Robolectric.buildActivity(InitPrintActivity.class, intent).setup().get();
        DeviceSelectFragment select = (DeviceSelectFragment) current(activity);
        // Four is the count of codes logInWithPrinters binds: PM, DCP, RM and OTHER.
        waitFor("the printer list", () -> select.adapter.items.size() == 4);
        return activity;
    }

    /** Taps the printer's row, as the device list's click dispatcher does. */
    private static void choose(InitPrintActivity activity, String code) {
        DeviceSelectFragment select = (DeviceSelectFragment) current(activity);
        // Rows are matched by printer code, and the click goes through the adapter's own listener
        // with the row index.
        for (int i = 0; i < select.adapter.items.size(); i++) {
            if (code.equals(((PrinterInfo) select.adapter.items.get(i)).code)) {
                select.adapter.itemClickListener.onSizeSelected(i);
                // The idle lets the transaction to the print screen run before the caller reads
                // current(activity).
                idle();
                return;
            }
        }
        // A code that was never listed fails the test here rather than at a later cast.
        throw new AssertionError("printer not listed: " + code);
    }

    @Test
    public void fileOpenedInTheAppGoesToThePrinterChoice() throws Exception {
        PrintRig.logInWithPrinters(standIn.stub);
        Uri pdf = PrintRig.pdf("shared.pdf", 1);
        // Typing the intent as a PDF makes StartActivity treat it as a file to print.
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(pdf, "application/pdf");
        view.setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        Robolectric.buildActivity(StartActivity.class, view).setup();
        Intent next = null;
        // This gives up to 20 rounds of one second of looper time and stops at the first started
        // activity that is InitPrintActivity.
        for (int i = 0; i < 20 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The privacy notice of a first start is accepted.
            Dialog privacy = dialog();
            if (privacy != null) click(privacy.findViewById(ViewIds.bt_confirm));
            next = nextStarted();
            // Any other started screen is ignored so the loop keeps waiting.
            if (next != null && !InitPrintActivity.class.getName().equals(next.getComponent().getClassName())) next = null;
        }
        assertNotNull("the share screen was not started", next);
        ArrayList<Uri> files = next.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The opened URI arrives unchanged as the first item of the share screen's EXTRA_STREAM
        // list.
        assertEquals(pdf, files.get(0));
    }

    @Test
    public void rmPrintsASharedDocumentByCloud() throws Exception {
        PrintRig.logInWithPrinters(standIn.stub);
        // Shared from another app's content provider.
        Uri report = SharingApp.share(new File(PrintRig.pdf("report.pdf", 3).getPath()));
        InitPrintActivity activity = share(report);
        choose(activity, PrintRig.RM);
        PrintFileFragment screen = (PrintFileFragment) current(activity);
        // The name shown comes from the sharing app's provider, not from the stored file's path.
        assertEquals("report.pdf", screen.binding.tvFileName.getText().toString());
        // Checking the 58 mm radio is what puts 58 into paperWidth.
        screen.binding.rgPrintSize.check(ViewIds.rb_m58);
        click(screen.binding.btPrint);
        waitFor("the result page", () -> current(activity) instanceof PrintResultFragment);
        JsonObject params = PrintRig.lastTask(standIn.stub, PrintRig.RM).getAsJsonObject("params");
        assertEquals(58, params.get("paperWidth").getAsInt());
        assertEquals("report.pdf", params.get("displayName").getAsString());
        // Back home leaves the share screen for the printer list.
        PrintResultFragment result = (PrintResultFragment) current(activity);
        click(result.binding.btBackHome);
        // Back home starts MainActivity and finishes the share screen.
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pmSharedImageAsksAboutThePaperThenPrints() throws Exception {
        PrintRig.logInWithPrinters(standIn.stub);
        InitPrintActivity activity = share(PrintRig.png("photo.png", 50, 70));
        choose(activity, PrintRig.PM);
        PrintImgFragment3 screen = (PrintImgFragment3) current(activity);
        // The printer holds A4 (spec "0"); A5 is checked first.
        screen.sizeAdapter.setSelectedIndex(1);
        click(screen.binding.btPrint);
        // The chosen paper differs from the printer's, so print first opens a check dialog, and
        // confirming it sends the task.
        Dialog check = dialog();
        assertNotNull("no paper check", check);
        click(check.findViewById(ViewIds.bt_confirm));
        waitFor("the result page", () -> current(activity) instanceof PrintResultFragment);
        JsonObject params = PrintRig.lastTask(standIn.stub, PrintRig.PM).getAsJsonObject("params");
        // 148 is A5's width in millimetres, taken from the chosen preset rather than the printer's
        // A4.
        assertEquals(148, params.get("paperWidth").getAsInt());
        // One shared image gives an endRange of 1.
        assertEquals(1, params.get("endRange").getAsInt());
    }

    @Test
    public void pmSharedDocumentIsCountedThenPrinted() throws Exception {
        PrintRig.logInWithPrinters(standIn.stub);
        // A plain text file named .doc goes through the document path, which converts it to a
        // one-page PDF before print is allowed.
        InitPrintActivity activity = share(PrintRig.text("memo.doc", "a memo"));
        choose(activity, PrintRig.PM);
        PrintFileFragment6 screen = (PrintFileFragment6) current(activity);
        waitFor("the converted PDF", () -> screen.pageCount == 1 && !screen.converting);
        click(screen.binding.btPrint);
        waitFor("the result page", () -> current(activity) instanceof PrintResultFragment);
        // The task keeps the original file name, not the converted PDF's.
        assertEquals("memo.doc", PrintRig.lastTask(standIn.stub, PrintRig.PM).getAsJsonObject("params")
                .get("displayName").getAsString());
    }

    @Test
    public void otherPrinterTakesSharedImagesAndDocuments() throws Exception {
        PrintRig.logInWithPrinters(standIn.stub);
        // Two PNGs in one share reach the other printer's image screen as a single job.
        InitPrintActivity images = share(PrintRig.png("one.png", 30, 30), PrintRig.png("two.png", 30, 30));
        choose(images, PrintRig.OTHER);
        PrintImgOtherFragment2 imageScreen = (PrintImgOtherFragment2) current(images);
        click(imageScreen.binding.btPrint);
        waitFor("the result page", () -> current(images) instanceof PrintResultFragment);

        // A second share screen is built for the document, separate from the image one.
        InitPrintActivity document = share(PrintRig.text("list.xls", "1,2,3"));
        choose(document, PrintRig.OTHER);
        PrintFileFragment5 fileScreen = (PrintFileFragment5) current(document);
        click(fileScreen.binding.btPrint);
        waitFor("the result page", () -> current(document) instanceof PrintResultFragment);
        assertEquals(2, PrintRig.tasks(standIn.stub, PrintRig.OTHER).size());
    }

    @Test
    public void loggedOutUserLogsInFirstAndComesBack() throws Exception {
        PrintRig.logInWithPrinters(standIn.stub);
        // Removing both the stored token and the interceptor's cached copy makes the share screen
        // treat the user as logged out.
        AdapterCallback.getInstance().remove("accessToken");
        app.print.AuthInterceptor.cachedToken = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InitPrintActivity.class);
        ArrayList<Uri> list = new ArrayList<>();
        list.add(PrintRig.pdf("later.pdf", 1));
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
        InitPrintActivity activity = Robolectric.buildActivity(InitPrintActivity.class, intent).setup().get();
        // The share screen starts login for a result instead of listing printers.
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        PrintRig.logIn(standIn.stub);
        // Logging in and then returning RESULT_OK brings the share screen back to load the printer
        // list, checked by the count of four.
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        DeviceSelectFragment select = (DeviceSelectFragment) current(activity);
        waitFor("the printer list", () -> select.adapter.items.size() == 4);
    }
}
