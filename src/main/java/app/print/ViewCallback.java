/*
 * Callbacks for loading and visibility changes, text messages, and results carried as a success
 * flag, an int code and a payload.
 */
package app.print;

public interface ViewCallback {
    void onLoading();
    void onShow();
    void onHide();
    void showLoading(String message);
    void onMessage(String message);
    void onResult(boolean success, int code, Object data);
}
