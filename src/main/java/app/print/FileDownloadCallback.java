/*
 * Download callback that logs each outcome and reports it to the presenter's view, when there is
 * one, by hiding the loading indicator and passing the message with success true or false.
 * Progress updates are ignored.
 */
package app.print;

public final class FileDownloadCallback implements CallbackHolder {
    public final DocumentPrintPresenter host;

    public FileDownloadCallback(DocumentPrintPresenter documentPrintPresenter) {
        this.host = documentPrintPresenter;
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onError(String message) {
        Logger.info("file download Error: " + message);
        BasePresenter basePresenter = this.host;
        // Nothing is shown when the presenter has no view. Otherwise the view must be both a
        // BaseBluetoothFragment and a PrintStatusCallback, or the casts throw.
        if (basePresenter.getView() != null) {
            ((BaseBluetoothFragment) basePresenter.getView()).hideLoading();
            ((PrintStatusCallback) basePresenter.getView()).notifyResult(message, false);
        }
    }

    @Override
    public void onFinished(String message) {
        Logger.info("file download Success: " + message);
        BasePresenter basePresenter = this.host;
        if (basePresenter.getView() != null) {
            ((BaseBluetoothFragment) basePresenter.getView()).hideLoading();
            ((PrintStatusCallback) basePresenter.getView()).notifyResult(message, true);
        }
    }
}
