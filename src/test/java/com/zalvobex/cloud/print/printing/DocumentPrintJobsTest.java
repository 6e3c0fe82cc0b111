/*
 * Robolectric tests of DocumentPrintActivity, checking how each printer kind prints documents
 * through the cloud. Before each test, PrintRig logs in with printers on the rule's stub. Each
 * test then opens the activity for one printer code and moves through fragments with current and
 * click. Files come in either as a picker result or through the built-in chooser. The tests finish
 * by reading back the task the stub received, through PrintRig.lastTask or tasks.
 */
package com.zalvobex.cloud.print.printing;

import static com.zalvobex.cloud.print.account.StandInRule.toast;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static com.zalvobex.cloud.print.printing.PrintRig.click;
import static com.zalvobex.cloud.print.printing.PrintRig.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.JsonObject;
import com.zalvobex.cloud.print.account.StandInRule;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.print.ChooseFileFragment;
import app.print.DocumentChoosePrintTypeFragment;
import app.print.ImagePrintFragment;
import app.print.PreviewFragment;
import app.print.PrintFileFragment2;
import app.print.PrintFileFragment3;
import app.print.PrintFileFragment4;
import app.print.PrintImgFragment2;
import app.print.PrintImgOtherFragment;
import app.print.PrintPresenter;
import app.print.PrintResultFragment;
import app.print.PrintWebFragment;
import app.print.PrintWebOtherFragment;
import app.print.ViewIds;

/** Printing documents through the cloud from the home list's print tap. */
@RunWith(RobolectricTestRunner.class)
public class DocumentPrintJobsTest {
    /**
     * The rule's stub records the tasks that are read back here.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void printers() {
        // Logging in with printers first lets openDocumentPrint find each printer code.
        PrintRig.logInWithPrinters(standIn.stub);
    }

    /** Picks a file through the system picker the PM screen opens, as the user would. */
    private static void pick(Activity activity, Uri uri) {
        // The screen must already have started a picker for a result. The file then comes back as
        // the data of a RESULT_OK intent.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("no picker was opened", request);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void pmDocumentIsConvertedPreviewedAndPrinted() throws Exception {
        DocumentPrintActivity activity = PrintRig.openDocumentPrint(PrintRig.PM);
        DocumentChoosePrintTypeFragment chooser = (DocumentChoosePrintTypeFragment) current(activity);
        // PM printers show the web option; compare DCP at the end of
        // eachPrinterKindGetsItsOwnScreens.
        assertEquals(View.VISIBLE, chooser.binding.linPrintWeb.getVisibility());
        click(chooser.binding.linPrintFile);
        PrintFileFragment2 screen = (PrintFileFragment2) current(activity);

        // Without a file the screen says so.
        click(screen.binding.btPrint);
        assertEquals("请选择文件", toast());

        click(screen.binding.reChooseFile);
        pick(activity, PrintRig.text("notes.txt", "first line\nsecond line"));
        // Uploaded for conversion, the PDF fetched and its pages counted.
        waitFor("the converted PDF", () -> screen.pageCount == 1 && !screen.converting);
        assertEquals("notes.txt", screen.binding.tvFileName.getText().toString());
        // The end page field is filled from the page count of the converted PDF, here 1.
        assertEquals("1", screen.binding.etEnd.getText().toString());
        assertNotNull(screen.fileUrl);

        click(screen.binding.btPreview);
        waitFor("the preview", () -> current(activity) instanceof PreviewFragment);
        PreviewFragment preview = (PreviewFragment) current(activity);
        // The preview shows exactly one URL, and it points at a "/files/" path.
        assertEquals(1, preview.urls.size());
        assertTrue(((String) preview.urls.get(0)).contains("/files/"));
        click(preview.binding.viewBack.ibBack);
        waitFor("the settings again", () -> current(activity) instanceof PrintFileFragment2);

        // The settings fragment is looked up again after back, rather than reusing screen.
        PrintFileFragment2 again = (PrintFileFragment2) current(activity);
        click(again.binding.btPrint);
        waitFor("the result page", () -> current(activity) instanceof PrintResultFragment);
        PrintResultFragment result = (PrintResultFragment) current(activity);
        assertEquals("任务发送成功", result.binding.tvState.getText().toString());
        JsonObject task = PrintRig.lastTask(standIn.stub, PrintRig.PM);
        assertNotNull(task);
        JsonObject params = task.getAsJsonObject("params");
        // The task carries type 1, a 210 by 297 mm page, and endRange 1 taken from the page count.
        // orderStored then checks that the order number was saved for PM.
        assertEquals(1, params.get("type").getAsInt());
        assertEquals(210, params.get("paperWidth").getAsInt());
        assertEquals(297, params.get("paperHeight").getAsInt());
        assertEquals(1, params.get("endRange").getAsInt());
        assertTrue(PrintRig.orderStored(task.get("no").getAsString(), PrintRig.PM));
    }

