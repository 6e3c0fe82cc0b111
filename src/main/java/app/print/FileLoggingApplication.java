package app.print;

import android.app.Application;

/**
 * The logcat library's FileLoggingApplication (info.hannes.logcat, served by no registry): an
 * application that logs into a file in its external cache directory (ExternalCacheCleaner plants
 * that file logger).
 */
public class FileLoggingApplication extends Application {
}
