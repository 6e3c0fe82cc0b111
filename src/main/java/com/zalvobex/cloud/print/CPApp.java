package com.zalvobex.cloud.print;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.UUID;

import app.print.AdapterCallback;
import app.print.CrashReporter;

/**
 * The application: the shared instance, the Gson used for stored JSON, the per-install ID, and the
 * crash reporter.
 */
public class CPApp extends Application {

    public static CPApp instance;

    public static Gson gson = new GsonBuilder().create();

    /**
     * Random per install, kept in the prefs store; it ends the MQTT client id.
     */
    public static String ID;

    public static CPApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AdapterCallback store = AdapterCallback.getInstance();
        String id = store.getString("ID");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            store.putString("ID", id);
        }
        ID = id;
        // Crashes are logged, then handed to the handler that was installed before.
        CrashReporter reporter = new CrashReporter();
        reporter.app = this;
        reporter.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        CrashReporter.instance = reporter;
        Thread.setDefaultUncaughtExceptionHandler(reporter);
    }
}
