/*
 * Runnable that calls one of four static ContentLoadingProgressBar helpers on a stored bar, chosen
 * by the action value given at construction, so the call can be posted and run later.
 */
package app.print;

import androidx.core.widget.ContentLoadingProgressBar;

public final class ProgressBarTask implements Runnable {
   // 选择要对进度条执行的操作
   public final int action;
   public final ContentLoadingProgressBar bar;

   public ProgressBarTask(ContentLoadingProgressBar bar, int action) {
      this.action = action;
      this.bar = bar;
   }

   @Override
   public void run() {
      // Actions 0, 1 and 2 select d, c and a; any other value, including a negative one, falls
      // through to b.
      switch(this.action) {
      case 0:
         ContentLoadingProgressBar.d(this.bar);
         break;
      case 1:
         ContentLoadingProgressBar.c(this.bar);
         break;
      case 2:
         ContentLoadingProgressBar.a(this.bar);
         break;
      default:
         ContentLoadingProgressBar.b(this.bar);
      }

   }
}
