package app.print;

import java.io.File;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Emits the path of a page image already in the cache, named as DownloadSubscriber names it
 * (md5 of the URL plus its suffix), and completes; with nothing cached it only completes, so the
 * download that follows it runs.
 */
public final class EmitterTask implements ObservableOnSubscribe {
    public final int kind;
    public final String url;
    public final String directory;

    public EmitterTask(int kind, String url, String directory) {
        this.kind = kind;
        this.url = url;
        this.directory = directory;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        int dot = url.lastIndexOf(".");
        if (dot >= 0) {
            String tail = url.substring(dot);
            if (url.contains("_")) {
                tail = url.substring(url.lastIndexOf("_"));
            }
            File file = new File(directory, ApiClient.md5(url) + tail);
            if (file.exists() && file.length() > 0) {
                Logger.debug("使用缓存: " + file.getAbsolutePath());
                emitter.onNext(file.getAbsolutePath());
            }
        }
        emitter.onComplete();
    }
}
