/*
 * Abstract receiving side of the polygon interface; asInterface returns null for a null binder,
 * the registered object when it is in-process, and otherwise a new PolygonDelegateProxy.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class PolygonDelegateStub extends BinderStub implements PolygonDelegate {

    public static PolygonDelegate asInterface(IBinder impl) {
        if (impl == null) return null;
        IInterface local = impl.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
        return local instanceof PolygonDelegate ? (PolygonDelegate) local : new PolygonDelegateProxy(impl);
    }

    protected PolygonDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IPolygonDelegate");
    }
}
