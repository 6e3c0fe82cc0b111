package com.zalvobex.cloud.print.printing;

import static com.zalvobex.cloud.print.account.StandInRule.toast;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static com.zalvobex.cloud.print.printing.PrintRig.click;
import static com.zalvobex.cloud.print.printing.PrintRig.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvobex.cloud.print.account.StandInRule;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.print.AdapterCallback;
import app.print.DocumentChoosePrintTypeFragment;
import app.print.PrintFileFragment2;
import app.print.PrintResultFragment;
import app.print.PrintWebFragment;

/** What the print screens say when something is missing or the server refuses. */
@RunWith(RobolectricTestRunner.class)
public class PrintErrorPathsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void printers() {
        PrintRig.logInWithPrinters(standIn.stub);
    }

    @Test
    public void pmDocumentNeedsAPaperSize() throws Exception {
        // DCP is registered as a category 4 printer with spec "4", and its file option opens
        // PrintFileFragment2.
        DocumentPrintActivity activity = PrintRig.openDocumentPrint(PrintRig.DCP);
        click(((DocumentChoosePrintTypeFragment) current(activity)).binding.linPrintFile);
        PrintFileFragment2 screen = (PrintFileFragment2) current(activity);
        // The file is handed to the screen directly, not through a picker. Both the activity's and
        // the screen's fileUri are set, and printing waits until converting is false.
        activity.fileUri = PrintRig.pdf("one.pdf", 1);
        screen.showFile(activity.fileUri);
        screen.fileUri = activity.fileUri;
        waitFor("the upload", () -> !screen.converting);
        // No paper chosen.
        screen.sizeAdapter.setSelectedIndex(-1);
        click(screen.binding.btPrint);
        assertEquals("请选择打印纸张大小", toast());
        click(screen.binding.btPreview);
        assertEquals("请选择打印纸张大小", toast());
        assertEquals(0, PrintRig.tasks(standIn.stub, PrintRig.DCP).size());
    }

    @Test
    public void aPrintTheServerRefusesShowsTheFailure() {
        DocumentPrintActivity activity = PrintRig.openDocumentPrint(PrintRig.RM);
        click(((DocumentChoosePrintTypeFragment) current(activity)).binding.linPrintWeb);
        PrintWebFragment screen = (PrintWebFragment) current(activity);
        screen.binding.etUrl.setText("example.com");
        // The printer was unbound meanwhile, on another phone.
        AdapterCallback.getInstance().getApi().unBindPrinter(PrintRig.printer(PrintRig.RM).id).blockingFirst();
        click(screen.binding.btPrint);
        waitFor("the result page", () -> current(activity) instanceof PrintResultFragment);
        PrintResultFragment result = (PrintResultFragment) current(activity);
        assertEquals("打印异常", result.binding.tvState.getText().toString());
        // The result page shows a failed state with the server's refusal text.
        assertEquals("打印机不存在", result.binding.tvError.getText().toString());
    }

    @Test
    public void anUploadTheServerRefusesLetsTheUserTryAgain() throws Exception {
        DocumentPrintActivity activity = PrintRig.openDocumentPrint(PrintRig.PM);
        click(((DocumentChoosePrintTypeFragment) current(activity)).binding.linPrintFile);
        PrintFileFragment2 screen = (PrintFileFragment2) current(activity);
        // The tokens expire before showFile, so the upload it starts is the request that gets
        // refused.
        standIn.stub.expireTokens(PrintRig.PHONE);
        activity.fileUri = PrintRig.pdf("late.pdf", 1);
        screen.fileUri = activity.fileUri;
        screen.showFile(activity.fileUri);
        waitFor("the refusal", () -> "登录已失效,请重新登录!".equals(toast()));
        waitFor("the upload to end", () -> !screen.converting);
        // After the refusal no file URL is kept and the screen does not move on to the result
        // page.
        assertTrue(screen.fileUrl == null);
        assertFalse(current(activity) instanceof PrintResultFragment);
    }
}
