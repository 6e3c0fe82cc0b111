/*
 * Shows one printer's print records for a month and a state filter, loaded through the presenter
 * into a list. Year and month start at the current date and type at 3, which sends no state
 * filter; all three survive recreation through the saved-state bundle. Pull to refresh and a sent
 * task reload through loadPrintRecords. onResult acts on the result code: 0 for a finished load, 1
 * after a task was sent, 2 after one was cancelled. isForeground tracks whether the screen is
 * resumed.
 */
package com.zalvobex.cloud.print.ui.main.home;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.a;
import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.bean.PrintTaskInfo;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.ActivityPrintRecordBinding;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import app.print.AdapterCallback;
import app.print.AppBroadcastReceiver;
import app.print.BasePresenter;
import app.print.ColorIds;
import app.print.GridSpacingDecoration2;
import app.print.Logger;
import app.print.PickerDialog;
import app.print.PrintListAdapter;
import app.print.PrintSettingCallback;
import app.print.PrintSettingView;
import app.print.PrinterSearchPresenter;
import app.print.RecordClickListener;
import app.print.RecordItemListener;
import app.print.TypePopup;

public class RecordActivity extends BaseActivity<PrinterSearchPresenter> implements PrintSettingView, SwipeRefreshLayout.OnRefreshListener {

    public ActivityPrintRecordBinding binding;

    public final AppBroadcastReceiver taskStateReceiver = new AppBroadcastReceiver(this, 5);

    public int year;
    /**
     * 1 to 12, converted from Calendar's 0-based month in initData.
     */
    public int month;
    /**
     * State filter for the query; 3 means no filter.
     */
    public int type;
    public TypePopup loadingDialog3;
    public PickerDialog pickerDialog;
    public PrintListAdapter adapter;
    public LocalBroadcastManager broadcastManager;
    public PrinterInfo printerInfo;
    /**
     * True between onResume and onPause; being static, it is shared by every instance.
     */
    public static boolean isForeground;

    @Override
    public final void initData(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January becomes 1.
        month = calendar.get(Calendar.MONTH) + 1;
        type = 3;
        // The spinner shows before the first load; onResult turns it off for code 0 whether the
        // load succeeded or failed.
        binding.swipeRefreshLayout.setRefreshing(true);
        // loadPrintRecords reads printerInfo.code, so printerInfo must already be set from the
        // intent in initView.
        loadPrintRecords();

        broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalvobex.cloud.print.task.state");
        broadcastManager.registerReceiver(taskStateReceiver, filter);
        binding.viewBack.ibBack.setOnClickListener(new RecordClickListener(this, 0));
        binding.tvDate.setOnClickListener(new RecordClickListener(this, 1));
        binding.tvType.setOnClickListener(new RecordClickListener(this, 2));
    }

    @Override
    public final void initView(Bundle bundle) {

        printerInfo = getIntent().getParcelableExtra("data");

        binding.swipeRefreshLayout.setOnRefreshListener(this);

        // The adapter starts from the presenter's cache, and on code 0 onResult refills it from
        // the same cache after each load.
        adapter = new PrintListAdapter(this, presenter.cache, 2);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 15 dp spacing is converted to pixels for this display.
        binding.recyclerView.addItemDecoration(new GridSpacingDecoration2(Logger.dpToPx(this, 15.0f), 2));
        binding.recyclerView.setAdapter(adapter);

        adapter.itemLongClickListener = new RecordItemListener(this, 0);
    }

    @Override
    public final ViewBinding getViewBinding() {
        return binding = ActivityPrintRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PrinterSearchPresenter();
    }

    @Override
    public final void onResult(boolean success, int code, Object data) {
        if (success) {
            if (code == 0) {
                binding.swipeRefreshLayout.setRefreshing(false);
                adapter.replaceItems(presenter.cache);
            } else if (code == 1) {
                PrinterResult taskResult = (PrinterResult) data;
                // State 1 means the task was sent; otherwise the result's error text is shown. The
                // list reloads in both cases.
                if (taskResult.state == 1) {
                    Logger.showToast(this, "任务发送成功", 0);
                } else {
                    Logger.showToast(this, taskResult.error, 0);
                }
                loadPrintRecords();
            } else if (code == 2) {
                PrinterResult taskResult = (PrinterResult) data;
                Logger.showToast(this, "取消打印任务发送成功", 0);
                String orderId = taskResult.orderId;
                int state = taskResult.state;
                String message = taskResult.message;
                Logger.info("取消任务成功，更新打印状态: " + orderId);
                // update the state of the cancelled task in the list
                for (int index = 0; index < adapter.items.size(); index++) {
                    PrintTaskInfo info = (PrintTaskInfo) adapter.items.get(index);
                    if (info.no.equals(orderId)) {
                        info.state = state;
                        info.message = message;
                        adapter.notifyItemChanged(index);
                        return;
                    }
                }
            }
        } else if (code == 0) {
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void initStatusBar() {
        a immersionBar = a.y(this);
        immersionBar.j(ColorIds.white);
        immersionBar.k();
        immersionBar.v(ColorIds.white);
        immersionBar.w();
        immersionBar.g();
    }

    @Override
    public final void onDestroy() {
        // Undoes the registration made in initData.
        broadcastManager.unregisterReceiver(taskStateReceiver);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        isForeground = true;
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the month and filter saved in onSaveInstanceState, so later reloads keep the
        // user's choices.
        year = savedInstanceState.getInt("year");
        month = savedInstanceState.getInt("month");
        type = savedInstanceState.getInt("type");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putInt("year", year);
        outState.putInt("month", month);
        outState.putInt("type", type);
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns the pixels between the view's bottom edge and the bottom of the full display. For
     * example a 2400-pixel display with the view at y 2000 and 300 pixels tall leaves 100. Real
     * metrics include system bars; Android R and later read them from the activity's display,
     * older versions from the window manager.
     */
    public final int getBottomSpace(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        DisplayMetrics dm = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            getDisplay().getRealMetrics(dm);
        } else {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getRealMetrics(dm);
        }
        return dm.heightPixels - loc[1] - view.getHeight();
    }

    @Override
    public final void onRefresh() {
        loadPrintRecords();
    }

    public final void loadPrintRecords() {
        // The printer code, year and month are always sent; a state is added only for a specific
        // filter.
        HashMap<String, Object> map = new HashMap<>();
        map.put("code", printerInfo.code);
        map.put("year", year);
        map.put("month", month);
        // type 3 means all states
        if (type != 3) {
            map.put("state", type);
        }
        presenter.request(((AdapterCallback) presenter.model).getApi().getPrintTask(map),
                new PrintSettingCallback(presenter, 13), new PrintSettingCallback(presenter, 14), false);
    }
}
