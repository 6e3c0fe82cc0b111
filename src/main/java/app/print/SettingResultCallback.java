/*
 * Handles activity results for PrintSettingActivity, with mode picking one of two reactions. Mode
 * 0 ignores the result and shows a toast when neither the network nor the gps location provider is
 * enabled. It then opens MaintainActivity with the activity's printer as the data extra. Any other
 * mode treats the result as an ActivityResult, calling permTask on success and showing a toast
 * otherwise.
 */
package app.print;

import android.content.Intent;
import android.location.LocationManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.zalvobex.cloud.print.ui.main.setting.MaintainActivity;
import com.zalvobex.cloud.print.ui.main.setting.PrintSettingActivity;

public final class SettingResultCallback implements ActivityResultCallback {
    public final int mode;
    public final PrintSettingActivity activity;

    public SettingResultCallback(PrintSettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object object) {
                PrintSettingActivity activity = this.activity;
                switch (this.mode) {
                    case 0: {
                        LocationManager locationManager = (LocationManager)activity.getSystemService("location");
                        // Without a LocationManager the provider check is skipped, but
                        // MaintainActivity still opens.
                        if (locationManager != null) {
                            boolean bl = locationManager.isProviderEnabled("network");
                            boolean bl2 = locationManager.isProviderEnabled("gps");
                            if (!bl && !bl2) {
                                Logger.showToast(activity, "\u5b9a\u4f4d\u670d\u52a1\u672a\u5f00\u542f\uff0c\u8be5\u529f\u80fd\u53ef\u80fd\u65e0\u6cd5\u6b63\u5e38\u4f7f\u7528", 0);
                            }
                        }
                        Intent intent = new Intent(activity, MaintainActivity.class);
                        intent.putExtra("data", activity.printer);
                        activity.startActivity(intent);
                        break;
                    }
                    default: {
                        // -1 is Activity.RESULT_OK; a cancel or any other code reaches the toast
                        // below instead of permTask.
                        if (((ActivityResult)object).getResultCode() == -1) {
                            activity.permTask();
                            break;
                        }
                        Logger.showToast(activity, "\u84dd\u7259\u5f00\u542f\u5931\u8d25\uff0c\u65e0\u6cd5\u4f7f\u7528\u84dd\u7259\u6253\u5370\u529f\u80fd!", 0);
                    }
                }
    }
}
