/*
 * Drives the app's start screen through Robolectric and checks where each kind of start leads: a
 * plain launcher start, the first start with its privacy dialog, a shared or opened file, and the
 * web page that needs location. Each test builds StartActivity with an intent, lets the splash
 * delay run out, then reads the next started activity and any toast. Privacy agreement and other
 * settings go through the AdapterCallback singleton. Because that singleton is cleared before each
 * test, every test starts as a new install unless it calls agreedBefore.
 */
package com.zalvobex.cloud.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.zalvobex.cloud.print.databinding.DialogRequestPermissionBinding;
import com.zalvobex.cloud.print.ui.init.StartActivity;
import com.zalvobex.cloud.print.ui.init.WebActivity;
import com.zalvobex.cloud.print.ui.init.print.InitPrintActivity;
import com.zalvobex.cloud.print.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;

import app.print.AdapterCallback;
import app.print.ConfigDialog;
import app.print.HomeFragment;
import app.print.SettingsFragment;

/** The start: splash, privacy agreement, routing of plain starts and opened files, the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void freshInstall() {
        // Static singletons outlive a test in Robolectric's sandbox; a new install has none.
        AdapterCallback.instance = null;
    }

    private StartActivity start(Intent intent) {
        // setup() takes the activity through create, start and resume, so the splash begins before
        // the looper is advanced.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        // The splash fades in over 2 s before anything is decided.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    }

    private static Intent nextStarted() {
        // Each call removes the intent it returns from the recorded queue, or returns null when
        // nothing was started. Successive calls therefore see successive starts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void agreedBefore() {
        // A stored false for "isPrivacy" means the agreement was already given. Without it, a
        // start shows the privacy dialog and routes nowhere, as the next two tests show.
        AdapterCallback.getInstance().putBoolean("isPrivacy", false);
    }

    @Test
    public void plainStartReachesMainScreenWithTwoTabs() {
        agreedBefore();
        StartActivity activity = start(launcher());
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // MainActivity is built from the intent StartActivity sent, as the system would do.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.binding.tabLayout.getTabCount());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);

        // Tab index 1 is the second of the two tabs. Once the looper is idle, its fragment is
        // found by type among all added fragments.
        main.binding.tabLayout.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment my = null;
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) my = (SettingsFragment) f;
        }
        assertNotNull(my);
        assertTrue(my.isVisible());
        // Logged out: the login prompt shows, the logout entry does not.
        assertTrue(my.binding.linNotLogin.isShown());
        assertFalse(my.binding.reExit.isShown());
    }

    @Test
    public void firstStartAskedForPrivacyAgreementAndAgreeGoesOn() {
        // No agreedBefore here, so this is a real first start.
        StartActivity activity = start(launcher());
        ConfigDialog dialog = activity.helper;
        assertNotNull(dialog);
        assertTrue(dialog.dialog.isShowing());
        assertEquals("个人信息保护指引", dialog.titleView.getText().toString());
        // Nothing is started while the dialog is waiting for an answer.
        assertNull(nextStarted());

        // Confirming both routes onward and stores the agreement. The later start in this same
        // test relies on that stored value.
        dialog.binding.btConfirm.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A later start goes straight on.
        StartActivity again = start(launcher());
        assertNull(again.helper);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void refusingPrivacyEndsTheApp() {
        StartActivity activity = start(launcher());
        // The cancel button on the privacy dialog refuses, so the app stops without starting
        // anything and the dialog is dismissed.
        activity.helper.cancelButton.performClick();
        assertTrue(activity.isFinishing());
        assertNull(nextStarted());
        assertFalse(activity.helper.dialog.isShowing());
    }

    private Intent share(File file, String type) {
        // A single-item share: one file Uri in EXTRA_STREAM with the given MIME type.
        return new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
    }

    @Test
    public void sharedImageGoesToThePrintFlow() throws Exception {
        agreedBefore();
        File image = folder.newFile("photo.png");
        start(share(image, "image/png"));
        Intent next = nextStarted();
        // The single shared stream is handed on as ACTION_SEND_MULTIPLE with a list, so the print
        // flow takes one shape for one or many files.
        assertEquals(InitPrintActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND_MULTIPLE, next.getAction());
        ArrayList<Uri> uris = next.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.fromFile(image), uris.get(0));
    }

    @Test
    public void openedFilesOfAWrongTypeOrTooLargeAreRefused() throws Exception {
        agreedBefore();
        File text = folder.newFile("notes.txt");
        // A .txt file viewed with ACTION_VIEW is refused for its type alone, before anything else
        // is checked.
        StartActivity activity = start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(text)));
        assertEquals("不支持的文件格式", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertNull(nextStarted());

        File big = folder.newFile("big.pdf");
        try (RandomAccessFile raf = new RandomAccessFile(big, "rw")) {
            // setLength makes a file of 20 MiB plus one byte (20 × 1024 × 1024 + 1 = 20971521)
            // without writing data. That is the smallest size over the 20 MB limit.
            raf.setLength(20L * 1024 * 1024 + 1);
        }
        start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(big)));
        assertEquals("文件解析异常: 文件大小超过20MB", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());

        // ACTION_SEND with a type but no EXTRA_STREAM has no file to read, which gives the bare
        // parse-error toast.
        start(new Intent(Intent.ACTION_SEND).setType("image/png"));
        assertEquals("文件解析异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceMapPageAsksForLocationFirst() {
        String map = "https://help.example/apphelp/app-serviceMap.html";
        // WebActivity reads the page address from "weburl" and its title from "nickName".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("weburl", map).putExtra("nickName", "服务网点");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("服务网点", page.binding.tvTitle.getText().toString());
        assertTrue(page.permissionDialog.dialog.isShowing());
        // The URL is not loaded while the location dialog is open.
        assertNull(shadowOf(page.binding.webView).getLastLoadedUrl());

        ((DialogRequestPermissionBinding) page.permissionDialog.binding).btDisagree.performClick();
        assertTrue(page.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With ACCESS_FINE_LOCATION already granted, no dialog is created and the page loads at
        // once.
        WebActivity granted = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertNull(granted.permissionDialog);
        assertEquals(map, shadowOf(granted.binding.webView).getLastLoadedUrl());
    }
}
