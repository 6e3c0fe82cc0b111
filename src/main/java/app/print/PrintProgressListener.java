/*
 * Callback contract with a start notification and an integer progress notification.
 */
package app.print;

public interface PrintProgressListener {
   void onStart();

   void onProgress(int progress);
}
