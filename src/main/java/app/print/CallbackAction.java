/*
 * Action that passes a stored path to a callback's onFinished and then removes a stored key from
 * ApiClient.pending.
 */
package app.print;

import io.reactivex.functions.Action;

public final class CallbackAction implements Action {
    public final CallbackHolder target;
    public final String value;
    public final String key;
    public final int mode;

    public CallbackAction(CallbackHolder fileDownloadCallback, String remotePath, String localPath, int processMode) {
         mode=processMode;
        target = fileDownloadCallback;
        value = remotePath;
        key = localPath;
    }

    @Override
    public final void run() {
       // Mode 0 skips the call when target is null; any other mode casts target to
       // FileDownloadCallback. The key is removed only after onFinished returns, so an exception
       // there leaves it in pending.
       switch (this.mode){
           case 0: {
               CallbackHolder callback=this.target;
               if(callback!=null) {
                   callback.onFinished(value);
               }
               ApiClient.pending.remove(key);
               break;
           }

           default:
               (( FileDownloadCallback) this.target).onFinished(value);
               ApiClient.pending.remove(key);

       }
    }
}
