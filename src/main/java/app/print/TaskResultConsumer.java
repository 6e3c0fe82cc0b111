/*
 * One Rx Consumer class that serves five callbacks, chosen by type: two error handlers (types 0
 * and 1), a print-result handler, a preview-result handler and a handler that sends a print job.
 * target and extra hold a different object for each type and are cast when used, so a mismatched
 * pairing fails with ClassCastException inside accept. Types 0 and 1 also remove the key held in
 * extra from ApiClient.pending.
 */
package app.print;

import android.content.Context;

import com.zalvobex.cloud.print.CPApp;
import com.zalvobex.cloud.print.bean.PreviewResponse;
import com.zalvobex.cloud.print.bean.PrintParameters;
import com.zalvobex.cloud.print.bean.PrinterResult;

import io.reactivex.functions.Consumer;

public final class TaskResultConsumer implements Consumer {

    public final int type;

    public final Object target;

    public final Object extra;

    public TaskResultConsumer(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.type) {
            // Type 0: target is an optional CallbackHolder that receives the error message, and
            // the pending key is removed whether or not a holder was given.
            case 0:
                Throwable error = (Throwable) obj;
                error.printStackTrace();
                CallbackHolder callbackHolder = (CallbackHolder) this.target;
                if (callbackHolder != null) {
                    callbackHolder.onError(error.getMessage());
                }
                ApiClient.pending.remove((String) this.extra);
                return;
            // Type 1 differs from type 0 because its target, a FileDownloadCallback, is required;
            // a null target throws before the pending key is removed.
            case 1:
                Throwable downloadError = (Throwable) obj;
                downloadError.printStackTrace();
                FileDownloadCallback fileDownloadCallback = (FileDownloadCallback) this.target;
                fileDownloadCallback.onError(downloadError.getMessage());
                ApiClient.pending.remove((String) this.extra);
                return;
            // Type 2 reports success with code 1 to the presenter's view, then stores an order
            // from printerResult.no plus the display name and code in extra, and logs the insert
            // result.
            case 2:
                PrinterResult printerResult = (PrinterResult) obj;
                PrintStatusCallback printStatusCallback = (PrintStatusCallback) ((DocumentPrintPresenter) this.target).getView();
                printStatusCallback.onResult(true, 1, printerResult);
                Logger.info("添加打印记录: " + OrderDatabaseHelper.getInstance(CPApp.getInstance()).insertOrder(printerResult.no, ((PrintParameters) this.extra).displayName, ((PrintParameters) this.extra).code));
                return;
            // Type 3 caches the preview under the key in extra before checking the view, so it is
            // stored even when no view is attached; the view receives code 1005 and the response's
            // isSuccess flag.
            case 3:
                PreviewResponse previewResponse = (PreviewResponse) obj;
                BasePresenter presenter = (DocumentPrintPresenter) this.target;
                Logger.debug("预览结果: " + previewResponse);
                DocumentPrintPresenter.previewCache.put((String) this.extra, previewResponse);
                if (presenter.getView() != null) {
                    ((BaseBluetoothFragment) presenter.getView()).hideLoading();
                    presenter.getView().onResult(previewResponse.isSuccess, 1005, previewResponse);
                    return;
                }
                return;
            // Any other type: obj is a PrintSession and extra is a Context. The job is sent only
            // while the presenter still has a view, after a loading message is shown.
            default:
                PrintSession printSession = (PrintSession) obj;
                DocumentPrintPresenter printPresenter = (DocumentPrintPresenter) this.target;
                Logger.info("print task sending");
                if (printPresenter.getView() != null) {
                    printPresenter.getView().showLoading("打印任务发送中，请勿退出");
                    PrinterConnector.sendPrintJob((Context) this.extra, printSession.document, printSession.printer, printPresenter);
                    return;
                }
                return;
        }
    }
}
