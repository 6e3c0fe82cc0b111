package app.print;

import io.reactivex.functions.Predicate;

/**
 * Retry predicate of a page image download: every error is retried (the caller bounds the count).
 */
public final class DownloadRetryPredicate implements Predicate {
    public final String url;
    public final int kind;

    public DownloadRetryPredicate(String url, int kind) {
        this.url = url;
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        Logger.warn("下载失败，重试: " + url + "  " + ((Throwable) obj).getMessage());
        return true;
    }
}
