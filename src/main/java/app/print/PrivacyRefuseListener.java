package app.print;

import android.view.View;

import com.zalvobex.cloud.print.ui.init.StartActivity;

/**
 * "暂不使用" on the privacy dialog of StartActivity: without the user's consent the app does not
 * go on, so the dialog closes and so does the app's entry screen.
 */
public final class PrivacyRefuseListener implements View.OnClickListener {
   public final StartActivity activity;

   public PrivacyRefuseListener(StartActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      activity.helper.dismissDialog();
      activity.finish();
   }
}
