/*
 * Each test reaches PrintSettingActivity the way a user would: openSettings registers and binds
 * one printer, logs in, taps the settings button on its home row, checks the queued intent, and
 * builds the activity from it. The tests then drive renaming, the cloud test page and unbinding,
 * checking toasts, the open dialog, the name shown and the stub's task list.
 */
package com.zalvobex.cloud.print.devices;

import static com.zalvobex.cloud.print.account.StandInRule.dialog;
import static com.zalvobex.cloud.print.account.StandInRule.nextStarted;
import static com.zalvobex.cloud.print.account.StandInRule.toast;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalvobex.cloud.print.account.StandInRule;
import com.zalvobex.cloud.print.databinding.DialogEditNameBinding;
import com.zalvobex.cloud.print.server.MyMQTTService;
import com.zalvobex.cloud.print.ui.main.setting.PrintSettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.print.HomeFragment;
import app.print.ViewIds;

/** A printer's settings reached from its home row: rename, cloud test page, unbind. */
@RunWith(RobolectricTestRunner.class)
public class PrintSettingJobsTest {
    private static final String CODE = "PM20B0000301";

    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Must start each test, because it also registers the printer, logs in and binds it; the
     * activity it returns has run setup, so its views are laid out.
     */
    private PrintSettingActivity openSettings() {
        DevicesRig.device(standIn, CODE, "Old name", 1, null);
        standIn.logIn("13900000521", "goodpass1");
        DevicesRig.bind(CODE, null);
        HomeFragment home = DevicesRig.startHome();
        DevicesRig.waitForRow(home, "Old name").findViewById(ViewIds.ib_set).performClick();
        Intent toSettings = nextStarted();
        assertEquals(PrintSettingActivity.class.getName(), toSettings.getComponent().getClassName());
        // Built from the captured intent, the activity gets the extras exactly as the home row
        // sent them.
        return Robolectric.buildActivity(PrintSettingActivity.class, toSettings).setup().get();
    }

    @Test
    public void renameThroughTheDialogAndABlankNameIsRefused() {
        PrintSettingActivity settings = openSettings();
        settings.binding.reName.performClick();
        // edit is kept and used again after the dialog reopens below, which relies on the dialog
        // keeping the same binding.
        DialogEditNameBinding edit = (DialogEditNameBinding) settings.editNameDialog.binding;
        assertEquals("Old name", edit.etName.getText().toString());
        edit.etName.setText("Back office");
        edit.btConfirm.performClick();
        // The rename completes asynchronously, so the new name is polled on tvName.
        waitFor("the new name", () -> "Back office".equals(settings.binding.tvName.getText().toString()));

        // Empty: the dialog says so and stays; spaces only: the cloud refuses and the name stays.
        settings.binding.reName.performClick();
        edit.etName.setText("");
        // An empty field is refused before any request is sent: a toast appears and the dialog
        // stays open.
        edit.btConfirm.performClick();
        assertEquals("名称不能为空", toast());
        assertNotNull(dialog());
        edit.etName.setText("   ");
        edit.btConfirm.performClick();
        // Spaces pass that local check, so the request goes out; the cloud refuses it with the
        // same text and the dialog closes.
        waitFor("the cloud's refusal", () -> "名称不能为空".equals(toast()) && dialog() == null);
        assertEquals("Back office", settings.binding.tvName.getText().toString());
    }

    @Test
    public void cloudTestPageIsSent() {
        PrintSettingActivity settings = openSettings();
        // Choosing rb_cloud sends the test page through the cloud, which the stub records as
        // exactly one task for CODE.
        settings.binding.rgPrintType.check(ViewIds.rb_cloud);
        settings.binding.btTest.performClick();
        waitFor("the test page", () -> "任务发送成功".equals(toast()));
        assertEquals(1, standIn.stub.tasksOf(CODE).size());
    }

    @Test
    public void unbindDropsThePrinterAndTellsTheMqttService() {
        PrintSettingActivity settings = openSettings();
        settings.binding.btUnbind.performClick();
        // The activity finishing marks the unbind as done.
        waitFor("the unbind", settings::isFinishing);
        assertEquals("解绑成功", toast());
        Intent drop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Skips queued service starts until one whose type extra is START_TYPE_REMOVE.
        while (drop != null && drop.getIntExtra("type", -1) != MyMQTTService.START_TYPE_REMOVE) {
            drop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(drop);
        // The removal start carries the unbound code in its data extra.
        assertEquals(CODE, drop.getStringExtra("data"));
        // A second unbind of the same printer is refused by the cloud.
        settings.binding.btUnbind.performClick();
        waitFor("the refusal", () -> "打印机不存在".equals(toast()));
    }
}
