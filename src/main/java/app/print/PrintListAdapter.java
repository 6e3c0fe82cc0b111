/*
 * Binds one of four list kinds, chosen by the constructor's kind value: 0 shows files, 1 shows
 * printers plus an add-device row, 2 shows print task records, and any other value shows a printer
 * picker. getItemViewType and getItemLayoutId pick the row layout from the kind and the row type.
 * bindItem then casts each item to the matching type and fills that layout's views. Button clicks
 * go to listener objects built from this adapter and the row position.
 */
package app.print;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvobex.cloud.print.bean.PrintTaskInfo;
import com.zalvobex.cloud.print.bean.PrinterInfo;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class PrintListAdapter extends ItemListAdapter {
    /**
     * Selects the row type, layout and binding branch; the items must match it, because each
     * branch casts them without checking.
     */
    public final int kind;

    public PrintListAdapter(Context context, List items, int kind) {
        super(context, items);
        this.kind = kind;
    }

    @Override
    public final void bindItem(ViewHolder holder, int position, Object item) {
        switch (kind) {
            case 0: {
                File file = (File) item;
                String name = file.getName();
                holder.setText(ViewIds.tv_fileName, name);
                // Shows the last-modified time to the minute, formatted in the device's default
                // locale.
                holder.setText(ViewIds.tv_file_date, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                        .format(new Date(file.lastModified())));
                holder.setText(ViewIds.tv_file_size, ColorUtils2.formatSize(file.length()));
                if (file.isDirectory()) {
                    ((ImageView) holder.getView(ViewIds.iv_file)).setImageResource(IconResources.icon_text_files);
                } else {
                    // Takes the text after the last dot; a name with no dot yields the whole name,
                    // since lastIndexOf returns -1 and substring starts at 0.
                    String suffix = name.substring(name.lastIndexOf(".") + 1);
                    if ("txt".contains(suffix)) {
                        ((ImageView) holder.getView(ViewIds.iv_file)).setImageResource(IconResources.icon_text_txt);
                    } else {
                        ((ImageView) holder.getView(ViewIds.iv_file)).setImageResource(IconResources.icon_text_doc);
                    }
                }
                return;
            }
            case 1: {
                PrinterInfo printer = (PrinterInfo) item;
                // View type 0 is a real printer row; any other type is the add-device row, which
                // only needs a click handler.
                if (getItemViewType(position) == 0) {
                    ((TextView) holder.getView(ViewIds.tv_ink_status)).setVisibility(View.GONE);
                    holder.setVisibility(ViewIds.tv2, View.GONE);
                    holder.setText(ViewIds.tv_net_status, Logger.getStateText(printer.state));
                    // Maps the category number to a type label: 1 thermal, 3 and 6 dot-matrix, 4,
                    // 5, 7 and 8 inkjet, and any other value other.
                    int category = printer.category;
                    if (category == 1) {
                        holder.setText(ViewIds.tv_type, "热敏");
                    } else if (category == 3 || category == 6) {
                        holder.setText(ViewIds.tv_type, "针式");
                    } else if (category == 4 || category == 5 || category == 7 || category == 8) {
                        holder.setText(ViewIds.tv_type, "喷墨");
                    } else {
                        holder.setText(ViewIds.tv_type, "其他");
                    }
                    // Falls back to the printer code when the name is null or empty.
                    if (TextUtils.isEmpty(printer.name)) {
                        holder.setText(ViewIds.tv_name, printer.code);
                    } else {
                        holder.setText(ViewIds.tv_name, printer.name);
                    }
                    // The cloud icon is hidden for ordinary printers, while each text badge
                    // follows its own flag, so several badges can show at once.
                    holder.setVisibility(ViewIds.iv_cloud_print, printer.isOrdinaryPrinter ? View.GONE : View.VISIBLE);
                    holder.setVisibility(ViewIds.tv_cloud_print, printer.isCloudPrint ? View.VISIBLE : View.GONE);
                    holder.setVisibility(ViewIds.tv_bt_print, printer.isBluetooth ? View.VISIBLE : View.GONE);
                    holder.setVisibility(ViewIds.tv_wifi_print, printer.isIntranet ? View.VISIBLE : View.GONE);
                    // Each of the three buttons gets its own listener instance, carrying only this
                    // adapter and the position.
                    holder.setOnClickListener(ViewIds.ib_set, new ItemClickListener(this, position));
                    holder.setOnClickListener(ViewIds.bt_record, new ItemClickListener(this, position));
                    holder.setOnClickListener(ViewIds.bt_print, new ItemClickListener(this, position));
                } else {
                    holder.setOnClickListener(ViewIds.lin_add_device, new ItemClickListener(this, position));
                }
                return;
            }
            case 2: {
                PrintTaskInfo task = (PrintTaskInfo) item;
                int viewId = ViewIds.tv_task_id;
                int stringId = StringIds.task_id;
                Context context = this.context;
                holder.setText(viewId, String.format(context.getText(stringId).toString(), task.no));
                holder.setText(ViewIds.tv_task_name, String.format(context.getText(StringIds.task_name).toString(), task.displayName));
                TextView printResult = (TextView) holder.getView(ViewIds.tv_print_result);
                Button retryButton = (Button) holder.getView(ViewIds.bt_retry);
                // Hides the error text, the retry button and the cancel button first, so each
                // state branch below only turns on what it needs.
                holder.setVisibility(ViewIds.tv_error_info, View.GONE);
                retryButton.setVisibility(View.GONE);
                holder.setVisibility(ViewIds.bt_cancel, View.GONE);
                int printWay = task.printWay;
                // State 0 is shown as pending with a cancel button, state 1 as success, and any
                // other state as failure showing the task message.
                if (task.state == 0) {
                    printResult.setText("待打印");
                    printResult.setTextColor(0xFFFFBA00);
                    holder.setVisibility(ViewIds.bt_cancel, View.VISIBLE);
                } else if (task.state == 1) {
                    // For print way 1 the wording says sent rather than printed.
                    printResult.setText(printWay == 1 ? "发送成功" : "打印成功");
                    printResult.setTextColor(printWay == 1 ? 0xFFFFBA00 : 0xFF999999);
                } else {
                    printResult.setText(printWay == 1 ? "发送失败" : "打印失败");
                    printResult.setTextColor(0xFFFF002E);
                    holder.setVisibility(ViewIds.tv_error_info, View.VISIBLE);
                    // Retry is offered only for print way 0, and it is disabled and relabelled
                    // once isRetryPrint is set.
                    retryButton.setVisibility(printWay == 0 ? View.VISIBLE : View.GONE);
                    retryButton.setEnabled(!task.isRetryPrint);
                    retryButton.setText(task.isRetryPrint ? StringIds.retry_print_ok : StringIds.retry_print);
                    holder.setText(ViewIds.tv_error_info, task.message);
                }
                // Print way 0 is labelled cloud print, 1 Bluetooth print, and any other value LAN
                // print.
                holder.setText(ViewIds.tv_print_way, String.format(context.getText(StringIds.print_way).toString(),
                        printWay == 0 ? "云打印" : (printWay == 1 ? "蓝牙打印" : "局域网打印")));
                holder.setText(ViewIds.tv_date, task.createDate);
                // Retry and cancel both get a listener even when hidden, each built from the
                // adapter and the position.
                holder.setOnClickListener(ViewIds.bt_retry, new ActionClickListener(this, position));
                holder.setOnClickListener(ViewIds.bt_cancel, new ActionClickListener(this, position));
                return;
            }
            default: {
                PrinterInfo printer = (PrinterInfo) item;
                if (TextUtils.isEmpty(printer.name)) {
                    holder.setText(ViewIds.tv_print_name, printer.code);
                } else {
                    holder.setText(ViewIds.tv_print_name, printer.name);
                }
                TextView statusView = (TextView) holder.getView(ViewIds.tv_print_state);
                statusView.setText(Logger.getStateText(printer.state));
                int state = printer.state;
                // The state view is enabled only for states 1 and 16; every other state leaves it
                // disabled.
                statusView.setEnabled(state == 1 || state == 16);
                return;
            }
        }
    }

    /**
     * Kind 1 uses two layouts, chosen by the view type that getItemViewType returns; every other
     * kind uses one layout.
     */
    @Override
    public final int getItemLayoutId(int viewType) {
        switch (kind) {
            case 0:
                return ResourceIds.item_choose_file;
            case 1:
                return viewType == 0 ? ResourceIds.item_device : ResourceIds.item_add_device;
            case 2:
                return ResourceIds.item_record;
            default:
                return ResourceIds.item_device_select;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (kind) {
            case 1:
                // A printer whose type equals add gets view type 1; calling equals on the literal
                // also handles a null type.
                return "add".equals(((PrinterInfo) items.get(position)).type) ? 1 : super.getItemViewType(position);
            default:
                return super.getItemViewType(position);
        }
    }
}
