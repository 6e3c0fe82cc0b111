package app.print;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timber.log.Timber;

/**
 * The logcat library's FileLoggingTree (served by no registry): a Timber tree that appends each
 * log line to one file per day in the given directory, named after the app's package.
 */
public class CacheFileLogger extends Timber.DebugTree {
    private static final String LOG_TAG = "CacheFileLogger";

    public final File file;
    private boolean logImpossible;

    public CacheFileLogger(File externalCacheDir, Context context) {
        if (!externalCacheDir.exists() && !externalCacheDir.mkdirs()) {
            Log.e(LOG_TAG, "couldn't create " + externalCacheDir.getAbsolutePath());
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        this.file = new File(externalCacheDir, context.getPackageName() + "." + day + ".log");
    }

    /**
     * Writes "P: time tag message" with P one of V, D, I, W, E, A. Only the first failure to write
     * is reported, so a broken file does not flood the log.
     */
    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault()).format(new Date());
        String level = priority >= Log.VERBOSE && priority <= Log.ASSERT
                ? "VDIWEA".charAt(priority - Log.VERBOSE) + ":" : String.valueOf(priority);
        try (Writer writer = new FileWriter(file, true)) {
            writer.append(level + " " + time + tag + message + "\n");
        } catch (Exception e) {
            if (!logImpossible) {
                Log.w(LOG_TAG, "Can't log into file : " + e);
                logImpossible = true;
            }
        }
    }
}
