/*
 * Maps a FileInfo answer to an Observable that emits one list of file Uris. A failed, missing or
 * empty answer becomes an error Observable carrying the server's message, or a fixed fallback when
 * there is none. Otherwise each comma-separated address goes through DownloadConvertFunction, and
 * every path it emits becomes a file Uri.
 */
package app.print;

import android.net.Uri;
import android.text.TextUtils;

import com.zalvobex.cloud.print.bean.FileInfo;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.Arrays;

/**
 * Turns the server's answer to GetPrintImageAddress (httpAddress: the page image URLs, comma
 * separated) into the list of the downloaded pages, in page order.
 */
public final class ImageAddressFunction implements Function {
    public final DocumentPrintPresenter presenter;

    public ImageAddressFunction(DocumentPrintPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object object) {
        FileInfo info = (FileInfo) object;
        if (info.result == null || !info.result.isSuccess || TextUtils.isEmpty(info.httpAddress)) {
            String message = info.result == null || TextUtils.isEmpty(info.result.message) ? "获取打印图片失败" : info.result.message;
            return Observable.error(new Throwable(message));
        }
        Logger.debug("打印图片地址: " + info.httpAddress);
        // concatMap handles one address at a time, so "a,b" yields a's pages before b's.
        return Observable.fromIterable(Arrays.asList(info.httpAddress.split(",")))
                .concatMap(new DownloadConvertFunction(presenter, 0))
                .map(path -> Uri.fromFile(new File((String) path)))
                .toList()
                .toObservable();
    }
}
