/*
 * Click handler that leaves the print-setup screen and opens the main screen.
 */
package app.print;

import android.content.Intent;
import android.view.View;

import com.zalvobex.cloud.print.ui.init.print.InitPrintActivity;
import com.zalvobex.cloud.print.ui.main.MainActivity;

public final class InitPrintClickListener implements View.OnClickListener {
    public final DeviceSelectFragment fragment;

    public InitPrintClickListener(DeviceSelectFragment manager) {
        this.fragment = manager;
    }

    @Override
    public void onClick(View view) {
        // The fragment must be attached to an InitPrintActivity here, or the cast fails.
        InitPrintActivity activity = (InitPrintActivity) this.fragment.getActivity();
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing after the start removes the setup screen from the back stack.
        activity.finish();
    }
}
