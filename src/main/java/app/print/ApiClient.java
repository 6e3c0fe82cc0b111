/*
 * Builds one shared Retrofit setup on first use and exposes it through static fields, and offers
 * an MD5 hex helper. initRetrofit must run before apiService is used: it creates the OkHttp client
 * if needed, attaches it to a Retrofit builder for the fixed base URL, and then creates apiService
 * from the ApiService interface.
 */
package app.print;

import java.net.Proxy;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public abstract class ApiClient {
    
    /**
     * Stays null until initRetrofit has run.
     */
    public static ApiService apiService;
    public static Retrofit retrofit;
    public static OkHttpClient httpClient;
    public static final HashMap<String, Object> cache = new HashMap<>();
    public static final ArrayList<Object> pending = new ArrayList<>();
    
    /**
     * Does nothing once retrofit is set, so repeated calls keep the first instance and its client.
     */
    public static void initRetrofit() {
        if (retrofit == null) {
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .baseUrl("https://api.example");
            if (httpClient == null) {
                synchronized (ApiClient.class) {
                    // httpClient is checked again while holding the lock on ApiClient.class, so a
                    // client another thread has just built is kept rather than replaced.
                    if (httpClient == null) {
                        OkHttpClient.Builder client = new OkHttpClient.Builder();
                        // Connect timeout is 10 s and read timeout is 90 s, and failed connections
                        // are retried. Proxy.NO_PROXY makes connections go direct and ignore
                        // system proxy settings.
                        client = client
                                .connectTimeout(10_000L, TimeUnit.MILLISECONDS)
                                .readTimeout(90_000L, TimeUnit.MILLISECONDS)
                                .retryOnConnectionFailure(true)
                                .proxy(Proxy.NO_PROXY);
                        client = client
                                .followRedirects(true)
                                .followSslRedirects(true);
                        httpClient = client.build();
                    }
                }
            }
            
            retrofitBuilder = retrofitBuilder.client(httpClient);
            retrofitBuilder = retrofitBuilder.addConverterFactory(new StringAwareConverterFactory());
            // The RxJava 2 adapter lets ApiService methods return RxJava 2 types instead of plain
            // Call objects.
            Retrofit.Builder builder2 = retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofit = builder2.build();
            apiService = retrofit.create(ApiService.class);
        }
    }
    
    /**
     * Hashes the bytes of s in the platform default charset and returns 32 lowercase hex
     * characters, two per digest byte. A null s throws NullPointerException.
     */
    public static String md5(String s) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(s.getBytes());
            byte[] bytes = instance.digest();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 255 maps a signed byte to 0..255, so byte -1 becomes "ff" and not
                // "ffffffff".
                String hexString = Integer.toHexString(bytes[i] & 255);
                if (hexString.length() == 1) {
                    // Pads values below 16 to two digits, so byte 10 gives "0a" rather than "a".
                    sb.append('0');
                }
                sb.append(hexString);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e2) {
            // Without MD5 support, falls back to the decimal text of the String hash code.
            return String.valueOf(s.hashCode());
        }
    }
}
