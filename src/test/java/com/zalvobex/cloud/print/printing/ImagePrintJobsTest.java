package com.zalvobex.cloud.print.printing;

import static com.zalvobex.cloud.print.account.StandInRule.toast;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static com.zalvobex.cloud.print.printing.PrintRig.click;
import static com.zalvobex.cloud.print.printing.PrintRig.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.loader.app.LoaderManager;

import com.google.gson.JsonObject;
import com.zalvobex.cloud.print.account.StandInRule;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;

import app.print.ChooseImageFragment;
import app.print.DocumentChoosePrintTypeFragment;
import app.print.ImageClickListener;
import app.print.ImagePreviewFragment;
import app.print.ImagePrintFragment;
import app.print.ImagePrintPreviewFragment;
import app.print.PrintImgFragment2;
import app.print.PrintImgOtherFragment;
import app.print.PrintResultFragment;
import app.print.ViewIds;

/** Printing images through the cloud: picking them, the local previews, the PDF made of them. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ImagePrintJobsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void printers() {
        // This clears the app's statics that outlive a test and then logs in, so it has to run
        // before any screen is opened.
        PrintRig.logInWithPrinters(standIn.stub);
        // Both read permissions are granted up front, the media-images one and the older
        // external-storage one, so the picker finds access already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted fragment transactions and callbacks
        // finish before the next read of the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the images in the picker grid, previews the choice and takes it. */
    private static void chooseImages(DocumentPrintActivity activity, Uri... uris) {
        // current returns whatever fragment sits in the content container, so this cast holds only
        // after a reChooseFile tap has put the picker on top.
        ChooseImageFragment picker = (ChooseImageFragment) current(activity);
        // The phone's gallery is empty here: the images are put in once its query is done.
        waitFor("the gallery query", () -> !LoaderManager.getInstance(picker).hasRunningLoaders());
        // The URIs go straight into the grid's backing list, and the next line makes the grid
        // rebind over them.
        picker.images.addAll(Arrays.asList(uris));
        picker.adapter.notifyDataSetChanged();
        // Nothing chosen yet.
        click(picker.binding.btDone);
        assertEquals("请至少选择一张图片", toast());
        // The check mark's own listener, as each grid cell binds it.
        for (int i = 0; i < uris.length; i++) {
            // Each position from 0 to length-1 is clicked once. With two URIs, positions 0 and 1
            // end up in selectedUris, which the next line checks.
            new ImageClickListener(picker.adapter, i).onClick(null);
        }
        assertEquals(uris.length, picker.adapter.selectedUris.size());
        click(picker.binding.btPreview);
        ImagePreviewFragment preview = (ImagePreviewFragment) current(activity);
        // The preview opens on the first chosen image, so for two images the page label reads
        // "1/2".
        assertEquals("1/" + uris.length, preview.binding.tvPage.getText().toString());
        assertTrue(preview.binding.checkBox.isChecked());
        click(preview.binding.btDone);
        // The idle lets the confirmed choice reach the print screen before the caller reads
        // current(activity).
        idle();
    }

    @Test
    public void pmImagesArePreviewedMadeIntoAPdfAndPrinted() throws Exception {
        DocumentPrintActivity activity = PrintRig.openDocumentPrint(PrintRig.PM);
        click(((DocumentChoosePrintTypeFragment) current(activity)).binding.linPrintImg);
        ImagePrintFragment screen = (ImagePrintFragment) current(activity);
        // Printing before any file is chosen must give the choose-a-file toast and send nothing.
        click(screen.binding.btPrint);
        assertEquals("请选择要打印的文件", toast());

        click(screen.binding.reChooseFile);
        // One image is taller than it is wide and the other wider than it is tall, so the PDF is
        // built from pages of different shapes.
        Uri first = PrintRig.png("a.png", 60, 80);
        Uri second = PrintRig.png("b.png", 80, 60);
        chooseImages(activity, first, second);
        ImagePrintFragment back = (ImagePrintFragment) current(activity);
        // filePaths keeps the images in the order they were picked.
        assertEquals(new ArrayList<>(Arrays.asList(first, second)), back.filePaths);
        // With more than one image, the label shows the first file's name followed by "...".
        assertEquals("a.png...", back.binding.tvFileName.getText().toString());

        click(back.binding.btPreview);
        ImagePrintPreviewFragment preview = (ImagePrintPreviewFragment) current(activity);
        assertEquals("1/2", preview.binding.tvPage.getText().toString());
        // The back arrow of the preview returns to the image print screen, which the next cast
        // relies on.
        click(preview.binding.viewBack.ibBack);

        ImagePrintFragment again = (ImagePrintFragment) current(activity);
        click(again.binding.btPrint);
        waitFor("the result page", () -> current(activity) instanceof PrintResultFragment);
        // The PDF's page canvases are collected, as the app goes on, with nothing freed twice.
        System.gc();
        // Forcing collection and finalization here makes the page canvases release their handles
        // within this test, not in a later one.
        System.runFinalization();
        JsonObject task = PrintRig.lastTask(standIn.stub, PrintRig.PM);
        JsonObject params = task.getAsJsonObject("params");
        assertEquals(1, params.get("type").getAsInt());
        // endRange matches the image count, two, because the PDF holds one page per image.
        assertEquals(2, params.get("endRange").getAsInt());
        assertTrue(params.get("context").getAsString().endsWith(".pdf"));
        // The order number from the task must be stored exactly once in the orders table under
        // this printer's code.
        assertTrue(PrintRig.orderStored(task.get("no").getAsString(), PrintRig.PM));
    }

    @Test
    public void rmImagePrintsByCloudAtThePaperWidth() throws Exception {
        DocumentPrintActivity activity = PrintRig.openDocumentPrint(PrintRig.RM);
        click(((DocumentChoosePrintTypeFragment) current(activity)).binding.linPrintImg);
        PrintImgFragment2 screen = (PrintImgFragment2) current(activity);
        // This screen's views hang off dataBinding, not binding. Preview before any file is chosen
        // gives the same toast as print.
        click(screen.dataBinding.btPreview);
        assertEquals("请选择要打印的文件", toast());
        click(screen.dataBinding.reChooseFile);
        chooseImages(activity, PrintRig.png("c.png", 100, 50));

        PrintImgFragment2 back = (PrintImgFragment2) current(activity);
        click(back.dataBinding.btPreview);
        assertTrue(current(activity) instanceof ImagePrintPreviewFragment);
        // System back leaves the preview. The fragment is read again afterwards because the one on
        // top need not be the same object.
        activity.onBackPressed();
        idle();
        back = (PrintImgFragment2) current(activity);
        // Checking the 58 mm radio is what puts 58 into the task's paperWidth.
        back.dataBinding.rgPrintSize.check(ViewIds.rb_m58);
        click(back.dataBinding.btPrint);
        waitFor("the result page", () -> current(activity) instanceof PrintResultFragment);
        JsonObject params = PrintRig.lastTask(standIn.stub, PrintRig.RM).getAsJsonObject("params");
        assertEquals(58, params.get("paperWidth").getAsInt());
        assertEquals(1, params.get("type").getAsInt());
    }

    @Test
    public void otherPrinterImagesUseTheChosenPaper() throws Exception {
        DocumentPrintActivity activity = PrintRig.openDocumentPrint(PrintRig.OTHER);
        click(((DocumentChoosePrintTypeFragment) current(activity)).binding.linPrintImg);
        PrintImgOtherFragment screen = (PrintImgOtherFragment) current(activity);
        click(screen.binding.reChooseFile);
        chooseImages(activity, PrintRig.png("d.png", 40, 40));
        PrintImgOtherFragment back = (PrintImgOtherFragment) current(activity);
        // The A4 preset of the dot-matrix list.
        back.sizeAdapter.setSelectedIndex(3);
        assertFalse(back.binding.rbCusSize.isChecked());
        click(back.binding.btPrint);
        waitFor("the result page", () -> current(activity) instanceof PrintResultFragment);
        JsonObject params = PrintRig.lastTask(standIn.stub, PrintRig.OTHER).getAsJsonObject("params");
        assertEquals(210, params.get("paperWidth").getAsInt());
        assertEquals(297, params.get("paperHeight").getAsInt());
        assertNotNull(params.get("context"));
        // The result page's state icon shows once the task has been sent.
        assertEquals(View.VISIBLE, ((PrintResultFragment) current(activity)).binding.ivState.getVisibility());
    }
}
