/*
 * Click listener that ignores the clicked view and calls submitPrintJob on its fragment.
 */
package app.print;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
   public final PrintFileFragment2 fragment;

   public FragmentClickListener(PrintFileFragment2 fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      this.fragment.submitPrintJob();
   }
}
