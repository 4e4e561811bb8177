/*
 * Base for in-process circle delegates, plus the factory that turns a binder into a
 * CircleDelegate. A null binder stays null, a local object with the matching descriptor is
 * returned as is, and any other binder is wrapped in a proxy.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class CircleDelegateStub extends BinderStub implements
        CircleDelegate {
	protected CircleDelegateStub() {
		super("com.google.android.gms.maps.model.internal.ICircleDelegate");
	}

	public static CircleDelegate asCircleDelegate(IBinder paramIBinder) {
		if (paramIBinder == null) {
			return null;
		}
		IInterface localIInterface = paramIBinder.queryLocalInterface("com.google.android.gms.maps.model.internal.ICircleDelegate");
		if ((localIInterface instanceof CircleDelegate)) {
			return (CircleDelegate) localIInterface;
		}
		return new CircleDelegateProxy(paramIBinder);
	}
}