    @Test
    public void eachPrinterKindGetsItsOwnScreens() {
        // Rows follow codes, and columns follow the file, image and web options in that order.
        Class[][] expected = {
                {PrintFileFragment2.class, ImagePrintFragment.class, PrintPresenter.class},
                {PrintFileFragment3.class, PrintImgFragment2.class, PrintWebFragment.class},
                {PrintFileFragment4.class, PrintImgOtherFragment.class, PrintWebOtherFragment.class}};
        String[] codes = {PrintRig.PM, PrintRig.RM, PrintRig.OTHER};
        for (int kind = 0; kind < 3; kind++) {
            DocumentPrintActivity activity = PrintRig.openDocumentPrint(codes[kind]);
            View[] options = {((DocumentChoosePrintTypeFragment) current(activity)).binding.linPrintFile,
                    ((DocumentChoosePrintTypeFragment) current(activity)).binding.linPrintImg,
                    ((DocumentChoosePrintTypeFragment) current(activity)).binding.linPrintWeb};
            for (int option = 0; option < 3; option++) {
                // The option is found by id in the chooser that is current, so after each back
                // press the click lands on the view actually showing.
                click(((DocumentChoosePrintTypeFragment) current(activity)).binding.getRoot().findViewById(options[option].getId()));
                assertEquals(codes[kind] + " option " + option, expected[kind][option], current(activity).getClass());
                // The back button of each screen returns to the chooser.
                activity.onBackPressed();
                // Idling the main looper runs the pending fragment transaction before the chooser
                // is checked.
                shadowOf(android.os.Looper.getMainLooper()).idle();
                assertTrue(current(activity) instanceof DocumentChoosePrintTypeFragment);
            }
        }
        // A DCP printer gets no web page option.
        DocumentPrintActivity dcp = PrintRig.openDocumentPrint(PrintRig.DCP);
        // DCP is the kind whose chooser hides the web option.
        assertEquals(View.GONE, ((DocumentChoosePrintTypeFragment) current(dcp)).binding.linPrintWeb.getVisibility());
    }

    @Test
    public void rmDocumentPrintsByCloudWithItsPaperWidth() throws Exception {
        DocumentPrintActivity activity = PrintRig.openDocumentPrint(PrintRig.RM);
        click(((DocumentChoosePrintTypeFragment) current(activity)).binding.linPrintFile);
        PrintFileFragment3 screen = (PrintFileFragment3) current(activity);
        click(screen.binding.btPrint);
        assertEquals("请选择要打印的文件", toast());

        click(screen.binding.reChooseFile);
        pick(activity, PrintRig.pdf("two.pdf", 2));
        assertEquals("two.pdf", screen.binding.tvFileName.getText().toString());
        // A custom width out of 30..110 mm is refused.
        click(screen.binding.rbCustom);
        // 20 mm is below the 30 mm minimum. The file is still uploaded first, since fileUrl gets
        // set, but no task reaches RM.
        screen.binding.etCustom.setText("20");
        click(screen.binding.btPrint);
        waitFor("the upload", () -> screen.fileUrl != null);
        waitFor("the width message", () -> "打印纸宽为30mm到110mm".equals(toast()));
        assertEquals(0, PrintRig.tasks(standIn.stub, PrintRig.RM).size());

        // 80 mm is within 30 to 110. The single task carries that width and the file's display
        // name.
        screen.binding.etCustom.setText("80");
        click(screen.binding.btPrint);
        waitFor("the result page", () -> current(activity) instanceof PrintResultFragment);
        JsonObject params = PrintRig.lastTask(standIn.stub, PrintRig.RM).getAsJsonObject("params");
        assertEquals(1, params.get("type").getAsInt());
        assertEquals(80, params.get("paperWidth").getAsInt());
        assertEquals("two.pdf", params.get("displayName").getAsString());
        assertEquals(1, standIn.stub.tasksOf(PrintRig.RM).size());
    }

