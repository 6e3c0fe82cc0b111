/*
 * Stateless static wrappers that each forward one call to an Android framework API: permission
 * checks, a GATT connection, an Icon built from bytes, StaticLayout builder setup,
 * MediaDescription and PrintAttributes setters, and BLE ScanSettings options. Each method acts
 * only on the object passed in. The StaticLayout setters change the builder they are given, so a
 * caller obtains one, applies setters, then builds it. The ScanSettings helpers return the builder
 * so they can be chained.
 */
package app.print;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.media.MediaDescription;
import android.net.Uri;
import android.print.PrintAttributes;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class ApiCompat {
    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED for the calling process; it
     * only reads the current grant and never prompts the user.
     */
    public static int checkFullScreenIntentPermission(Context context) {
        return context.checkSelfPermission("android.permission.USE_FULL_SCREEN_INTENT");
    }

    public static int checkMediaLocationPermission(Context context) {
        return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    public static BluetoothGatt connectGattTransport(BluetoothDevice bluetoothDevice, Context context, GattCallback callback) {
        // autoConnect is false, so the connection is attempted directly instead of waiting in the
        // background; the transport argument is the fixed constant 2.
        return bluetoothDevice.connectGatt(context, false, callback, 2);
    }

    public static Icon createIconFromBytes(int length, byte[] data) {
        // length comes first here but is the third argument to createWithData; bytes from index 0
        // up to length are used, so length must not exceed data.length.
        return Icon.createWithData(data, 0, length);
    }

    public static StaticLayout.Builder obtainStaticLayout(int width, TextPaint textPaint, CharSequence charSequence) {
        return android.text.StaticLayout.Builder.obtain(charSequence, 0, width, textPaint, Integer.MAX_VALUE);
    }

    public static void setMediaUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void setDuplexMode(PrintAttributes.Builder builder, int duplexMode) {
        builder.setDuplexMode(duplexMode);
    }

    public static void buildStaticLayout(android.text.StaticLayout.Builder builder) {
        builder.build();
    }

    public static void setLayoutAlignment(android.text.StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void setTextDirection(android.text.StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    public static void setEllipsize(android.text.StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt) {
        builder.setEllipsize(truncateAt);
    }

    public static void setIncludePad(android.text.StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static android.bluetooth.le.ScanSettings.Builder withFirstMatchCallback(android.bluetooth.le.ScanSettings.Builder builder) {
        // setCallbackType returns the same builder, so this result can be passed straight into the
        // two helpers below.
        return builder.setCallbackType(1);
    }

    public static android.bluetooth.le.ScanSettings.Builder withAggressiveMatchMode(android.bluetooth.le.ScanSettings.Builder builder) {
        return builder.setMatchMode(1);
    }

    public static android.bluetooth.le.ScanSettings.Builder withMatchNumFew(android.bluetooth.le.ScanSettings.Builder builder) {
        return builder.setNumOfMatches(3);
    }
}
