/*
 * Runnable that drives a bottom sheet's settle animation frame by frame. While the behavior's
 * ViewDragHelper still reports motion, it reposts itself on the sheet view. Once settling stops,
 * it passes the target state to the behavior's i method.
 */
package app.print;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class DelayedSheetSettler implements Runnable {
   public boolean settling;
   public final BottomSheetBehavior sheetBehavior;
   public final View sheetView;
   public int targetState;

   public DelayedSheetSettler(BottomSheetBehavior bottomSheetBehavior, View view, int i) {
      this.sheetBehavior = bottomSheetBehavior;
      this.sheetView = view;
      this.targetState = i;
   }

   @Override
   public final void run() {
      BottomSheetBehavior behavior = this.sheetBehavior;
      ViewDragHelper dragHelper = behavior.z;
      if (dragHelper != null && dragHelper.continueSettling(true)) {
         ViewCompat.postOnAnimation(this.sheetView, this);
      } else {
         behavior.i(this.targetState);
      }

      this.settling = false;
   }
}
