package app;

import android.os.CountDownTimer;
import android.widget.Button;

import com.zalvobex.cloud.print.ui.main.setting.MaintainActivity;

/**
 * The wait after a maintenance command: the action's button shows its label with the seconds left,
 * and when the time is up the label comes back and every action button is enabled again.
 */
public final class ActionCountdown extends CountDownTimer {
    public final MaintainActivity activity;
    public final int action;

    public ActionCountdown(MaintainActivity activity, long millisInFuture, int action) {
        super(millisInFuture, 1000);
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.actionButtons[action].setText(activity.buttonText + "(" + millisUntilFinished / 1000 + "s)");
    }

    @Override
    public void onFinish() {
        activity.actionButtons[action].setText(activity.buttonText);
        for (Button button : activity.actionButtons) button.setEnabled(true);
    }
}
