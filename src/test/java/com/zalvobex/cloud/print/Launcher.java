package com.zalvobex.cloud.print;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.ble.BlePrinter;
import standin.printer.PrinterStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would and prints each screen that comes up with the texts it
 * shows (README: "Run"). Properties: launch.file (a file to open, VIEW, or with launch.action=SEND
 * to share; with launch.from=provider it comes from another app's content provider),
 * launch.taps (texts to tap, comma-separated, in order, as a user would; "hint=text" types text
 * into the field showing that hint, "hint=@sms:PHONE" the last code the cloud stand-in logged for
 * PHONE in the file launch.smslog), launch.ble (a BLE printer stand-in of that name in reach),
 * launch.bluetooth (CODE or CODE:PIN, a Bluetooth printer stand-in), launch.wechat (WeChat's
 * stand-in installed, signed in as that user), launch.pick (the file a file manager gives the
 * system's chooser for content), launch.photos (pictures in the phone's gallery, comma-separated),
 * launch.notifications=off (the app's notifications switched off). The phone has Bluetooth LE and
 * Bluetooth on. The services the app starts run as Android runs them.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    /** How long, in real time, a tap waits for its text and a progress dialog is watched. */
    private static final long WAIT_MS = 30000;
    /** The start commands given to the services so far (each one's start id). */
    private static int starts;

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
        File smsLog = new File(System.getProperty("launch.smslog", ""));
        long smsFrom = smsLog.length();
        String pick = System.getProperty("launch.pick");
        List<File> photos = new ArrayList<>();
        for (String photo : System.getProperty("launch.photos", "").split(",")) {
            if (!photo.trim().isEmpty()) photos.add(new File(photo.trim()).getAbsoluteFile());
        }
        if (!photos.isEmpty()) SharingApp.gallery(photos);
        if ("off".equals(System.getProperty("launch.notifications"))) {
            shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                    .setNotificationsEnabled(false);
        }
        // The services the app runs, by class name.
        Map<String, ServiceController<? extends Service>> services = new HashMap<>();

        ActivityController<? extends Activity> screen = Robolectric.buildActivity(StartActivity.class, intent).setup();
        Activity activity = screen.get();
        // The screens below the one in front, nearest first.
        Deque<ActivityController<? extends Activity>> below = new ArrayDeque<>();
        int waits = 0;
        long since = System.currentTimeMillis();
        String shown = null;
        while (true) {
            // The app's requests answer on other threads: give them real time too.
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            runServices(services);
            String now = describe(activity);
            if (!now.equals(shown)) System.out.print(now);
            shown = now;
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                if (asked != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                    // The system's permission dialog: the user allows.
                    System.out.println("allow " + String.join(", ", asked.requestedPermissions));
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                    int[] granted = new int[asked.requestedPermissions.length];
                    activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                } else if (pick != null && Intent.ACTION_CHOOSER.equals(next.getAction())
                        && Intent.ACTION_GET_CONTENT.equals(((Intent) next.getParcelableExtra(Intent.EXTRA_INTENT)).getAction())) {
                    // The system's chooser for content: a file manager gives the file the user picks.
                    System.out.println("pick " + pick);
                    shadowOf(activity).receiveResult(next, Activity.RESULT_OK, new Intent().setData(SharingApp.share(new File(pick))));
                } else {
                    System.out.println("(to another app: " + next + ")");
                }
                continue;
            }
            if (next != null) {
                if (activity.isFinishing()) {
                    screen.pause().stop().destroy();
                } else {
                    screen.pause().stop();
                    below.push(screen);
                }
                screen = Robolectric.buildActivity(classOf(next, Activity.class), next).setup();
                activity = screen.get();
                continue;
            }
            if (activity.isFinishing()) {
                screen.pause().stop().destroy();
                if (below.isEmpty()) {
                    System.out.println("(the app closed)");
                    break;
                }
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
            boolean waited = System.currentTimeMillis() - since > WAIT_MS;
            // With no taps left, the screen is watched a few times more for what comes back, and
            // as long as a progress dialog (one without buttons) shows.
            if (taps.isEmpty()) {
                Dialog dialog = dialog(activity);
                if (dialog != null && !hasButton(dialog.getWindow().getDecorView()) && !waited) continue;
                if (++waits > 5) break;
                continue;
            }
            // A tap waits a while for its text (or its field, or the SMS) to show.
            String tap = taps.get(0);
            int typed = tap.indexOf('=');
            if (typed > 0) {
                // "hint=text" types text into the field showing that hint; "hint=@sms:PHONE" the
                // code sent to PHONE, as the user reads it from the SMS.
                TextView field = findField(topWindow(activity), tap.substring(0, typed));
                String text = tap.substring(typed + 1);
                if (text.startsWith("@sms:")) text = smsCode(smsLog, smsFrom, text.substring(5));
                if ((field == null || text == null) && !waited) continue;
                System.out.println("type \"" + tap + "\"" + (field == null ? ": no such field" : text == null ? ": no SMS" : ""));
                if (field == null || text == null) break;
                field.setText(text);
            } else {
                View target = find(topWindow(activity), tap, false);
                // A text further down a list is scrolled to; what nothing clickable holds (a
                // card's name) is only scrolled to, bringing that row's buttons on screen.
                boolean scrolled = target == null && scrollTo(topWindow(activity), tap);
                if (scrolled) target = find(topWindow(activity), tap, false);
                if (scrolled && target == null) {
                    System.out.println("scroll to \"" + tap + "\"");
                } else {
                    if ((target == null || !target.isEnabled()) && !waited) continue;
                    System.out.println("tap \"" + tap + "\"" + (target == null ? ": not on screen" : !target.isEnabled() ? ": disabled" : ""));
                    if (target == null || !target.isEnabled()) break;
                    ClickableSpan link = target instanceof TextView ? link((TextView) target, tap) : null;
                    if (link != null) {
                        link.onClick(target);
                    } else {
                        target.performClick();
                    }
                }
            }
            taps.remove(0);
            since = System.currentTimeMillis();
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

    /** The last SMS code the cloud stand-in logged for phone since the run began, or null. */
    private static String smsCode(File log, long from, String phone) {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(log.toPath());
        } catch (IOException e) {
            return null;
        }
        if (bytes.length <= from) return null;
        Matcher m = Pattern.compile("SMS code for " + Pattern.quote(phone) + ": (\\d+)")
                .matcher(new String(bytes, (int) from, bytes.length - (int) from, StandardCharsets.UTF_8));
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** The popup or dialog that activity shows, if any. */
    private static PopupWindow popup(Activity activity) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && owner(popup.getContentView().getContext()) == activity ? popup : null;
    }

    private static Dialog dialog(Activity activity) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && owner(dialog.getContext()) == activity) return dialog;
        }
        return null;
    }

    private static Context owner(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private static View topWindow(Activity activity) {
        if (popup(activity) != null) return popup(activity).getContentView();
        if (dialog(activity) != null) return dialog(activity).getWindow().getDecorView();
        return activity.getWindow().getDecorView();
    }

    private static <T> Class<? extends T> classOf(Intent intent, Class<T> kind) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(kind);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the services as Android does: a service stopped (stopService, stopSelf) is destroyed,
     * one started is created if it isn't running and given each start command.
     */
    private static void runServices(Map<String, ServiceController<? extends Service>> services) {
        for (Intent stop; (stop = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> service = services.remove(stop.getComponent().getClassName());
            if (service != null) destroy(service);
        }
        for (Intent start; (start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            ServiceController<? extends Service> service = services.get(start.getComponent().getClassName());
            if (service == null) {
                service = Robolectric.buildService(classOf(start, Service.class), start).create();
                services.put(start.getComponent().getClassName(), service);
                System.out.println("(service " + service.get().getClass().getSimpleName() + " created)");
            }
            service.withIntent(start).startCommand(0, ++starts);
        }
        services.values().removeIf(service -> shadowOf(service.get()).isStoppedBySelf() && destroy(service));
    }

    private static boolean destroy(ServiceController<? extends Service> service) {
        service.destroy();
        System.out.println("(service " + service.get().getClass().getSimpleName() + " destroyed)");
        return true;
    }

    /** The screen as printed: its texts, and any dialog, popup, notification of the app or toast. */
    private static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finishing)" : "") + "\n");
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        out.append("   texts: ").append(texts).append("\n");
        if (dialog(activity) != null) {
            List<String> dialogTexts = new ArrayList<>();
            collect(dialog(activity).getWindow().getDecorView(), dialogTexts);
            out.append("   dialog: ").append(dialogTexts).append("\n");
        }
        if (popup(activity) != null) {
            List<String> popupTexts = new ArrayList<>();
            collect(popup(activity).getContentView(), popupTexts);
            out.append("   popup: ").append(popupTexts).append("\n");
        }
        List<String> notes = new ArrayList<>();
        for (Notification note : shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            // A running service's own (ongoing) notification is left out.
            if ((note.flags & Notification.FLAG_ONGOING_EVENT) != 0) continue;
            CharSequence text = note.extras.getCharSequence(Notification.EXTRA_TEXT);
            notes.add(note.extras.getCharSequence(Notification.EXTRA_TITLE) + (text == null ? "" : ": " + text));
        }
        if (!notes.isEmpty()) out.append("   notifications: ").append(notes).append("\n");
        if (ShadowToast.getTextOfLatestToast() != null) {
            out.append("   toast: ").append(ShadowToast.getTextOfLatestToast()).append("\n");
        }
        return out.toString();
    }

    /** Whether the window holds anything to tap (a dialog without is a progress dialog). */
    private static boolean hasButton(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view.isClickable()) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasButton(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        String picture = picture(view);
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            texts.add("(" + ((TextView) view).getHint() + ")");
        } else if (view.isClickable() && view.getContentDescription() != null) {
            texts.add("[" + view.getContentDescription() + "]");
        } else if (picture != null) {
            texts.add(picture);
        } else if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            texts.add("page: " + ((WebView) view).getUrl());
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

    /**
     * The clickable that holds text (or a link with that text); with shown, any view showing it.
     * "text#N" is the N-th of them (from 1) where several show the same text.
     */
    private static View find(View view, String text, boolean shown) {
        Matcher nth = Pattern.compile("(.+)#(\\d+)").matcher(text);
        List<View> found = new ArrayList<>();
        find(view, nth.matches() ? nth.group(1) : text, shown, found);
        int n = nth.matches() ? Integer.parseInt(nth.group(2)) : 1;
        return found.size() >= n ? found.get(n - 1) : null;
    }

    private static void find(View view, String text, boolean shown, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())
                || view.isClickable() && text.equals("[" + view.getContentDescription() + "]")
                || text.equals(picture(view))) {
            View clickable = view;
            while (!shown && !clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            // A text that nothing clickable holds (a title) is passed over.
            if ((shown || clickable.isClickable()) && !found.contains(clickable)) found.add(clickable);
            return;
        }
        // A link inside a longer text.
        if (view instanceof TextView && link((TextView) view, text) != null) {
            found.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) find(group.getChildAt(i), text, shown, found);
        }
    }

    /**
     * The name given to a clickable picture with neither text nor label: "<id>", by its id or that
     * of the nearest view around it with one, and the file name of the image Glide loaded into it,
     * which tells the pictures apart as their looks do (a banner's ads are "<banner 1.png>", ...).
     */
    private static String picture(View view) {
        if (!(view instanceof ImageView) || !view.isClickable() || view.getContentDescription() != null) return null;
        Request request = new DrawableImageViewTarget((ImageView) view).getRequest();
        String shows = request == null ? ""
                : " " + Uri.parse(String.valueOf(ReflectionHelpers.<Object>getField(request, "model"))).getLastPathSegment();
        for (View named = view; ; named = (View) named.getParent()) {
            if (named.getId() != View.NO_ID) {
                try {
                    return "<" + named.getResources().getResourceEntryName(named.getId()) + shows + ">";
                } catch (Resources.NotFoundException generated) {
                    // An id the code made: the view around it is asked.
                }
            }
            if (!(named.getParent() instanceof View)) return null;
        }
    }

    /** The link whose text is text in a text view that follows links, or null. */
    private static ClickableSpan link(TextView view, String text) {
        if (!(view.getText() instanceof Spanned) || !(view.getMovementMethod() instanceof LinkMovementMethod)) return null;
        Spanned spanned = (Spanned) view.getText();
        int start = spanned.toString().indexOf(text);
        if (start < 0) return null;
        for (ClickableSpan span : spanned.getSpans(start, start + text.length(), ClickableSpan.class)) {
            if (spanned.getSpanStart(span) <= start && spanned.getSpanEnd(span) >= start + text.length()) return span;
        }
        return null;
    }

    /** Scrolls the lists on screen row by row, as a user would, until text shows; false if never. */
    private static boolean scrollTo(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                if (find(list, text, true) != null) return true;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (scrollTo(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
