package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the RetrofitUrlManager library, which no registry serves: only the members the app
 * calls. Requests carrying a "Domain-Name: name" header go to the URL registered for that name;
 * others go to the global domain. A setting, the system properties "retrofiturlmanager.global"
 * and "retrofiturlmanager.domain.NAME", replaces the URLs the app registers (for a run or test
 * against the local API stand-in).
 */
public final class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private volatile HttpUrl globalDomain;
    private boolean debug;

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(processRequest(chain.request()));
            }
        });
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setGlobalDomain(String url) {
        globalDomain = HttpUrl.get(System.getProperty("retrofiturlmanager.global", url));
    }

    public void putDomain(String name, String url) {
        domains.put(name, HttpUrl.get(System.getProperty("retrofiturlmanager.domain." + name, url)));
    }

    /** Points the request at the URL of its Domain-Name header, or at the global domain. */
    public Request processRequest(Request request) {
        String name = request.header(DOMAIN_NAME);
        HttpUrl target = name != null ? domains.get(name) : globalDomain;
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        if (target == null) {
            return builder.build();
        }
        HttpUrl.Builder url = request.url().newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port());
        // A domain with a path (http://host/api) prefixes the request's own path.
        if (!"/".equals(target.encodedPath())) {
            String prefix = target.encodedPath().replaceAll("/$", "");
            url.encodedPath(prefix + request.url().encodedPath());
        }
        HttpUrl newUrl = url.build();
        if (debug) {
            System.out.println("RetrofitUrlManager: " + request.url() + " -> " + newUrl);
        }
        return builder.url(newUrl).build();
    }
}
