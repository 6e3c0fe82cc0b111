/*
 * Shared steps for the device tests. They seed printers on the stub, bind a printer to the
 * logged-in user through the app's own API, launch the app from the launcher to reach the home
 * tab, and find a printer's row in the home list. bind and startHome go through AdapterCallback's
 * shared instance, so they expect the rule's before to have pointed the app at the stub, and bind
 * also expects a prior logIn. waitForRow polls row through StandInRule.waitFor, while waitRunning
 * also advances the main looper's clock so that delayed posts run.
 */
package com.zalvobex.cloud.print.devices;

import static com.zalvobex.cloud.print.account.StandInRule.nextStarted;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.zalvobex.cloud.print.account.StandInRule;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.ui.init.StartActivity;
import com.zalvobex.cloud.print.ui.main.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import app.print.AdapterCallback;
import app.print.HomeFragment;
import app.print.ViewIds;

/** Printers known to the stand-in, bound to the test user, and the home list as the start shows it. */
final class DevicesRig {
    private DevicesRig() {
    }

    /**
     * checkCode and name are left out of the JSON when null; type and category are always the same
     * for every seeded printer.
     */
    static void device(StandInRule standIn, String code, String name, int state, String checkCode) {
        JsonObject device = new JsonObject();
        device.addProperty("code", code);
        if (checkCode != null) device.addProperty("checkCode", checkCode);
        if (name != null) device.addProperty("name", name);
        device.addProperty("type", "BP-820");
        device.addProperty("category", 1);
        device.addProperty("state", state);
        standIn.stub.addDevice(device);
    }

    /**
     * Runs with the session token of the current login and blocks until the stub answers, so it
     * must follow logIn.
     */
    static void bind(String code, String checkCode) {
        PrinterInfo bind = new PrinterInfo();
        bind.code = code;
        bind.checkCode = checkCode;
        AdapterCallback.getInstance().getApi().addPrinter(bind).blockingFirst();
    }

    /** The launcher start through the splash to the main screen; returns the home tab. */
    static HomeFragment startHome() {
        AdapterCallback.getInstance().putBoolean("isPrivacy", false);
        Robolectric.buildActivity(StartActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Three seconds of looper time let the splash screen's delayed posts run, so that it
        // starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent toMain = nextStarted();
        // Skips any started screens that are not MainActivity; the loop ends on the main intent or
        // on null, and null fails on the next line.
        while (toMain != null && !MainActivity.class.getName().equals(toMain.getComponent().getClassName())) {
            toMain = nextStarted();
        }
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        // The first fragment of the main screen is taken as the home tab.
        return (HomeFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    /** The row of the printer with this name (or code, when nameless), or null. */
    static View row(HomeFragment home, String shown) {
        RecyclerView list = home.binding.recyclerView;
        // With no adapter the count is 0, so the method returns null.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int position = 0; position < count; position++) {
            // The screen holds few rows: scroll each into view as a user would.
            list.scrollToPosition(position);
            // Fifty milliseconds of looper time let the list lay out the row after the scroll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            // A position that is still not laid out has no holder and is skipped.
            if (holder == null) continue;
            TextView name = holder.itemView.findViewById(ViewIds.tv_name);
            // isShown excludes name views that are hidden, so only a visible name can match.
            if (name != null && name.isShown() && shown.equals(name.getText().toString())) return holder.itemView;
        }
        return null;
    }

    static View waitForRow(HomeFragment home, String shown) {
        waitFor("row " + shown, () -> row(home, shown) != null);
        // row is scanned again here so the found row can be returned, because waitFor returns
        // nothing.
        return row(home, shown);
    }

    /** Like waitFor, but lets the main looper's clock run, so delayed posts (camera frames) come. */
    static void waitRunning(String what, java.util.function.BooleanSupplier condition) {
        // The 20-second limit is wall-clock time, while each pass moves the looper clock by 100
        // ms.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The view with this id is cast to TextView, so a missing view throws a NullPointerException.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
