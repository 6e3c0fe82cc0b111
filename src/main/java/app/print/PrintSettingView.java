package app.print;

public interface PrintSettingView extends ViewCallback {
    /**
     * Same as onHide.
     */
    void hideLoading();

    /**
     * Same as onMessage.
     */
    void showMessage(String message);

    /**
     * Same as showLoading.
     */
    void showProgress(String message);
}
