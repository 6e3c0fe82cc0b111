package app.print;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.zalvobex.cloud.print.CPApp;
import com.zalvobex.cloud.print.server.http.api.AppApi;

import java.io.File;

/**
 * Base of every model, and the shared preferences store. A model's delegate is the store
 * (getInstance()); the store's delegate is its SharedPreferences. Readers that use the raw
 * SharedPreferences lock the store, as its own methods do. The coroutine copies also use it for
 * named marker objects.
 */
public class AdapterCallback {

    public static AdapterCallback instance;

    public static AppApi api;

    public Object delegate;

    /**
     * The int is the model kind; every model takes the shared store.
     */
    public AdapterCallback(int kind) {
        this.delegate = getInstance();
    }

    public AdapterCallback(SharedPreferences preferences) {
        this.delegate = preferences;
    }

    /**
     * A named marker object compared by identity (a symbol); the name is kept for its text. The int
     * is its kind.
     */
    public AdapterCallback(String name, int kind) {
        this.delegate = name;
    }

    /**
     * Created on first use from the application context.
     */
    public static synchronized AdapterCallback getInstance() {
        if (instance == null) {
            instance = new AdapterCallback(CPApp.getInstance().getSharedPreferences("cloud_print", Context.MODE_PRIVATE));
        }
        return instance;
    }

    private AdapterCallback store() {
        return delegate instanceof AdapterCallback ? (AdapterCallback) delegate : this;
    }

    private SharedPreferences preferences() {
        return (SharedPreferences) store().delegate;
    }

    /**
     * Null when the key is absent.
     */
    public final String getString(String key) {
        AdapterCallback store = store();
        synchronized (store) {
            return preferences().getString(key, null);
        }
    }

    public final void putString(String key, String value) {
        AdapterCallback store = store();
        synchronized (store) {
            preferences().edit().putString(key, value).commit();
        }
    }

    public final void put(String key, String value) {
        putString(key, value);
    }

    public final void putBoolean(String key, boolean value) {
        AdapterCallback store = store();
        synchronized (store) {
            preferences().edit().putBoolean(key, value).commit();
        }
    }

    public final int getInt(String key) {
        AdapterCallback store = store();
        synchronized (store) {
            return preferences().getInt(key, 0);
        }
    }

    public final void remove(String key) {
        AdapterCallback store = store();
        synchronized (store) {
            preferences().edit().remove(key).commit();
        }
    }

    public final void clear() {
        AdapterCallback store = store();
        synchronized (store) {
            preferences().edit().clear().commit();
        }
    }

    /**
     * One Retrofit proxy for both services, created on first use.
     */
    public final AppApi getApi() {
        synchronized (AdapterCallback.class) {
            if (api == null) api = RetrofitClient.getRetrofit().create(AppApi.class);
            return api;
        }
    }

    /**
     * Folder the update APK is saved in.
     */
    public final String getDownloadDir() {
        CPApp app = CPApp.getInstance();
        File dir = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) dir = new File(app.getFilesDir(), "download");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * Folder measured and emptied by the clear-cache setting.
     */
    public final String getCachePath() {
        CPApp app = CPApp.getInstance();
        File dir = app.getExternalCacheDir();
        if (dir == null) dir = app.getCacheDir();
        return dir.getAbsolutePath();
    }

    /**
     * Folder for the PDFs made while printing; it lies in the cache folder.
     */
    public final String getTempDir() {
        File dir = new File(getCachePath(), "temp");
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
