/*
 * RxJava consumer whose mode selects one of three result handlers. Modes 0 and 1 take a FileInfo
 * for a DocumentPrintPresenter. If the Uri is not a PDF, its preview URL is sent for conversion;
 * otherwise the loading view is hidden. The view then gets success with code 2 for mode 0 or code
 * 0 for mode 1. Any other mode takes a PrinterResult for a PrinterSearchPresenter, reports it with
 * code 1 and inserts an order from its number and the two extra arguments.
 */
package app.print;

import android.content.Context;
import android.net.Uri;

import com.zalvobex.cloud.print.CPApp;
import com.zalvobex.cloud.print.bean.FileInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;

import io.reactivex.functions.Consumer;

public final class PrintResultConsumer implements Consumer {
    public final int mode;
    public final BasePresenter target;
    public final Object arg1;
    public final Comparable arg2;

    /**
     * arg1 and arg2 must match the mode: a Context and a Uri for modes 0 and 1, two Strings
     * otherwise, or accept throws ClassCastException.
     */
    public PrintResultConsumer(BasePresenter target, Object arg1, Comparable arg2, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void accept(Object value) {
        switch (this.mode) {
            case 0: {
                FileInfo info = (FileInfo) value;
                DocumentPrintPresenter presenter = (DocumentPrintPresenter) this.target;
                if (!presenter.isPdfUri((Context) this.arg1, (Uri) this.arg2)) {
                    presenter.convertFileToPdf(info.previewUrl);
                } else {
                    presenter.getView().onHide();
                }
                presenter.getView().onResult(true, 2, info);
                return;
            }
            case 1: {
                FileInfo info = (FileInfo) value;
                DocumentPrintPresenter presenter = (DocumentPrintPresenter) this.target;
                if (!presenter.isPdfUri((Context) this.arg1, (Uri) this.arg2)) {
                    presenter.convertFileToPdf(info.previewUrl);
                } else {
                    presenter.getView().onHide();
                }
                presenter.getView().onResult(true, 0, info);
                return;
            }
            default: {
                PrinterResult result = (PrinterResult) value;
                PrinterSearchPresenter presenter = (PrinterSearchPresenter) this.target;
                presenter.getView().onResult(true, 1, result);
                OrderDatabaseHelper.getInstance(CPApp.getInstance()).insertOrder(result.no, (String) this.arg1, (String) this.arg2);
                return;
            }
        }
    }
}
