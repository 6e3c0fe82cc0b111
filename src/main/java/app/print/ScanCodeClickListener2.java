/*
 * Shared click handler for two scanner screens. Each constructor copies the scanner view and light
 * button from that activity's binding, so onClick works the same for either screen. For the light
 * action, the button's text and top icon follow the torch state that switchFlashlight returns.
 */
package app.print;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.zalvobex.cloud.print.ui.main.home.ScanCodeActivity;
import com.zalvobex.cloud.print.ui.main.home.ScanCodeActivity1;
import com.zalvobex.scancode.zxing.ZXingView;

/**
 * Buttons of either scan screen: 0 back, any other action the light button.
 */
public final class ScanCodeClickListener2 implements View.OnClickListener {
    public final Activity activity;
    public final ZXingView zxingview;
    public final Button btOpenLight;
    public final int actionType;

    public ScanCodeClickListener2(ScanCodeActivity1 activity, int n) {
        this.actionType = n;
        this.activity = activity;
        this.zxingview = activity.binding.zxingview;
        this.btOpenLight = activity.binding.btOpenLight;
    }

    public ScanCodeClickListener2(ScanCodeActivity activity, int n) {
        this.actionType = n;
        this.activity = activity;
        this.zxingview = activity.binding.zxingview;
        this.btOpenLight = activity.binding.btOpenLight;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            default:
                // A true result shows the turn-off text with the open-light icon; false shows the
                // turn-on text with the close-light icon.
                if (zxingview.switchFlashlight()) {
                    btOpenLight.setText("关闭手电筒");
                    btOpenLight.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, IconResources.icon_open_light), null, null);
                    return;
                }
                btOpenLight.setText("打开手电筒");
                btOpenLight.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(activity, IconResources.icon_close_light), null, null);
                return;
            case 0:
                // Reached only for actionType 0, since both paths of the default branch return.
                activity.onBackPressed();
        }
    }
}
