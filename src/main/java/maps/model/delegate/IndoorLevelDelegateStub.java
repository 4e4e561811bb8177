/*
 * Base for in-process indoor level delegates, plus the factory that turns a level binder, such as
 * one from getLevelBinders, into an IndoorLevelDelegate. Null stays null, a local match is
 * returned directly, and otherwise a proxy wraps the binder.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class IndoorLevelDelegateStub extends BinderStub implements
        IndoorLevelDelegate {
	protected IndoorLevelDelegateStub() {
		super("com.google.android.gms.maps.model.internal.IIndoorLevelDelegate");
	}

	public static IndoorLevelDelegate asIndoorLevelDelegate(IBinder paramIBinder) {
		if (paramIBinder == null) {
			return null;
		}
		IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IIndoorLevelDelegate");
		if ((localIInterface instanceof IndoorLevelDelegate)) {
			return (IndoorLevelDelegate) localIInterface;
		}
		return new IndoorLevelDelegateProxy(paramIBinder);
	}
}
