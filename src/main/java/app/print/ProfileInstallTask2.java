package app.print;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

/**
 * Action 0 calls c and any other value calls b.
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
                ProfileInstallerInitializer.c(context);
                return;
            default:
                ProfileInstallerInitializer.b(context);
                return;
        }
    }
}
