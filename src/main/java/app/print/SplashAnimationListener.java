/*
 * When the splash animation ends, this chooses between the privacy dialog and normal start-up
 * based on the stored isPrivacy flag. The dialog is built once and cached in activity.helper, so
 * later calls only show it again, and the listeners attached here handle accepting and refusing.
 */
package app.print;

import android.content.SharedPreferences;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.zalvobex.cloud.print.ui.init.StartActivity;

final public class SplashAnimationListener implements Animation.AnimationListener {

   public final StartActivity activity;

    public SplashAnimationListener(StartActivity activity ) {
        this.activity = activity;
    }
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        AdapterCallback store = (AdapterCallback) ((DefaultHelperFactory) this.activity.presenter).model.delegate;
        boolean isPrivacy;
        // The flag is read while holding the store's lock; a missing key counts as true, so the
        // dialog keeps appearing until something stores false.
        synchronized (store) {
            isPrivacy = ((SharedPreferences) store.delegate).getBoolean("isPrivacy", true);
        }
        // When the flag is false the dialog is skipped and activity.handleIntent runs instead.
        if (isPrivacy) {
            if (this.activity.helper == null) {
                this.activity.helper = new ConfigDialog(activity);
                this.activity.helper.titleView.setText("个人信息保护指引");
                String content = "欢迎使用示例应用！为了提供更好的服务，请您务必仔细阅读《用户协议》、《隐私政策》了解相关内容，如您同意，请点击“同意“开始接受我们的服务。";
                SpannableString info = new SpannableString(content);
                // Each title spans six characters including its brackets, so indexOf plus 6 covers
                // exactly the bracketed text; the clickable AgreementSpan gets 0 for the first
                // title and 1 for the second.
                info.setSpan(new AgreementSpan(activity, 0), content.indexOf("《用户协议》"), content.indexOf("《用户协议》")+6, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                info.setSpan(new AgreementSpan(activity, 1), content.indexOf("《隐私政策》"), content.indexOf("《隐私政策》")+6, SpannableString.SPAN_EXCLUSIVE_INCLUSIVE);
                info.setSpan(new ForegroundColorSpan( ContextCompat.getColor(activity, ColorIds.light_color)), content.indexOf("《用户协议》"), content.indexOf("《用户协议》")+6, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                info.setSpan(new ForegroundColorSpan( ContextCompat.getColor(activity, ColorIds.light_color)), content.indexOf("《隐私政策》"), content.indexOf("《隐私政策》")+6, SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                this.activity.helper.setMessage(info);
                // LinkMovementMethod is what lets taps on the AgreementSpan ranges reach those
                // spans.
                this.activity.helper.message.setMovementMethod(LinkMovementMethod.getInstance());
                this.activity.helper.setConfirmText("同意");
                this.activity.helper.cancelButton.setText("暂不使用");
                this.activity.helper.setOnConfirmListener(new PrivacyAcceptListener(activity));
                this.activity.helper.cancelButton.setOnClickListener(new PrivacyRefuseListener(activity));
            }
            this.activity.helper.showDialog();
        } else this.activity.handleIntent();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
