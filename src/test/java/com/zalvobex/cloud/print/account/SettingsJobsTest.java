/*
 * Exercises the settings screen and the screens it opens, against CloudStub. Feedback needs a
 * session and is read back from the stub. The about screen shows the version, and clearing the
 * cache deletes a planted file and resets the size label. The update check either reports that the
 * app is current or downloads an apk with progress, and that download can be stopped. Results are
 * read from toasts, the latest dialog, started intents and the static ApiClient.pending and
 * ApiClient.cache, which are checked so that a finished or stopped download leaves no entry
 * behind.
 */
package com.zalvobex.cloud.print.account;

import static com.zalvobex.cloud.print.account.StandInRule.dialog;
import static com.zalvobex.cloud.print.account.StandInRule.nextStarted;
import static com.zalvobex.cloud.print.account.StandInRule.toast;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.zalvobex.cloud.print.ui.main.my.AboutActivity;
import com.zalvobex.cloud.print.ui.main.my.FeedbackActivity;
import com.zalvobex.cloud.print.ui.main.my.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import app.print.AdapterCallback;
import app.print.ApiClient;
import app.print.ViewIds;

/** The settings screen: feedback, about, clear cache, check for update and download. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    private static final String PHONE = "13700000003";

    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * setup runs create, start and resume, so the bindings and the cache-size label are filled
     * when this returns.
     */
    private static SettingActivity openSettings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void feedbackNeedsLoginAndIsStored() {
        SettingActivity settings = openSettings();
        // Before login the click only shows the login prompt and starts nothing.
        settings.binding.reFeedback.performClick();
        assertEquals("请先登录", toast());

        standIn.logIn(PHONE, "goodpass1");
        settings.binding.reFeedback.performClick();
        // Under Robolectric the click only records the intent, so the feedback screen is built
        // separately on the next line.
        assertEquals(FeedbackActivity.class.getName(), nextStarted().getComponent().getClassName());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Submit stays disabled while the content is empty and turns on once text is typed.
        assertFalse(feedback.binding.btSubmit.isEnabled());
        feedback.binding.etContent.setText("打印很清晰");
        assertTrue(feedback.binding.btSubmit.isEnabled());
        feedback.binding.btSubmit.performClick();
        waitFor("the feedback to be sent", feedback::isFinishing);
        assertEquals("意见提交成功", toast());
        // The stub holds exactly one entry for this phone, the text just submitted.
        assertEquals(Collections.singletonList("打印很清晰"), standIn.stub.feedbackOf(PHONE));
    }

    @Test
    public void aboutShowsTheVersionLine() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The line joins the version code and the version name, here 1 and 1.0; a click on it
        // toasts the code alone.
        assertEquals("版本号：1 - 1.0", about.binding.tvVer.getText().toString());
        about.binding.tvVer.performClick();
        assertEquals("当前版本号：1", toast());
    }

    @Test
    public void clearCacheEmptiesTheCacheFolder() throws IOException {
        // AdapterCallback(3) resolves the same cache folder that the settings screen sizes, and
        // the 4096-byte file makes that size non-zero before clearing.
        File cache = new File(new AdapterCallback(3).getCachePath(), "old.pdf");
        try (FileOutputStream out = new FileOutputStream(cache)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = openSettings();
        assertNotEquals("0B", settings.binding.tvSize.getText().toString());
        settings.binding.reClear.performClick();
        Dialog confirm = dialog();
        assertEquals("确定清除缓存文件吗?", ((TextView) confirm.findViewById(ViewIds.tv_text)).getText().toString());
        confirm.findViewById(ViewIds.bt_confirm).performClick();
        // Clearing runs synchronously on confirm: the label reads 0B and the file is gone without
        // any waitFor.
        assertEquals("0B", settings.binding.tvSize.getText().toString());
        assertFalse(cache.exists());
    }

    @Test
    public void upToDateVersionIsTold() {
        // Version 1 equals the app's own version code, as the about test shows, so the check
        // reports that no update is needed.
        standIn.stub.setVersion(1, false);
        SettingActivity settings = openSettings();
        settings.binding.reCheckUpdate.performClick();
        waitFor("the version answer", () -> "当前已经是最新版本".equals(toast()));
    }

    @Test
    public void newVersionIsDownloadedWithProgress() {
        // Version 1000 is above the app's code of 1, so the update prompt appears.
        standIn.stub.setVersion(1000, false);
        SettingActivity settings = openSettings();
        settings.binding.reCheckUpdate.performClick();
        // settings.dialog is set only once the version answer arrives, so the null check must come
        // before isShowing.
        waitFor("the update prompt", () -> settings.dialog != null && settings.dialog.dialog.isShowing());
        assertEquals("检测到新版本，是否升级！", settings.dialog.message.getText().toString());
        settings.dialog.binding.btConfirm.performClick();
        // Confirming opens the updater's progress dialog at once; the progress dialog closing is
        // the sign that the download finished.
        assertTrue(settings.updater.dialog.isShowing());
        File apk = new File(new AdapterCallback(3).getDownloadDir(), "cloud.apk");
        waitFor("the download", () -> !settings.updater.dialog.isShowing());
        assertTrue(apk.exists());
        // The apk must exceed 500 KiB, that is 512000 bytes, and the label must end at 100%.
        assertTrue(apk.length() > 500 * 1024);
        assertEquals("100%", settings.updater.binding.tvProgress.getText().toString());
        assertTrue(ApiClient.pending.isEmpty());
    }

    @Test
    public void downloadCanBeStopped() {
        standIn.stub.setVersion(1000, false);
        SettingActivity settings = openSettings();
        settings.binding.reCheckUpdate.performClick();
        waitFor("the update prompt", () -> settings.dialog != null && settings.dialog.dialog.isShowing());
        settings.dialog.binding.btConfirm.performClick();
        // The apk URL is tracked in ApiClient.pending while its download runs.
        String url = standIn.stub.url() + "/apk/app.apk";
        assertTrue(ApiClient.pending.contains(url));
        // Stop closes the progress dialog and drops the URL from both pending and the cache map.
        settings.updater.binding.btStop.performClick();
        assertFalse(settings.updater.dialog.isShowing());
        assertFalse(ApiClient.pending.contains(url));
        assertFalse(ApiClient.cache.containsKey(url));
    }
}
