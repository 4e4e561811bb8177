/*
 * Base for in-process ground overlay delegates, plus the factory that maps a binder to a
 * GroundOverlayDelegate. A null binder gives null, a same-process object that implements the
 * interface is returned directly, and anything else is wrapped in a proxy.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class GroundOverlayDelegateStub extends BinderStub implements
        GroundOverlayDelegate {
	protected GroundOverlayDelegateStub() {
		super("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
	}

	public static GroundOverlayDelegate asGroundOverlayDelegate(
			IBinder paramIBinder) {
		if (paramIBinder == null) {
			return null;
		}
		IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
		if ((localIInterface instanceof GroundOverlayDelegate)) {
			return (GroundOverlayDelegate) localIInterface;
		}
		return new GroundOverlayDelegateProxy(paramIBinder);
	}
}