    @Test
    public void otherPrinterPreviewsWithTheChosenSizeThenPrints() throws Exception {
        DocumentPrintActivity activity = PrintRig.openDocumentPrint(PrintRig.OTHER);
        click(((DocumentChoosePrintTypeFragment) current(activity)).binding.linPrintFile);
        PrintFileFragment4 screen = (PrintFileFragment4) current(activity);
        click(screen.binding.reChooseFile);
        pick(activity, PrintRig.text("letter.txt", "dear printer"));
        // A custom height out of range is refused before anything is sent.
        click(screen.binding.rbCusSize);
        screen.binding.etWSize.setText("100");
        // The width of 100 is accepted but the height of 600 is not. previewUrl is set before the
        // height message appears.
        screen.binding.etHSize.setText("600");
        click(screen.binding.btPreview);
        waitFor("the upload for preview", () -> screen.previewUrl != null);
        waitFor("the height message", () -> "请输入正确的纸张高度".equals(toast()));

        // With 150 the preview opens. After going back, printing sends 100 by 150 as the paper
        // size.
        screen.binding.etHSize.setText("150");
        click(screen.binding.btPreview);
        waitFor("the preview", () -> current(activity) instanceof PreviewFragment);
        activity.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        PrintFileFragment4 again = (PrintFileFragment4) current(activity);
        click(again.binding.btPrint);
        waitFor("the result page", () -> current(activity) instanceof PrintResultFragment);
        JsonObject params = PrintRig.lastTask(standIn.stub, PrintRig.OTHER).getAsJsonObject("params");
        assertEquals(100, params.get("paperWidth").getAsInt());
        assertEquals(150, params.get("paperHeight").getAsInt());
    }

    @Test
    public void fileChooserListsFoldersAndDocumentsAndPicksOne() throws Exception {
        org.robolectric.shadows.ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        // Storage permission is granted and a Docs folder with one PDF and one JPEG is created on
        // the external storage the chooser lists.
        app.grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        java.io.File root = android.os.Environment.getExternalStorageDirectory();
        java.io.File folder = new java.io.File(root, "Docs");
        folder.mkdirs();
        java.nio.file.Files.write(new java.io.File(folder, "report.pdf").toPath(), new byte[]{'%', 'P', 'D', 'F'});
        java.nio.file.Files.write(new java.io.File(folder, "photo.jpg").toPath(), new byte[]{1});
        DocumentPrintActivity activity = PrintRig.openDocumentPrint(PrintRig.RM);
        click(((DocumentChoosePrintTypeFragment) current(activity)).binding.linPrintFile);
        // The chooser is opened directly through showChooseFile, instead of through a picker.
        activity.showChooseFile();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ChooseFileFragment chooser = (ChooseFileFragment) current(activity);
        // The items are File objects, and File.equals compares paths, so contains and indexOf
        // match the folder created above.
        waitFor("the root listing", () -> chooser.adapter.items.contains(folder));
        chooser.openItem(chooser.adapter.items.indexOf(folder));
        java.io.File report = new java.io.File(folder, "report.pdf");
        // The folder lists the document alone: the photo is not among the document types.
        waitFor("the folder listing", () -> chooser.adapter.items.contains(report));
        // The folder holds two files but lists only one, because the JPEG is left out.
        assertEquals(1, chooser.adapter.items.size());
        chooser.openItem(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Opening the PDF sets fileUri to its file URI and returns to PrintFileFragment3 showing
        // its name.
        assertEquals(Uri.fromFile(new java.io.File(folder, "report.pdf")), activity.fileUri);
        PrintFileFragment3 screen = (PrintFileFragment3) current(activity);
        assertEquals("report.pdf", screen.binding.tvFileName.getText().toString());
    }
}
