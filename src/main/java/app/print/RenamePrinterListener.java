/*
 * Handles confirmation of the rename dialog. An empty name shows a toast and leaves the dialog
 * open. Otherwise the dialog closes and reNamePrinter is sent with a JSON body, and its result
 * goes to a PrintSettingCallback built with 6.
 */
package app.print;

import android.text.TextUtils;
import android.view.View;

import com.zalvobex.cloud.print.databinding.DialogEditNameBinding;
import com.zalvobex.cloud.print.ui.main.setting.PrintSettingActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public final class RenamePrinterListener implements View.OnClickListener {
    public final PrintSettingActivity activity;

    public RenamePrinterListener(PrintSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PrintSettingActivity activity = this.activity;
        String name = ((DialogEditNameBinding) activity.editNameDialog.binding).etName.getText().toString();
        // Only an empty name is rejected; a name made only of spaces passes.
        if (TextUtils.isEmpty(name)) {
            Logger.showToast(activity, "名称不能为空", 0);
        } else {
            activity.editNameDialog.dismissDialog();
            PrinterSearchPresenter presenter = (PrinterSearchPresenter) activity.presenter;
            int printerId = activity.printer.id;
            // quote escapes quotes and backslashes, so the name a"b becomes {"name":"a\"b"}.
            String body = "{\"name\":" + JSONObject.quote(name) + "}";
            presenter.request(((AdapterCallback) presenter.model).getApi().reNamePrinter(printerId, RequestBody.create(body, MediaType.parse("application/json; charset=utf-8"))), new PrintSettingCallback(presenter, 6), true);
        }

    }
}
