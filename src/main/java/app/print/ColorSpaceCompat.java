/*
 * Static helpers that set or clear colour-space fields on BitmapFactory.Options, read one
 * component of a Color, and start a JobHandleService as a foreground service. None keeps state;
 * each writes straight to the object passed in.
 */
package app.print;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorSpace;

import com.zalvobex.cloud.print.server.JobHandleService;

public abstract class ColorSpaceCompat {
    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static float getAlphaComponent(Color color) {
        return color.getComponent(3);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void startServiceForeground(JobHandleService jobHandleService, Intent intent) {
        // On Android, a service started this way must call startForeground soon after it starts,
        // or the system stops it.
        jobHandleService.startForegroundService(intent);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
}
