/*
 * Uncaught-exception handler that logs a crash report and then passes the crash on to
 * defaultHandler. uncaughtException builds the report from collectDeviceInfo plus the stack traces
 * of the throwable and its causes, and writes it through Logger.info. It then waits one second
 * before handing over. Both app and defaultHandler must be set before a crash arrives, because
 * neither is checked for null.
 */
package app.print;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zalvobex.cloud.print.CPApp;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {

    public static CrashReporter instance;

    public CPApp app;

    public Thread.UncaughtExceptionHandler defaultHandler;

    public final String collectDeviceInfo() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("DEVICE=" + Build.DEVICE + "、");
        stringBuffer.append("VERSION=" + Build.VERSION.RELEASE + "、");
        try {
            // If the package lookup fails, the exception is printed and the result holds only the
            // device and release parts.
            PackageInfo packageInfo = this.app.getPackageManager().getPackageInfo(this.app.getPackageName(), 1);
            if (packageInfo != null) {
                String str = packageInfo.versionName;
                if (str == null) {
                    str = "null";
                }
                String str2 = packageInfo.versionCode + "";
                stringBuffer.append("versionName=" + str + "  ");
                stringBuffer.append("versionCode=" + str2 + "\n");
            }
        } catch (PackageManager.NameNotFoundException e2) {
            e2.printStackTrace();
        }
        return stringBuffer.toString();
    }

    @Override // java.lang.Thread.UncaughtExceptionHandler
    public final void uncaughtException(Thread thread, Throwable th) {
        StringBuffer report = new StringBuffer().append(collectDeviceInfo());
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        th.printStackTrace(printWriter);
        // Each cause is printed again as its own trace, so it appears both under its parent's
        // "Caused by" section and on its own.
        Throwable cause = th.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        Logger.info(report.append(stringWriter.toString() + "\n").toString());
        try {
            // An interruption during the pause is printed and does not stop the hand-off to
            // defaultHandler.
            Thread.sleep(1000L);
        } catch (InterruptedException e2) {
            e2.printStackTrace();
        }
        this.defaultHandler.uncaughtException(thread, th);
        th.printStackTrace();
    }
}
