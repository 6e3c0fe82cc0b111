package app.print;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalvobex.cloud.print.ui.main.home.ScanCodeActivity1;

public final class ScanCodeClickListener2 implements View.OnClickListener {
    public final ScanCodeActivity1 activity;
    public final int actionType;

    public ScanCodeClickListener2(ScanCodeActivity1 activity, int n) {
        this.actionType = n;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ScanCodeActivity1 scanCodeActivity1 = this.activity;
        // Action 0 leaves the screen. Any other value toggles the flashlight, and the label and
        // icon follow the state switchFlashlight returns.
        switch (actionType) {
            default:
                if (scanCodeActivity1.binding.zxingview.switchFlashlight()) {
                    scanCodeActivity1.binding.btOpenLight.setText("关闭手电筒");
                    scanCodeActivity1.binding.btOpenLight.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(scanCodeActivity1, IconResources.icon_open_light), null, null);
                    return;
                }
                scanCodeActivity1.binding.btOpenLight.setText("打开手电筒");
                scanCodeActivity1.binding.btOpenLight.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(scanCodeActivity1, IconResources.icon_close_light), null, null);
                return;
            case 0:
                int noResult = ScanCodeActivity1.NO_RESULT;
                scanCodeActivity1.onBackPressed();
        }
    }
}
