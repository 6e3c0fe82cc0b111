package app.print;

import android.view.View;

import com.zalvobex.cloud.print.bean.PrintTaskInfo;
import com.zalvobex.cloud.print.ui.main.home.RecordActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * The buttons of a print-record row: retry sends a failed cloud task again (the row's retry
 * button is disabled meanwhile), cancel withdraws a task still waiting. Results go to
 * RecordActivity.onResult with code 1 (sent) and 2 (cancelled).
 */
public final class RecordItemListener implements ItemClickHandler {
    public final RecordActivity activity;
    public final int kind;

    public RecordItemListener(RecordActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position, View view) {
        PrintListAdapter adapter = activity.adapter;
        PrintTaskInfo task = (PrintTaskInfo) adapter.items.get(position);
        PrinterSearchPresenter presenter = activity.presenter;
        if (view.getId() == ViewIds.bt_retry) {
            task.isRetryPrint = true;
            adapter.notifyItemChanged(position);
            presenter.request(presenter.model.getApi().retryPrint(task.no),
                    new PrintResultConsumer(presenter, task.displayName, task.deviceCode, 2), true);
        } else if (view.getId() == ViewIds.bt_cancel) {
            String body = "{\"no\":" + JSONObject.quote(task.no) + ",\"code\":" + JSONObject.quote(task.deviceCode) + "}";
            presenter.request(presenter.model.getApi().cancelNotPrintTask(
                    RequestBody.create(body, MediaType.parse("application/json; charset=utf-8"))),
                    new PrintSettingCallback(presenter, 15), true);
        }
    }
}
