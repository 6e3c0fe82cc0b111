/*
 * Runnable that passes a stored object, a result code and an argument to one of three static
 * methods, chosen by mode: ProfileInstaller.a for 0, ProfileInstaller.b for 1,
 * DeviceProfileWriter.a otherwise. The object is cast to the type that method needs, so mode and
 * object type must match.
 */
package app.print;

import androidx.profileinstaller.DeviceProfileWriter;
import androidx.profileinstaller.ProfileInstaller;

public final class ProfileInstallTask implements Runnable {
    public final Object arg;
    public final Object callback;
    public final int resultCode;
    public final int mode;

    /**
     * The constructor takes its arguments in a different order from the fields: callback object,
     * result code, mode, then argument.
     */
    public ProfileInstallTask(Object obj, int i, int mode, Object Arg) {
        this.mode = mode;
        this.callback = obj;
        this.resultCode = i;
        this.arg = Arg;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Object Arg8 = this.arg;
                ProfileInstaller.a((ProfileInstaller.DiagnosticsCallback) this.callback, this.resultCode, Arg8);
                return;

            case 1:
                Object Arg7 = this.arg;
                ProfileInstaller.b((ProfileInstaller.DiagnosticsCallback) this.callback, this.resultCode, Arg7);
                return;

            default:
                DeviceProfileWriter.a((DeviceProfileWriter) this.callback, this.resultCode, this.arg);
        }
    }
}
