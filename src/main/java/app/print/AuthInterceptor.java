/*
 * OkHttp interceptor that adds a Bearer Authorization header to each outgoing request, using the
 * access token if there is one and otherwise a temporary token. The access token is cached in a
 * static field shared by all instances. The temporary token is looked up again on every request,
 * and with neither token the request is sent unchanged.
 */
package app.print;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 为请求的header自动添加token
 */
public final class AuthInterceptor implements Interceptor {

    public static String cachedToken;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // The lookup repeats on each request until it returns a non-null token; from then on the
        // cached value is reused, and this method never clears it.
        if (cachedToken == null) {
            cachedToken = AdapterCallback.getInstance().getString("accessToken");
        }
        // 获取原始的请求对象
        Request original = chain.request();
        if (cachedToken != null) {
            // 构建新的 Headers，添加或修改令牌的 header
            Request.Builder requestBuilder = original.newBuilder();
            requestBuilder.addHeader("Authorization", "Bearer " + cachedToken);
            return chain.proceed(requestBuilder.build());
        }  else {
            String tempToken = AdapterCallback.getInstance().getString("tempToken");
            if (tempToken != null) {
                // 构建新的 Headers，添加或修改令牌的 header
                Request.Builder requestBuilder = original.newBuilder();
                requestBuilder.addHeader("Authorization", "Bearer " + tempToken);
                return chain.proceed(requestBuilder.build());
            } else {
                return chain.proceed(original);
            }
        }
    }
}
