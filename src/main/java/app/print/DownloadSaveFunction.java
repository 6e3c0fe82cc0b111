package app.print;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * Saves a downloaded page image into the cache folder (DownloadSubscriber) and emits its path.
 */
public final class DownloadSaveFunction implements Function {
    public final String url;
    public final String directory;

    public DownloadSaveFunction(String url, String directory) {
        this.url = url;
        this.directory = directory;
    }

    @Override
    public final Object apply(Object obj) {
        return Observable.create(new DownloadSubscriber((ResponseBody) obj, url, directory));
    }
}
