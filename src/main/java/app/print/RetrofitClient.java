/*
 * Lazily builds one shared Retrofit instance and its OkHttpClient and keeps both in static fields
 * that every later call reuses. The client is created under a class lock with a double check and
 * configured with timeouts, interceptors and named domains through RetrofitUrlManager. Retrofit
 * then adds a string-aware converter and the RxJava2 call adapter.
 */
package app.print;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public abstract class RetrofitClient {
    public static Retrofit retrofit;
    public static OkHttpClient okHttpClient;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder().baseUrl("http://api.example");
            if (okHttpClient==null) {
                synchronized (RetrofitClient.class) {
                    if (okHttpClient==null) {
                        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
                        // Connecting times out after 10 seconds and reading after 90. Failed
                        // connections are not retried, no proxy is used, and redirects are
                        // followed, including those between HTTP and HTTPS.
                        okHttpBuilder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
                        okHttpBuilder.readTimeout(90000L, TimeUnit.MILLISECONDS);
                        okHttpBuilder.retryOnConnectionFailure(false).proxy(Proxy.NO_PROXY);
                        okHttpBuilder.followRedirects(true).followSslRedirects(true);

                        HttpLoggingInterceptor headerInterceptor = new HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT);
                        headerInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                        // Interceptors run in array order: AuthInterceptor first, then logging of
                        // full bodies.
                        Interceptor[] interceptors = {new AuthInterceptor(), headerInterceptor};
                        for (int i = 0; i < 2; i++) {
                            okHttpBuilder.addInterceptor(interceptors[i]);
                        }
                        // RetrofitUrlManager wraps the builder before it is built, which lets
                        // requests choose a base URL by one of the domain names registered below.
                        RetrofitClient.okHttpClient = RetrofitUrlManager.getInstance().with(okHttpBuilder).build();
                        RetrofitUrlManager.getInstance().setDebug(true);
                        RetrofitUrlManager.getInstance().setGlobalDomain("http://api.example");
                        RetrofitUrlManager.getInstance().putDomain("ym", "http://app.example");
                        RetrofitUrlManager.getInstance().putDomain("wx", "https://api.weixin.qq.com");
                        RetrofitUrlManager.getInstance().putDomain("other", "http://mcp.jolimark.com");
                    }
                }
            }
            builder.client(okHttpClient);
            builder.addConverterFactory(new StringAwareConverterFactory());
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }
}
