/*
 * Client-side proxy that requests one tile per call under code 1.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.maps.model.Tile;

public final class TileProviderDelegateProxy extends BinderProxy implements TileProviderDelegate {

    TileProviderDelegateProxy(IBinder impl) {
        super(impl, "com.google.android.gms.maps.model.internal.ITileProviderDelegate");
    }

    @Override
    public final Tile getTile(int x, int y, int zoom) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeInt(x);
        parcel.writeInt(y);
        parcel.writeInt(zoom);
        // x, y and zoom are written in that order, and TileProviderDelegateStub reads them back
        // left to right; the Tile is rebuilt with its CREATOR before the reply is recycled.
        Parcel reply = transactAndReadException(1, parcel);
        com.google.android.gms.maps.model.Tile result = ParcelUtil.createParcelable(reply, Tile.CREATOR);
        reply.recycle();
        return result;
    }
}
