/*
 * Click handler for the privacy prompt. It stores false under isPrivacy through the start
 * activity's presenter model, dismisses the prompt and lets the activity continue with
 * handleIntent.
 */
package app.print;

import android.view.View;

import com.zalvobex.cloud.print.ui.init.StartActivity;

public final class PrivacyAcceptListener implements View.OnClickListener {
   public final StartActivity activity;

   public PrivacyAcceptListener(StartActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      int flag = StartActivity.DEFAULT_FLAG;
      StartActivity activity = this.activity;
      DefaultHelperFactory factory = (DefaultHelperFactory) activity.presenter;
      ((AdapterCallback) factory.model.delegate).putBoolean("isPrivacy", false);
      activity.helper.dismissDialog();
      activity.handleIntent();
   }
}
