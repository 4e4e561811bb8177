/*
 * Receiving side of the tile provider interface: dispatchTransaction decodes code 1 into a getTile
 * call and writes the tile back.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.maps.model.Tile;

public abstract class TileProviderDelegateStub extends BinderStub implements TileProviderDelegate {

    public TileProviderDelegateStub() {
        super("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    }

    public static TileProviderDelegate asInterface(IBinder impl) {
        if (impl == null) return null;
        IInterface local = impl.queryLocalInterface("com.google.android.gms.maps.model.internal.ITileProviderDelegate");
        return local instanceof TileProviderDelegate ? (TileProviderDelegate) local : new TileProviderDelegateProxy(impl);
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            case 1:
                // Java evaluates arguments left to right, so the three reads take x, y and zoom in
                // the order the proxy wrote them.
                Tile tile = getTile(data.readInt(), data.readInt(), data.readInt());
                // The no-exception header goes first, so the caller's exception check passes
                // before it reads the tile.
                reply.writeNoException();
                ParcelUtil.writeParcelableReturnValue(reply, tile);
                return true;
            default:
                // An unknown code is reported as unhandled.
                return false;
        }
    }
}
