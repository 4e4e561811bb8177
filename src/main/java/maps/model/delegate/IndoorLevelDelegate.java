/*
 * Declares the operations on one level of an indoor building: activating it, full and short names,
 * identity comparison and a remote hash. Only activate declares RemoteException.
 */
package maps.model.delegate;

import android.os.IInterface;
import android.os.RemoteException;

public abstract interface IndoorLevelDelegate extends IInterface {
	public abstract void activate() throws RemoteException;

	public abstract String getName();

	public abstract String getShortName();

	public abstract boolean isSameLevel(IndoorLevelDelegate paramIIndoorLevelDelegate);

	public abstract int remoteHash();
}
