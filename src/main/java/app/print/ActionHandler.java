package app.print;

import com.zalvobex.cloud.print.bean.FileInfo;

import io.reactivex.functions.Consumer;

/**
 * Result and error callbacks of DocumentPrintPresenter's requests, chosen by kind. Each hides the
 * loading dialog and passes the outcome to the view's onResult with the code the print screens
 * expect: 0/9 print record uploaded (1004), 1/2/3 upload for preview (0), 4/5 upload before
 * printing (10), 6 upload then preview (2), 7/8 image PDF uploaded (0, with the server file name),
 * 10 print task (1), 11 preview (1005), 12 the local print flow.
 */
public final class ActionHandler implements Consumer {
    public final DocumentPrintPresenter presenter;
    public final int kind;

    public ActionHandler(DocumentPrintPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        PrintStatusCallback view = (PrintStatusCallback) presenter.getView();
        // Without a view the fragment is gone and nobody is told.
        if (view == null) {
            return;
        }
        view.onHide();
        switch (kind) {
            case 0:
                view.onResult(true, 1004, obj);
                return;
            case 9:
                view.onResult(false, 1004, message(obj));
                return;
            case 1:
            case 3:
            case 8:
                view.onResult(false, 0, message(obj));
                return;
            case 2:
                view.onResult(true, 0, obj);
                return;
            case 4:
                view.onResult(true, 10, obj);
                return;
            case 5:
                view.onResult(false, 10, message(obj));
                return;
            case 6:
                view.onResult(false, 2, message(obj));
                return;
            case 7:
                view.onResult(true, 0, ((FileInfo) obj).fileName);
                return;
            case 10:
                view.onResult(false, 1, message(obj));
                return;
            case 11:
                view.onResult(false, 1005, message(obj));
                return;
            default:
                // A failed device search has already been reported (1001) by
                // onDeviceSearchFailed; other failures of the flow are shown here.
                if (presenter.devicesFound || presenter.retryCount == -1) {
                    view.onResult(false, 1003, message(obj));
                }
        }
    }

    private static String message(Object obj) {
        if (obj instanceof Throwable) {
            String message = ((Throwable) obj).getMessage();
            return message != null ? message : obj.toString();
        }
        return String.valueOf(obj);
    }
}
