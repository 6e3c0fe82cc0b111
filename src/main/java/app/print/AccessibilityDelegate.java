/*
 * Sets up a view's accessibility node the default way, then removes any collection info from it.
 */
package app.print;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int role;

    public AccessibilityDelegate(int i) {
        this.role = i;
    }

    @Override // androidx.core.view.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // Every role value gets the same handling. The superclass fills the node first, so
        // clearing the collection info afterwards overrides whatever the default setup put there.
        switch (this.role) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCollectionInfo(null);
                return;
            default:
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCollectionInfo(null);
                return;
        }
    }
}
