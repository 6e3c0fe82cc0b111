package app.print;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalvobex.cloud.print.ui.main.setting.maintain.ReplaceMHActivity;
import com.zalvobex.cloud.print.ui.main.setting.maintain.ReplacePTActivity;

/**
 * The back arrow of a screen whose back steps through its pages: kind 1 a fragment (its
 * activity's back), 2 ReplaceMHActivity, 3 ReplacePTActivity.
 */
public final class ReplaceBackListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ReplaceBackListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2:
                ((ReplaceMHActivity) target).onBackPressed();
                return;
            case 3:
                ((ReplacePTActivity) target).onBackPressed();
                return;
            default:
                ((Fragment) target).requireActivity().onBackPressed();
        }
    }
}
