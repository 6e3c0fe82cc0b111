/*
 * Builds a PDF from a list of image Uris off the main thread and then uploads it. The caller sets
 * context, orientation, page size, uris and callback, then executes with the output path as the
 * first argument. onPreExecute shows a loading message, doInBackground writes one page per
 * readable image and returns the path or null, and onPostExecute either reports an unsupported
 * image or sends the file through the presenter held by callback.
 */
package app.print;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class PdfConvertTask extends AsyncTask {
    public Context context;
    public int orientation;
    public float pageHeight;
    public float pageWidth;
    public List uris;

    public FileDownloadCallback callback;

    @Override
    public final Object doInBackground(Object[] objArr) {
        String str = ((String[]) objArr)[0];
        Context context = this.context;
        int i = this.orientation;
        // An empty path or no Uris yields null, which onPostExecute turns into the error message.
        if (TextUtils.isEmpty(str) || this.uris.size() < 1) {
            return null;
        }
        List list = this.uris;
        float f = this.pageWidth;
        float f2 = this.pageHeight;
        Logger.info("开始图片转pdf: " + list.size() + "  >>> " + f + "x" + f2);
        PdfDocument pdfDocument = new PdfDocument();
        try {
            try {
                int index = 0;
                while (index < this.uris.size()) {
                    Logger.info("uri: " + ((Uri) this.uris.get(index)).toString());
                    byte[] bytes = ResultUtils2.readBytes(context, (Uri) this.uris.get(index));
                    // Unreadable Uris add no page, yet page numbers come from index + 1, so
                    // numbering jumps after a skipped image, for example 1 then 3.
                    if (bytes != null) {
                        int[] size = ResultUtils2.getImageSize(bytes);
                        Logger.debug("source bitmap size: " + size[0] + "  " + size[1]);
                        PdfDocument.PageInfo pageInfo = ResultUtils2.createPageInfo(f, f2, size, i, index + 1);
                        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
                        // Leaves a 2-unit border on each side: a 595 by 842 page gets a 591 by 838
                        // bitmap drawn at (2, 2), stretched to fill the space without keeping its
                        // aspect ratio.
                        int pageWidth = pageInfo.getPageWidth() - 4;
                        int pageHeight = pageInfo.getPageHeight() - 4;
                        Logger.debug("page size: " + pageInfo.getPageWidth() + "  " + pageInfo.getPageHeight());
                        // decodeByteArray returns null for data it cannot decode; the scaling call
                        // then throws, the catch returns null, and finally still closes the
                        // document.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        Logger.debug("bitmap size: " + bitmap.getWidth() + "  " + bitmap.getHeight());
                        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, pageWidth, pageHeight, true);
                        page.getCanvas().drawBitmap(scaled, 2, 2, (Paint) null);
                        pdfDocument.finishPage(page);
                    }
                    index++;
                }
                // Only reached when every page succeeded.
                pdfDocument.writeTo(new FileOutputStream(new File(str)));
                return str;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } finally {
            pdfDocument.close();
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        super.onPostExecute(str);
        FileDownloadCallback fileDownloadCallback = this.callback;
        boolean empty = TextUtils.isEmpty(str);
        DocumentPrintPresenter documentPrintPresenter = fileDownloadCallback.host;
        // A null or empty path only hides the view's loading state and shows the error, and
        // nothing happens when there is no view.
        if (empty) {
            if (documentPrintPresenter.getView() != null) {
                documentPrintPresenter.getView().onHide();
                documentPrintPresenter.getView().onMessage("图片处理异常：不支持该图片文件");
                return;
            }
            return;
        }
        File file = new File(str);
        if (documentPrintPresenter.getView() != null) {
            documentPrintPresenter.getView().showLoading("文件处理中...");
        }
        MediaType mediaType = MediaType.parse("application/otcet-stream");
        // Uploads a multipart form with isConvertPDF set to false plus the file part; results go
        // to ActionHandler codes 7 and 8 on the same presenter.
        documentPrintPresenter.request(((PrinterConnector) documentPrintPresenter.model).getApi().fileUpload(MultipartBody.Part.createFormData("isConvertPDF", "false"), MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(file, mediaType))), new ActionHandler(documentPrintPresenter, 7), new ActionHandler(documentPrintPresenter, 8), false);
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        BasePresenter basePresenter = this.callback.host;
        if (basePresenter.getView() != null) {
            basePresenter.getView().showLoading("图片处理中...");
        }
    }
}
