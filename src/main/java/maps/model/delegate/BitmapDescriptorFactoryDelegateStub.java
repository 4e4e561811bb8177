/*
 * Abstract receiving side of the factory interface, with asInterface to turn any IBinder into a
 * BitmapDescriptorFactoryDelegate.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BitmapDescriptorFactoryDelegateStub extends BinderStub implements BitmapDescriptorFactoryDelegate {

    public static BitmapDescriptorFactoryDelegate asInterface(IBinder impl) {
        if (impl == null) return null;
        IInterface local = impl.queryLocalInterface("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
        // An in-process object registered under this descriptor comes back as is, with no
        // marshalling; any other binder is wrapped in a new proxy.
        return local instanceof BitmapDescriptorFactoryDelegate ? (BitmapDescriptorFactoryDelegate) local : new BitmapDescriptorFactoryDelegateProxy(impl);
    }

    protected BitmapDescriptorFactoryDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }
}
