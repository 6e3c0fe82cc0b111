package app.print;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import okhttp3.ResponseBody;

/**
 * Streams a downloaded body into the file at path and emits the percentage received (0 to 100)
 * each time it grows, then completes. Disposing stops the copy. Only mode 0 (the update package,
 * PreviewFunction kind 0) has a caller.
 */
public final class ResponseBodyEmitter implements ObservableOnSubscribe<Integer> {
    public final ResponseBody body;
    public final String path;
    public final int mode;

    public ResponseBodyEmitter(ResponseBody body, String path, int mode) {
        this.body = body;
        this.path = path;
        this.mode = mode;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) dir.mkdirs();
        long total = body.contentLength();
        long received = 0;
        int percent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (emitter.isDisposed()) return;
                out.write(buffer, 0, n);
                received += n;
                // Without a length the percentage is only known at the end.
                int now = total > 0 ? (int) (received * 100 / total) : 0;
                if (now != percent) {
                    percent = now;
                    emitter.onNext(now);
                }
            }
        }
        if (percent != 100) emitter.onNext(100);
        emitter.onComplete();
    }
}
