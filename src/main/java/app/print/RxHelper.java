package app.print;

import io.reactivex.functions.Predicate;

/**
 * Retry predicate of the print image address request: every error is retried (the caller bounds
 * the count).
 */
public final class RxHelper implements Predicate {
    public final int kind;

    public RxHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        Logger.warn("获取打印图片地址失败，重试: " + ((Throwable) obj).getMessage());
        return true;
    }
}
