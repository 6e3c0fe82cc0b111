/*
 * Serves as an RxJava Function whose kind picks the mapping. Kinds 0 and 1 turn a Throwable into
 * an error Observable of the mapped error. Any other kind converts a list of file path strings
 * into file Uris, in the same order.
 */
package app.print;

import android.net.Uri;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ResultMapper implements Function {

    public final int kind;

    public ResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object t1) {
        Object m;
        switch (kind) {
            default:
                List<String> path = (List<String>) t1;
                Logger.debug("将文件转换为uri:" + path + "   " + Thread.currentThread().getName());

                List<Uri> pdfImagePathList = new ArrayList<>();
                for (String p : path) {
                    // Example: the path /sdcard/a.jpg becomes a Uri with the file scheme for that
                    // path.
                    Uri uri = Uri.fromFile(new File(p));
                    pdfImagePathList.add(uri);
                }
                return pdfImagePathList;
            case 0:
                m = Observable.error(ObjectAllocatorBase.mapError((Throwable) t1));
                return m;
            case 1:
                m = Observable.error(ObjectAllocatorBase.mapError((Throwable) t1));
                return m;
        }
    }

}
