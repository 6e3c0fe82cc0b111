/*
 * Empty interface naming a binder-backed type; it adds no methods to IInterface.
 */
package app.print;

import android.os.IInterface;

public interface RemoteService extends IInterface {
}
