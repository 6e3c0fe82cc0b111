package app.print;

import android.print.PageRange;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The print adapter's callbacks for WebPrintFragment, chosen by mode: 0 layout (a finished layout
 * goes on to write the pages), 1 write (the written PDF is closed and uploaded as it is; the
 * upload result, code 0, reaches the fragment's onResult, which submits the print task). A
 * failure or cancel hides the loading dialog and says so.
 */
public final class PrintCallbackHandler implements InvocationHandler {
    public final WebPrintFragment fragment;
    public final int mode;

    public PrintCallbackHandler(WebPrintFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        String name = method.getName();
        if (name.equals("onLayoutFinished")) {
            Logger.debug("网页排版完成: " + ((PrintDocumentInfo) args[0]).getPageCount());
            WebPrintFragment.writePdf(fragment);
        } else if (name.equals("onWriteFinished")) {
            Logger.debug("网页PDF生成完成: " + ((PageRange[]) args[0]).length);
            upload();
        } else if (name.equals("onLayoutFailed") || name.equals("onWriteFailed")) {
            fail("打印文件生成失败: " + args[0]);
        } else if (name.startsWith("on")) {
            fail(mode == 0 ? "网页排版已取消" : "打印文件生成已取消");
        }
        return null;
    }

    private void upload() {
        // The pages are in the file already; a failing close does not stop the upload.
        try {
            fragment.fileDescriptor.close();
        } catch (Exception e) {
            Logger.error("close pdf: " + e.getMessage());
        }
        if (fragment.getView() == null) {
            return;
        }
        DocumentPrintPresenter presenter = fragment.presenter;
        File file = new File(fragment.pdfPath);
        fragment.showLoading("文件处理中...");
        RequestBody body = RequestBody.create(file, MediaType.parse("application/pdf"));
        presenter.request(((PrinterConnector) presenter.model).getApi().fileUpload(
                MultipartBody.Part.createFormData("isConvertPDF", "false"),
                MultipartBody.Part.createFormData("file", file.getName(), body)),
                new ActionHandler(presenter, 7), new ActionHandler(presenter, 8), false);
    }

    private void fail(String message) {
        if (fragment.getView() != null) {
            fragment.onHide();
            fragment.onMessage(message);
        }
    }
}
