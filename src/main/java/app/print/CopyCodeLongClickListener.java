/*
 * Long-click handler that copies the printer code of a PrintSettingActivity to its clipboard under
 * the label printCode, then shows a short toast.
 */
package app.print;

import android.content.ClipData;
import android.view.View;

import com.zalvobex.cloud.print.ui.main.setting.PrintSettingActivity;

public final class CopyCodeLongClickListener implements View.OnLongClickListener {
    public final PrintSettingActivity activity;

    public CopyCodeLongClickListener(PrintSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        PrintSettingActivity activity = this.activity;
        ClipData clipData = ClipData.newPlainText("printCode", activity.printer.code);
        activity.clipboardManager.setPrimaryClip(clipData);
        Logger.showToast(activity, "复制成功", 0);
        // Returning true consumes the long click, so no ordinary click follows it.
        return true;
    }
}
