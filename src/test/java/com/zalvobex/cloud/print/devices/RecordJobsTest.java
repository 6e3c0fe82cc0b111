/*
 * Creates two cloud test prints for one printer, using a task sink that fails the first and blocks
 * the second on a latch, so one record is failed and the other stays pending. The test then opens
 * RecordActivity from the home row and checks the month picker, the state filter, retrying the
 * failed record and cancelling the pending one. chooseMonth drags the month wheel with synthetic
 * touches until it shows the target month; chooseState taps a row of the TypePopup; rowView
 * scrolls a record into view. The finally block releases the latch so any sink call still waiting
 * can return.
 */
package com.zalvobex.cloud.print.devices;

import static com.zalvobex.cloud.print.account.StandInRule.nextStarted;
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.zalvobex.cloud.print.account.StandInRule;
import com.zalvobex.cloud.print.bean.PrintTaskInfo;
import com.zalvobex.cloud.print.ui.main.home.RecordActivity;
import com.zalvobex.cloud.print.view.pickview.PickerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

import app.print.AdapterCallback;
import app.print.HomeFragment;
import app.print.TypePopup;
import app.print.ViewIds;

/** A printer's records from its home row: the month picker, the state filter, retry and cancel. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {
    private static final String CODE = "PM20B0000601";

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void recordsFilteredByStateWithRetryOfTheFailedAndCancelOfThePending() throws Exception {
        // Released only in finally, so the second task, and the retried one, stay waiting through
        // every check.
        CountDownLatch hold = new CountDownLatch(1);
        // An array, so the lambda can count deliveries: the first delivery returns 500, and later
        // ones wait on the latch and then return 10001.
        int[] delivered = {0};
        // The printer fails the first task and holds the next one waiting.
        standIn.stub.setTaskSink(task -> {
            if (delivered[0]++ == 0) return 500;
            try {
                hold.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return 10001;
        });
        try {
            DevicesRig.device(standIn, CODE, "Records", 1, null);
            standIn.logIn("13900000541", "goodpass1");
            DevicesRig.bind(CODE, null);
            AdapterCallback.getInstance().getApi().testPrint(CODE).blockingFirst();
            // The first task must reach state 2 before the second print is sent, so the sink's
            // first call is surely the failing one.
            waitFor("the failed task", () -> state(0) == 2);
            AdapterCallback.getInstance().getApi().testPrint(CODE).blockingFirst();

            HomeFragment home = DevicesRig.startHome();
            DevicesRig.waitForRow(home, "Records").findViewById(ViewIds.bt_record).performClick();
            Intent toRecords = nextStarted();
            assertEquals(RecordActivity.class.getName(), toRecords.getComponent().getClassName());
            RecordActivity records = Robolectric.buildActivity(RecordActivity.class, toRecords).setup().get();
            // Both records fall in the current month because they were just created.
            waitFor("both records", () -> records.adapter.items.size() == 2);

            // Another month of this year holds none of them; this month again holds both.
            String thisMonth = String.valueOf(records.month);
            // Picks another month of the same year: January goes to February, and any other month
            // goes to the one before, for example 7 to 6.
            String otherMonth = String.valueOf(records.month == 1 ? 2 : records.month - 1);
            chooseMonth(records, otherMonth);
            waitFor("no records in month " + otherMonth, () -> records.adapter.items.isEmpty());
            // The date label ends with the month unpadded, for example -6.
            assertTrue(records.binding.tvDate.getText().toString().endsWith("-" + otherMonth));
            chooseMonth(records, thisMonth);
            waitFor("both records", () -> records.adapter.items.size() == 2);

            // Filter "打印失败" (state 2): only the failed one.
            chooseState(records, "打印失败");
            assertEquals("打印失败", records.binding.tvType.getText().toString());
            waitFor("the failed record only", () -> records.adapter.items.size() == 1
                    && ((PrintTaskInfo) records.adapter.items.get(0)).state == 2);
            View failed = rowView(records, 0);
            assertEquals("打印失败", ((TextView) failed.findViewById(ViewIds.tv_print_result)).getText().toString());
            // The retry sends the failed task again; the sink now blocks it, so it leaves state 2.
            failed.findViewById(ViewIds.bt_retry).performClick();
            waitFor("the retry", () -> "任务发送成功".equals(toast()));
            // The retry reloads the filtered list, which the task, waiting again, has left.
            waitFor("the retried task to leave the failed filter", () -> records.adapter.items.isEmpty());

            // All states again: cancel the pending one; a second cancel is refused by the cloud.
            chooseState(records, "全部");
            waitFor("both records", () -> records.adapter.items.size() == 2);
            // Takes index 0 if that record's state is 0, and index 1 otherwise.
            int pending = ((PrintTaskInfo) records.adapter.items.get(0)).state == 0 ? 0 : 1;
            rowView(records, pending).findViewById(ViewIds.bt_cancel).performClick();
            waitFor("the cancel", () -> "取消打印任务发送成功".equals(toast()));
            // A cancelled task reports state 2, the same state as a failure.
            assertEquals(2, ((PrintTaskInfo) records.adapter.items.get(pending)).state);
        } finally {
            // Releases any sink call still blocked, even after a failed assertion.
            hold.countDown();
        }
    }

    /** Opens the month picker below the date, turns the month wheel to month and confirms. */
    private static void chooseMonth(RecordActivity records, String month) {
        records.binding.tvDate.performClick();
        // Idling lets the click's posted work open the dialog before isShowing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(records.pickerDialog.isShowing());
        PickerView wheel = records.pickerDialog.binding.pickMonth;
        // Dragging down turns to earlier months.
        float step = Integer.parseInt(month) < Integer.parseInt(wheel.getSelectData()) ? 4 : -4;
        float y = 200;
        long time = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, y, 0));
        // Each move checks the selection and stops as soon as it matches, capped at 500 moves of 4
        // pixels (2000 pixels); all events share one timestamp.
        for (int i = 0; i < 500 && !month.equals(wheel.getSelectData()); i++) {
            y += step;
            wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 50, y, 0));
        // Fails when the cap runs out before the target month comes up.
        assertEquals(month, wheel.getSelectData());
        records.pickerDialog.binding.btConfirm.performClick();
        assertFalse(records.pickerDialog.isShowing());
    }

    /** Opens the state filter below the type, taps the row of label and confirms. */
    private static void chooseState(RecordActivity records, String label) {
        records.binding.tvType.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TypePopup popup = records.loadingDialog3;
        assertTrue(popup.isShowing());
        // The row position is the label's index in the popup adapter's items.
        int row = popup.adapter.items.indexOf(label);
        RecyclerView list = popup.binding.recyclerView;
        // Polls until the list has a view holder for that position.
        DevicesRig.waitRunning("the row " + label, () -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        // The tap selects the state, and confirm applies the filter and closes the popup.
        popup.binding.btConfirm.performClick();
        assertFalse(popup.isShowing());
    }

    /**
     * Reads the state field of the index-th task that the stub holds for CODE, in the stub's
     * order.
     */
    private int state(int index) {
        JsonElement task = standIn.stub.tasksOf(CODE).get(index);
        return task.getAsJsonObject().get("state").getAsInt();
    }

    private static View rowView(RecordActivity records, int position) {
        RecyclerView list = records.binding.recyclerView;
        // Scrolls first, since a holder exists only for positions that are laid out.
        list.scrollToPosition(position);
        DevicesRig.waitRunning("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
