/*
 * Static helpers that each forward one call to a JobInfo.Builder or a View: setting a required
 * network, setting foreground importance, or marking an accessibility heading.
 */
package app.print;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.view.View;

public abstract class CompatUtils {


    public static void requireNetwork(JobInfo.Builder builder, NetworkRequest request) {
        builder.setRequiredNetwork(request);
    }


    public static void markImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }

    public static void markAccessibilityHeading(View view) {
        view.setAccessibilityHeading(true);
    }

}
