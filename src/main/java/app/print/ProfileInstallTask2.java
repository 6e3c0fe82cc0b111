package app.print;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Action 0 writes the app's profile (ProfileInstallerInitializer's c); any other value hands that
 * write to a one-thread background executor, as its b (writeInBackground) does.
 */
public final class ProfileInstallTask2 implements Runnable {
    public final int action;
    public final Context context;

    public ProfileInstallTask2(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    public void run() {
        switch (action) {
            case 0:
                ProfileInstaller.writeProfile(context);
                return;
            default:
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>()).execute(new ProfileInstallTask2(context, 0));
                return;
        }
    }
}
