/*
 * Abstract receiving side of the tile overlay interface; asInterface maps null to null, returns
 * the in-process object registered under the descriptor, and otherwise wraps the binder in a
 * TileOverlayDelegateProxy.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;

public abstract class TileOverlayDelegateStub extends BinderStub implements TileOverlayDelegate {

    public static TileOverlayDelegate asInterface(IBinder impl) {
        if (impl == null) return null;
        IInterface local = impl.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileOverlayDelegate");
        return local instanceof TileOverlayDelegate ? (TileOverlayDelegate) local : new TileOverlayDelegateProxy(impl);
    }

    protected TileOverlayDelegateStub() {
        super("com.google.android.gms.maps.model.internal.ITileOverlayDelegate");
    }
}
