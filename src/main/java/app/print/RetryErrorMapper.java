/*
 * Maps an error into an Observable that either fails or fires a delayed retry signal, depending on
 * kind. Kind 0 replaces any error with a download-failure Throwable built from the String payload.
 * Any other kind passes CodedException codes 1001, 1003 and 1004 straight through. For all other
 * errors it raises a counter held on the ObservableFlatMapper payload, emits a 3000 ms timer while
 * the counter is at most 2, and returns the error after that.
 */
package app.print;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public final class RetryErrorMapper implements Function {
    /**
     * A String when kind is 0, and an ObservableFlatMapper for every other kind; a mismatch fails
     * with ClassCastException in apply.
     */
    public final Object payload;
    public final int kind;

    public RetryErrorMapper(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object apply(Object obj) {
        Throwable error = (Throwable) obj;
        switch (this.kind) {
            case 0:
                Logger.warn("下载异常转换为自定义异常:" + error.getMessage());
                // The original error is only logged; the new Throwable carries no cause.
                return Observable.error(new Throwable("文件下载失败: " + (String) this.payload));
            default:
                if (error instanceof CodedException) {
                    boolean noRetry;
                    switch (((CodedException) error).code) {
                        case 1001:
                        case 1003:
                        case 1004:
                            // These three codes fail at once, without touching the retry counter.
                            noRetry = true;
                            break;
                        default:
                            noRetry = false;
                            break;
                    }
                    if (noRetry) {
                        Logger.warn("解析或者返回码错误， 不进行重试");
                        return Observable.error(error);
                    }
                }
                ObservableFlatMapper observableFlatMapper = (ObservableFlatMapper) this.payload;
                // The counter lives on the shared payload, so it keeps growing across calls;
                // starting at 0, calls one and two get a timer and call three returns the error.
                observableFlatMapper.mode++;
                if (observableFlatMapper.mode <= 2) {
                    long delayMillis = 3000;
                    Logger.info("retry millisecond: " + delayMillis + ", retry count " + observableFlatMapper.mode);
                    // The timer emits once after the delay.
                    return Observable.timer(delayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(error);
        }
    }
}
