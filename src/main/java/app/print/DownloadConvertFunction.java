/*
 * Turns values in a document-download chain into Observables, with kind choosing the job: 0 maps a
 * download URL to the file source, and any other kind maps a failure to an error Observable
 * carrying a message. The owning presenter supplies the file key from its model, and its
 * retryCount is set to -1 whenever an error is mapped.
 */
package app.print;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import retrofit2.Retrofit;

final public class DownloadConvertFunction implements Function {

    public final int kind;
    public final DocumentPrintPresenter owner;
    public DownloadConvertFunction(DocumentPrintPresenter owner,int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    final public Object apply(Object object) {
        DocumentPrintPresenter owner = this.owner;
        switch (this.kind) {
            case 0: {
                String downLoadUrl = (String) object;
                Logger.debug(TextUtil.builder("downLoadUrl: ", downLoadUrl, "  ").append(Thread.currentThread().getName()).toString());
                String fileKey = ((PrinterConnector)owner.model).getFileKey();
                Retrofit retrofit = ApiClient.retrofit;
                // Observable.create is lazy, so the cached lookup runs only when concat subscribes
                // to it.
                Observable cached = Observable.create(new EmitterTask(8, downLoadUrl, fileKey));
                // The service is built on first use, which must happen before apiService.download
                // below or that call has no service to use.
                if (ApiClient.apiService == null) {
                    ApiClient.initRetrofit();
                }
                // First element wins: the cached source, else the download retried up to two times
                return Observable.concat(cached,
                        ApiClient.apiService.download(downLoadUrl).flatMap(new DownloadSaveFunction(downLoadUrl, fileKey)).retry(2L, new DownloadRetryPredicate(downLoadUrl, 0)).onErrorResumeNext(new RetryErrorMapper(downLoadUrl, 0)))
                        .firstElement().toObservable();
            }
            case 1: {
                Throwable throwable = (Throwable)object;
                owner.retryCount = -1;
                Logger.debug("获取文件转换失败:" + throwable.getMessage()+ "  " + Thread.currentThread().getName());
                String error = throwable.getMessage();
                // A null or empty message falls back to the generic conversion-failed text rather
                // than an empty suffix.
                if (!TextUtils.isEmpty(error)) {
                    return Observable.error(new Throwable(TextUtil.concat("文件下载失败: ", error)));
                } else {
                    return Observable.error(new Throwable("文件转换失败"));
                }
            }
            default: {
                Throwable e = (Throwable)object;
                owner.retryCount = -1;
                Logger.debug("下载异常转换为自定义异常:" + e.getMessage()+ "  " + Thread.currentThread().getName());
                return Observable.error(new Throwable("文件下载失败: " + e.getMessage()));
            }
        }
    }
}
