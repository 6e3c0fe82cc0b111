/*
 * Static helpers that complete a CompletableFuture with a result or an exception. The HTTP and
 * Response variants only narrow the parameter types and act like the general ones. One more helper
 * fetches the system pointer icon of type 1002.
 */
package app.print;

import android.content.Context;
import android.view.PointerIcon;

import java.util.concurrent.CompletableFuture;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Future扩展方法
 */
public abstract class FutureUtils {

    public static PointerIcon systemPointerIcon(Context context) {
        return PointerIcon.getSystemIcon(context, 1002);
    }

    public static void completeFuture(CompletableFuture future, Object result) {
        // complete has no effect on a future that is already done, so only the first completion
        // counts.
        future.complete(result);
    }

    public static void failFuture(CompletableFuture future, Throwable throwable) {
        future.completeExceptionally(throwable);
    }

    public static void failFutureHttp(CompletableFuture future, HttpException throwable) {
        future.completeExceptionally(throwable);
    }

    public static void completeFutureResponse(CompletableFuture future, Response result) {
        future.complete(result);
    }

}
