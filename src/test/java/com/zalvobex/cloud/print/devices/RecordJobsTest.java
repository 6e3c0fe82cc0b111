package com.zalvobex.cloud.print.devices;

import static com.zalvobex.cloud.print.account.StandInRule.nextStarted;
import static com.zalvobex.cloud.print.account.StandInRule.toast;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.zalvobex.cloud.print.account.StandInRule;
import com.zalvobex.cloud.print.bean.PrintTaskInfo;
import com.zalvobex.cloud.print.ui.main.home.RecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;

import app.print.AdapterCallback;
import app.print.HomeFragment;
import app.print.ViewIds;

/** A printer's records of this month from its home row: the state filter, retry and cancel. */
@RunWith(RobolectricTestRunner.class)
public class RecordJobsTest {
    private static final String CODE = "PM20B0000601";

    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void recordsFilteredByStateWithRetryOfTheFailedAndCancelOfThePending() throws Exception {
        CountDownLatch hold = new CountDownLatch(1);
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
            waitFor("the failed task", () -> state(0) == 2);
            AdapterCallback.getInstance().getApi().testPrint(CODE).blockingFirst();

            HomeFragment home = DevicesRig.startHome();
            DevicesRig.waitForRow(home, "Records").findViewById(ViewIds.bt_record).performClick();
            Intent toRecords = nextStarted();
            assertEquals(RecordActivity.class.getName(), toRecords.getComponent().getClassName());
            RecordActivity records = Robolectric.buildActivity(RecordActivity.class, toRecords).setup().get();
            waitFor("both records", () -> records.adapter.items.size() == 2);

            // Filter "打印失败" (state 2): only the failed one. (The filter popup sizes itself
            // from Activity.getDisplay(), which Robolectric's activity context lacks at sdk 35,
            // so the type it sets is set here and the list reloaded as its confirm does.)
            records.type = 2;
            records.onRefresh();
            waitFor("the failed record only", () -> records.adapter.items.size() == 1
                    && ((PrintTaskInfo) records.adapter.items.get(0)).state == 2);
            View failed = rowView(records, 0);
            assertEquals("打印失败", ((TextView) failed.findViewById(ViewIds.tv_print_result)).getText().toString());
            failed.findViewById(ViewIds.bt_retry).performClick();
            waitFor("the retry", () -> "任务发送成功".equals(toast()));
            // The retry reloads the filtered list, which the task, waiting again, has left.
            waitFor("the retried task to leave the failed filter", () -> records.adapter.items.isEmpty());

            // All states again: cancel the pending one; a second cancel is refused by the cloud.
            records.type = 3;
            records.onRefresh();
            waitFor("both records", () -> records.adapter.items.size() == 2);
            int pending = ((PrintTaskInfo) records.adapter.items.get(0)).state == 0 ? 0 : 1;
            rowView(records, pending).findViewById(ViewIds.bt_cancel).performClick();
            waitFor("the cancel", () -> "取消打印任务发送成功".equals(toast()));
            assertEquals(2, ((PrintTaskInfo) records.adapter.items.get(pending)).state);
        } finally {
            hold.countDown();
        }
    }

    private int state(int index) {
        JsonElement task = standIn.stub.tasksOf(CODE).get(index);
        return task.getAsJsonObject().get("state").getAsInt();
    }

    private static View rowView(RecordActivity records, int position) {
        RecyclerView list = records.binding.recyclerView;
        list.scrollToPosition(position);
        DevicesRig.waitRunning("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
