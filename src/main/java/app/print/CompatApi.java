/*
 * Static one-line wrappers over Android APIs: they set accessibility traversal order between
 * views, store periodic and long-lived flags in a PersistableBundle, read the long-lived flag
 * back, and mark a Message asynchronous.
 */
package app.print;

import android.os.Message;
import android.os.PersistableBundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public abstract class CompatApi {
    public static void setTraversalAfter(View view, AccessibilityNodeInfo info) {
        info.setTraversalAfter(view);
    }
    public static void setPeriodic(PersistableBundle bundle, boolean isPeriodic){
        bundle.putBoolean("EXTRA_IS_PERIODIC", isPeriodic);
    }

    public static void setLongLived(PersistableBundle bundle, boolean isLongLived){
        bundle.putBoolean("extraLongLived", isLongLived);
    }

    public static boolean isLongLived(PersistableBundle bundle){
        // Returns false when the key was never stored, because getBoolean defaults to false.
        return bundle.getBoolean("extraLongLived");
    }

    public static void setTraversalBefore(View view, AccessibilityNodeInfo nodeInfo) {
        nodeInfo.setTraversalBefore(view);
    }

    public static void makeMessageAsync(Message message) {
        message.setAsynchronous(true);
    }
}
