/*
 * Drives HomeFragment under Robolectric against the StandInRule's cloud stub. Each test registers
 * printers through DevicesRig, logs in, binds some of them, starts the fragment, and then waits on
 * rows or presenter fields before it asserts. The drag helper feeds synthetic touch streams to the
 * swipe-refresh layout and idles the main looper so the gesture settles. addEntry finds the
 * visible add-device view among the list's attached children. Started activities are read in order
 * through nextStarted, so each click is checked before the next click queues another intent.
 */
package com.zalvobex.cloud.print.devices;

import static com.zalvobex.cloud.print.account.StandInRule.nextStarted;
import static com.zalvobex.cloud.print.account.StandInRule.stored;
import static com.zalvobex.cloud.print.account.StandInRule.toast;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mm.plugin.base.stub.MiniProgramProvider;
import com.tencent.mm.plugin.base.stub.WXEntryActivity;
import com.zalvobex.cloud.print.account.StandInRule;
import com.zalvobex.cloud.print.ui.init.WebActivity;
import com.zalvobex.cloud.print.ui.login.LoginActivity;
import com.zalvobex.cloud.print.ui.main.home.ScanCodeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.print.HomeFragment;
import app.print.ViewIds;
import cloudstub.CloudStub;

/** The home tab: the printer list from the stand-in, the add entry, the banner. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Each test gets its own StandInRule; the printers registered through DevicesRig and every
     * login go to this rule's stub.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void listShowsEachPrinterWithNameCodeAndStateAndRefreshPicksUpNewOnes() {
        // Three printers are registered but only two are bound, so the third stays out of the list
        // until it is bound just before the refresh. As the assertions show, state 1 gives the
        // online label and 0 gives offline; 16 also shows online after the refresh.
        DevicesRig.device(standIn, "PM20B0000101", "Front desk", 1, null);
        DevicesRig.device(standIn, "PM20B0000102", null, 0, null);
        DevicesRig.device(standIn, "PM20B0000103", "Late one", 16, null);
        standIn.logIn("13900000501", "goodpass1");
        DevicesRig.bind("PM20B0000101", null);
        DevicesRig.bind("PM20B0000102", null);

        HomeFragment home = DevicesRig.startHome();
        View named = DevicesRig.waitForRow(home, "Front desk");
        assertEquals("在线", DevicesRig.text(named, ViewIds.tv_net_status));
        // A printer without a name shows its code.
        View nameless = DevicesRig.waitForRow(home, "PM20B0000102");
        assertEquals("离线", DevicesRig.text(nameless, ViewIds.tv_net_status));
        // With printers bound, the add-device label is visible; the logged-out test expects it to
        // be GONE.
        assertEquals(View.VISIBLE, home.binding.tvAddDev.getVisibility());

        // Pull to refresh reloads the list from the cloud: a finger drags the list up past its end,
        // then pulls it down past its top, which shows the spinner; the spinner's listener reloads.
        DevicesRig.bind("PM20B0000103", null);
        // The upward drag comes first, so the downward one starts with the list at its top and the
        // layout takes it as a pull.
        drag(home.binding.swipeRefreshLayout, -3000);
        drag(home.binding.swipeRefreshLayout, 6000);
        assertTrue(home.binding.swipeRefreshLayout.isRefreshing());
        // onRefresh is called directly, so the reload does not depend on the layout notifying its
        // listener after the synthetic gesture.
        home.onRefresh();
        assertEquals("在线", DevicesRig.text(DevicesRig.waitForRow(home, "Late one"), ViewIds.tv_net_status));
        // The spinner must clear once the reload returns; a refresh that leaves it running fails
        // here.
        waitFor("the spinner to stop", () -> !home.binding.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void addEntryLeadsToLoginWhenLoggedOutAndToTheScannerWhenLoggedIn() {
        HomeFragment home = DevicesRig.startHome();
        // Logged out, the add entry is a row inside the list rather than tvAddDev, so the test
        // waits for that row to be laid out.
        waitFor("the add entry", () -> addEntry(home) != null);
        assertEquals(View.GONE, home.binding.tvAddDev.getVisibility());
        addEntry(home).performClick();
        // Logged out, the click routes to LoginActivity rather than the scanner.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Logged in with no printers: the same entry opens the scanner.
        standIn.logIn("13900000502", "goodpass1");
        // onRefresh makes the fragment reload for the user who has just logged in.
        home.onRefresh();
        // Both flags are checked, so the wait ends only after the request has returned, not before
        // it was sent.
        waitFor("the empty list to load", () -> home.dataLoaded && !home.dataRequested);
        addEntry(home).performClick();
        Intent next = nextStarted();
        assertEquals(ScanCodeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bannerAdsAreStoredAndAClickOpensTheAdPageOrTheMiniProgram() {
        HomeFragment home = DevicesRig.startHome();
        // The ads must be both saved under the key ads and held by the presenter, all three of
        // them, before any banner is clicked.
        waitFor("the ads", () -> stored("ads") != null && home.presenter.ads.size() == 3);
        assertTrue(stored("ads").contains("/ads/1.html"));
        // OnBannerClick takes a zero-based index: position 1 opens /ads/2.html, as the weburl
        // extra shows.
        home.OnBannerClick(1);
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(standIn.stub.url() + "/ads/2.html", web.getStringExtra("weburl"));

        // The ad without a page asks, then hands its mini program to WeChat, once it is installed.
        home.OnBannerClick(2);
        // The confirm dialog must show its question before anything is launched.
        assertEquals("是否跳转到微信小程序", home.confirmDialog.message.getText().toString());
        home.confirmDialog.binding.btConfirm.performClick();
        // The first confirm, made while the needed package is not installed, only shows a toast.
        assertEquals("请先安装微信", toast());
        // Installing the package through the shadow package manager lets the second confirm reach
        // MiniProgramProvider.
        shadowOf(home.getContext().getPackageManager()).installPackage(WXEntryActivity.packageInfo());
        home.OnBannerClick(2);
        home.confirmDialog.binding.btConfirm.performClick();
        assertFalse(home.confirmDialog.dialog.isShowing());
        List<String> launched = MiniProgramProvider.launched;
        // The last recorded launch is read, so any earlier entries in the list are ignored.
        assertEquals(CloudStub.MINI_PROGRAM + " (release) for the app YOUR_WECHAT_APP_ID", launched.get(launched.size() - 1));
    }

    /**
     * Sends a down at the view's centre, then twenty moves 16 ms apart, each a twentieth of
     * distance further on, then an up 336 ms after the down. For 6000, each move adds 300 pixels;
     * a negative distance moves the finger up. The main looper is then idled one second so posted
     * work and animations finish.
     */
    private static void drag(View view, float distance) {
        long time = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, MotionEvent.ACTION_MOVE, x, y + distance * i / 20, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 336, MotionEvent.ACTION_UP, x, y + distance, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Looks only at children currently attached to the RecyclerView and returns the first whose
     * add-device view is shown, or null otherwise, so callers poll it with waitFor.
     */
    private static View addEntry(HomeFragment home) {
        for (int i = 0; i < home.binding.recyclerView.getChildCount(); i++) {
            View add = home.binding.recyclerView.getChildAt(i).findViewById(ViewIds.lin_add_device);
            if (add != null && add.isShown()) return add;
        }
        return null;
    }
}
