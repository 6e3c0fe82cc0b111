/*
 * Click handler that closes the activity's loadingDialog2 and then has
 * PrinterSearchPresenter.cancelDownload cancel the download keyed by the text given at
 * construction.
 */
package app.print;

import android.view.View;

import com.zalvobex.cloud.print.ui.main.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String text;

    public MainClickListener(MainActivity mainActivity, String text) {
        this.activity = mainActivity;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.loadingDialog2.dismissDialog();
        ((PrinterSearchPresenter) mainActivity.presenter).getClass();
        PrinterSearchPresenter.cancelDownload(this.text);
    }
}
