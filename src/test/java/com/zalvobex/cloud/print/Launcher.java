package com.zalvobex.cloud.print;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.mm.plugin.base.stub.WXEntryActivity;
import com.zalvobex.cloud.print.localprint.LocalPrintRule;
import com.zalvobex.cloud.print.maintain.BlePrinterRig;
import com.zalvobex.cloud.print.ui.init.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

import standin.ble.BlePrinter;
import standin.printer.PrinterStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would and prints each screen that comes up with the texts it
 * shows (README: "Run"). Properties: launch.file (a file to open, VIEW, or with launch.action=SEND
 * to share; with launch.from=provider it comes from another app's content provider),
 * launch.taps (texts to tap, comma-separated, in order, as a user would; "hint=text" types text
 * into the field showing that hint), launch.ble (a BLE printer stand-in of that name in reach),
 * launch.bluetooth (CODE or CODE:PIN, a Bluetooth printer stand-in), launch.wechat (WeChat's
 * stand-in installed, signed in as that user). The phone has Bluetooth LE and Bluetooth on.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void run() {
        String file = System.getProperty("launch.file", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
        if (file.isEmpty()) {
            intent.setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        } else {
            Uri uri = "provider".equals(System.getProperty("launch.from"))
                    ? SharingApp.share(new File(file)) : Uri.fromFile(new File(file).getAbsoluteFile());
            String ext = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            if ("SEND".equals(System.getProperty("launch.action"))) {
                intent.setAction(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri);
            } else {
                intent.setAction(Intent.ACTION_VIEW).setDataAndType(uri, type);
            }
        }
        List<String> taps = new ArrayList<>();
        for (String tap : System.getProperty("launch.taps", "").split(",")) {
            if (!tap.trim().isEmpty()) taps.add(tap.trim());
        }
        // The phone, and the devices and apps the properties put within its reach.
        BlePrinterRig.phone();
        BlePrinter ble = System.getProperty("launch.ble") == null ? null : BlePrinterRig.start(System.getProperty("launch.ble"));
        PrinterStandIn bluetooth = null;
        if (System.getProperty("launch.bluetooth") != null) {
            String[] codePin = System.getProperty("launch.bluetooth").split(":");
            bluetooth = new PrinterStandIn(codePin[0], "Printer");
            bluetooth.pageDir = new File("target/bluetooth-pages");
            LocalPrintRule.playBluetooth(bluetooth, codePin.length > 1 ? codePin[1] : null, 600000);
        }
        if (System.getProperty("launch.wechat") != null) {
            System.setProperty("wechat.user", System.getProperty("launch.wechat"));
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(WXEntryActivity.packageInfo());
        }
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(StartActivity.class, intent).setup();
        Activity activity = screen.get();
        // The screens below the one in front, nearest first.
        Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
        int waits = 0;
        for (int step = 0; step < 40 && activity != null; step++) {
            // The app's requests answer on other threads: give them real time too.
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            print(activity);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                if (asked != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    // The system's permission dialog: the user allows.
                    System.out.println("allow " + String.join(", ", asked.requestedPermissions));
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                    int[] granted = new int[asked.requestedPermissions.length];
                    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                } else {
                    System.out.println("(to another app: " + next + ")");
                }
                continue;
            }
            if (next != null) {
                if (!activity.isFinishing()) {
                    screen.pause().stop();
                    below.push(screen);
                }
                screen = Robolectric.buildActivity(classOf(next), next).setup();
                activity = screen.get();
                continue;
            }
            if (activity.isFinishing() && !below.isEmpty()) {
                // Back to the screen below, which gets the finished one's result if it asked.
                ShadowActivity finished = shadowOf(activity);
                Intent request = activity.getIntent();
                screen = below.pop();
                activity = screen.get();
                screen.restart();
                try {
                    shadowOf(activity).receiveResult(request, finished.getResultCode(), finished.getResultIntent());
                } catch (RuntimeException notForResult) {
                    // Started without asking for a result.
                }
                screen.resume();
                continue;
            }
            // With no taps left, the screen is watched a few times more for what comes back.
            if (taps.isEmpty()) {
                if (++waits > 5) break;
                continue;
            }
            String tap = taps.remove(0);
            int typed = tap.indexOf('=');
            if (typed > 0) {
                // "hint=text" types text into the field showing that hint.
                TextView field = findField(topWindow(activity), tap.substring(0, typed));
                System.out.println("type \"" + tap + "\"" + (field == null ? ": no such field" : ""));
                if (field == null) break;
                field.setText(tap.substring(typed + 1));
                continue;
            }
            View target = find(topWindow(activity), tap);
            System.out.println("tap \"" + tap + "\"" + (target == null ? ": not on screen" : ""));
            if (target == null) break;
            target.performClick();
        }
        if (ble != null) {
            List<String> commands = new ArrayList<>();
            for (int[] command : ble.commands) commands.add(Arrays.toString(command));
            System.out.println("BLE printer " + ble.name + ": state reads " + ble.reads + ", commands " + commands);
        }
        if (bluetooth != null) {
            System.out.println("Bluetooth printer " + bluetooth.code + ": " + bluetooth.pages().size() + " pages"
                    + (bluetooth.pages().isEmpty() ? "" : " in " + bluetooth.pageDir.getAbsolutePath()));
        }
    }

    private static PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private static View topWindow(Activity activity) {
        if (popup() != null) return popup().getContentView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) return dialog.getWindow().getDecorView();
        return activity.getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("   texts: " + texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("   dialog: " + dialogTexts);
        }
        if (popup() != null) {
            List<String> popupTexts = new ArrayList<>();
            collect(popup().getContentView(), popupTexts);
            System.out.println("   popup: " + popupTexts);
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            texts.add("(" + ((TextView) view).getHint() + ")");
        } else if (view.isClickable() && view.getContentDescription() != null) {
            texts.add("[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    private static TextView findField(View view, String hint) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getHint() != null
                && hint.contentEquals(((TextView) view).getHint())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findField(group.getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || view.isClickable() && text.contentEquals(String.valueOf(view.getContentDescription()))) {
            View clickable = view;
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            // A text that nothing clickable holds (a title) is passed over.
            if (clickable.isClickable()) return clickable;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
