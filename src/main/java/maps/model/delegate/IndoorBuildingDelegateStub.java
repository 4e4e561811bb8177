/*
 * Base for in-process indoor building delegates, plus the factory that converts a binder into an
 * IndoorBuildingDelegate. A null binder yields null, a local object that implements the interface
 * is returned as is, and any other binder gets a new proxy.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class IndoorBuildingDelegateStub extends BinderStub implements
        IndoorBuildingDelegate {
	protected IndoorBuildingDelegateStub() {
		super("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
	}

	public static IndoorBuildingDelegate asIndoorBuildingDelegate(
			IBinder paramIBinder) {
		if (paramIBinder == null) {
			return null;
		}
		IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
		if ((localIInterface instanceof IndoorBuildingDelegate)) {
			return (IndoorBuildingDelegate) localIInterface;
		}
		return new IndoorBuildingDelegateProxy(paramIBinder);
	}
}
