/*
 * Drives the document-print screens under Robolectric for the three printer kinds PrintRig offers
 * (RM, OTHER and PM). Each test types a web address, checks the toasts or the paper dialog that
 * the screen shows for bad input, and opens the preview. It then prints and waits until a
 * PrintResultFragment is current. Only then does it read back the params of the last task that
 * standIn.stub received for that printer, to check the task type, the address or file, the paper
 * size and the copies. Every test depends on the @Before step having logged in with printers.
 */
package com.zalvobex.cloud.print.printing;

import static com.zalvobex.cloud.print.account.StandInRule.dialog;
import static com.zalvobex.cloud.print.account.StandInRule.toast;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static com.zalvobex.cloud.print.printing.PrintRig.click;
import static com.zalvobex.cloud.print.printing.PrintRig.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.zalvobex.cloud.print.account.StandInRule;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.print.DocumentChoosePrintTypeFragment;
import app.print.PrintPresenter;
import app.print.PrintResultFragment;
import app.print.PrintWebFragment;
import app.print.PrintWebOtherFragment;
import app.print.ViewIds;
import app.print.WebFragment;
import app.print.WebPrintFragment;

/** Printing web pages: by URL through the cloud, and for PM printers as a PDF made on the phone. */
@RunWith(RobolectricTestRunner.class)
public class WebPrintJobsTest {
    /**
     * Holds the stub that logInWithPrinters fills and that PrintRig.lastTask reads back, so each
     * assertion on params sees the tasks this rule's stub received.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void printers() {
        // Runs before each test, so PrintRig.openDocumentPrint finds the RM, OTHER or PM printer
        // already bound to the logged-in account.
        PrintRig.logInWithPrinters(standIn.stub);
    }

    private static void idle() {
        // Robolectric queues main-looper work, so after going back the fragment change runs only
        // here; current(activity) is read after idle() so that it returns the restored print
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rmWebPageIsPreviewedAndPrintedByItsUrl() {
        DocumentPrintActivity activity = PrintRig.openDocumentPrint(PrintRig.RM);
        click(((DocumentChoosePrintTypeFragment) current(activity)).binding.linPrintWeb);
        PrintWebFragment screen = (PrintWebFragment) current(activity);
        click(screen.binding.btPrint);
        // Printing with an empty field gives the empty-URL toast before any format check, while a
        // malformed address is rejected by Preview with a different toast.
        assertEquals("输入的URL不能为空", toast());
        screen.binding.etUrl.setText("not a url");
        click(screen.binding.btPreview);
        assertEquals("请输入正确的URL", toast());

        screen.binding.etUrl.setText("www.example.com/news");
        click(screen.binding.btPreview);
        WebFragment preview = (WebFragment) current(activity);
        assertEquals("http://www.example.com/news", shadowOf(preview.binding.myWeb).getLastLoadedUrl());
        click(preview.binding.viewBack.ibBack);
        idle();

        PrintWebFragment back = (PrintWebFragment) current(activity);
        // Picking rb_m80 is what makes the task's paperWidth 80, as asserted at 76.
        back.binding.rgPrintSize.check(ViewIds.rb_m80);
        click(back.binding.btPrint);
        waitFor("the result page", () -> current(activity) instanceof PrintResultFragment);
        JsonObject params = PrintRig.lastTask(standIn.stub, PrintRig.RM).getAsJsonObject("params");
        // Type 3 is the task type for printing a page by its URL in the first three tests; the
        // preview-to-PDF path in the last test sends type 1 instead.
        assertEquals(3, params.get("type").getAsInt());
        assertEquals("http://www.example.com/news", params.get("context").getAsString());
        assertEquals(80, params.get("paperWidth").getAsInt());
    }

    @Test
    public void otherPrinterWebPageUsesTheChosenPaper() {
        DocumentPrintActivity activity = PrintRig.openDocumentPrint(PrintRig.OTHER);
        click(((DocumentChoosePrintTypeFragment) current(activity)).binding.linPrintWeb);
        PrintWebOtherFragment screen = (PrintWebOtherFragment) current(activity);
        screen.binding.etUrl.setText("https://example.org/a");
        click(screen.binding.rbCusSize);
        // A custom width of 0 is outside the 30 to 110 mm range named in the toast, so Print is
        // refused and no task is sent.
        screen.binding.etWSize.setText("0");
        screen.binding.etHSize.setText("100");
        click(screen.binding.btPrint);
        assertEquals("纸张宽度需在30～110mm之间", toast());
        screen.binding.etWSize.setText("200");
        click(screen.binding.btPreview);
        assertTrue(current(activity) instanceof WebFragment);
        // Here the activity's own back handling leaves the preview, unlike the toolbar back button
        // in the first test; idle() is again needed before the screen is read.
        activity.onBackPressed();
        idle();
        PrintWebOtherFragment back = (PrintWebOtherFragment) current(activity);
        back.binding.etWSize.setText("200");
        back.binding.etHSize.setText("100");
        click(back.binding.btPrint);
        waitFor("the result page", () -> current(activity) instanceof PrintResultFragment);
        JsonObject params = PrintRig.lastTask(standIn.stub, PrintRig.OTHER).getAsJsonObject("params");
        assertEquals(3, params.get("type").getAsInt());
        assertEquals("https://example.org/a", params.get("context").getAsString());
        assertEquals(200, params.get("paperWidth").getAsInt());
        assertEquals(100, params.get("paperHeight").getAsInt());
    }

    @Test
    public void pmWebPagePrintsByUrlAfterThePaperCheck() {
        DocumentPrintActivity activity = PrintRig.openDocumentPrint(PrintRig.PM);
        click(((DocumentChoosePrintTypeFragment) current(activity)).binding.linPrintWeb);
        PrintPresenter screen = (PrintPresenter) current(activity);
        screen.binding.etUrl.setText("example.com");
        // The printer holds A4 paper (spec "0"); A5 asks first.
        screen.sizeSelector.setSelectedIndex(1);
        click(screen.binding.btPrint);
        Dialog check = dialog();
        assertNotNull("no paper check", check);
        // Confirming the paper-check dialog is what lets the print go on; without this click,
        // waitFor on the result page would not be satisfied.
        click(check.findViewById(ViewIds.bt_confirm));
        waitFor("the result page", () -> current(activity) instanceof PrintResultFragment);
        JsonObject params = PrintRig.lastTask(standIn.stub, PrintRig.PM).getAsJsonObject("params");
        assertEquals(3, params.get("type").getAsInt());
        assertEquals("http://example.com", params.get("context").getAsString());
        // 148 mm is the A5 width chosen at index 1, not the printer's A4 paper.
        assertEquals(148, params.get("paperWidth").getAsInt());
        assertEquals("任务发送成功", ((PrintResultFragment) current(activity)).binding.tvState.getText().toString());
    }

    @Test
    public void pmWebPreviewIsWrittenToPdfUploadedAndPrinted() {
        DocumentPrintActivity activity = PrintRig.openDocumentPrint(PrintRig.PM);
        click(((DocumentChoosePrintTypeFragment) current(activity)).binding.linPrintWeb);
        PrintPresenter screen = (PrintPresenter) current(activity);
        screen.binding.etUrl.setText("https://example.com/doc");
        // One press of btJia before previewing makes the task's copies 2, as asserted at 143.
        click(screen.binding.btJia);
        click(screen.binding.btPreview);
        WebPrintFragment preview = (WebPrintFragment) current(activity);
        assertEquals("https://example.com/doc", shadowOf(preview.binding.myWeb).getLastLoadedUrl());
        click(preview.binding.btPrint);
        waitFor("the result page", () -> current(activity) instanceof PrintResultFragment);
        JsonObject params = PrintRig.lastTask(standIn.stub, PrintRig.PM).getAsJsonObject("params");
        // Type 1 with a context ending in ".pdf" shows that the previewed page was sent as an
        // uploaded PDF, while displayName still keeps the URL the user typed.
        assertEquals(1, params.get("type").getAsInt());
        assertTrue(params.get("context").getAsString().endsWith(".pdf"));
        assertEquals("https://example.com/doc", params.get("displayName").getAsString());
        assertEquals(2, params.get("copies").getAsInt());
        assertEquals(2, params.get("endRange").getAsInt());
    }
}
