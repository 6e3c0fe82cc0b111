/*
 * Binder interface with a single send call carrying a result code and a Bundle; its descriptor
 * comes from turning each '$' in the literal into '.'.
 */
package app.print;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
  public static final String DESCRIPTOR
      = "android$support$v4$os$IResultReceiver".replace('$', '.');

  void send(int resultCode, Bundle resultData) throws RemoteException;
}
