/*
 * Controls Bluetooth device discovery. onProgress registers a broadcast receiver for device-found
 * and discovery start and finish actions, then starts discovery on the default adapter. onStart
 * cancels any discovery and unregisters the receiver. The scanning flag records whether the
 * receiver is registered, and both methods are synchronized so that flag and the real registration
 * stay in step.
 */
package app.print;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;

public final class BluetoothScanner implements PrintProgressListener {
   public final Context context;
   public final BluetoothAdapter adapter;
   public final MessageHandler listener;
   /**
    * True only while the receiver is registered, so it is never registered twice and never
    * unregistered when not registered; unregistering an unregistered receiver throws
    * IllegalArgumentException.
    */
   public boolean scanning = false;
   public final AppBroadcastReceiver receiver = new AppBroadcastReceiver(this, 1);

   public BluetoothScanner(Context ctx, MessageHandler lstn) {
      // The application context keeps the receiver registration from being tied to the caller's
      // shorter-lived context.
      this.context = ctx.getApplicationContext();
      this.listener = lstn;
      // This is null on devices without Bluetooth, so each use checks it.
      this.adapter = BluetoothAdapter.getDefaultAdapter();
   }

   public final synchronized void onStart() {
      BluetoothAdapter adapter = this.adapter;
      if (adapter != null) {
         adapter.cancelDiscovery();
      }

      if (this.scanning) {
         this.context.unregisterReceiver(this.receiver);
         this.scanning = false;
      }

   }

   public final synchronized void onProgress(int progress) {
      if (!this.scanning) {
         IntentFilter filter = new IntentFilter();
         filter.addAction("android.bluetooth.device.action.FOUND");
         filter.addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED");
         filter.addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED");
         this.context.registerReceiver(this.receiver, filter);
         this.scanning = true;
      }

      BluetoothAdapter adapter = this.adapter;
      if (adapter != null) {
         adapter.startDiscovery();
      }

   }
}
