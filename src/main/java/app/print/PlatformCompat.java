/*
 * Gathers one-line static wrappers around framework calls from newer API levels: touch delegate
 * info, status and navigation bar contrast, CoordinatorLayout styleable attribute saving, and TLS
 * session tickets. Each method calls the platform directly and does no version check of its own.
 */
package app.print;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.Map;

import javax.net.ssl.SSLSocket;

public abstract class PlatformCompat {
    public static AccessibilityNodeInfo.TouchDelegateInfo createTouchDelegateInfo(Map target) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(target);
    }
    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    /**
     * Passes 0 as defStyleAttr and the argument as defStyleRes.
     */
    public static void saveStyleableAttributes(CoordinatorLayout layout, Context context, int[] ids, AttributeSet attrs, TypedArray array, int defStyleRes) {
        layout.saveAttributeDataForStyleable(context, ids, attrs, array, 0, defStyleRes);
    }
    public static void enableSessionTickets(SSLSocket sslSocket) {
        SSLSockets.setUseSessionTickets(sslSocket, true);
    }
    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
    /**
     * Reversed: the argument goes in as defStyleAttr and 0 as defStyleRes.
     */
    public static void saveStyleableAttributesReversed(CoordinatorLayout layout, Context context, int[] attrs, AttributeSet set, TypedArray array, int defStyleRes) {
        layout.saveAttributeDataForStyleable(context, attrs, set, array, defStyleRes, 0);
    }
}
