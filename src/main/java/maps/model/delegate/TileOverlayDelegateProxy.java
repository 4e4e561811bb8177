/*
 * Client-side proxy that forwards tile overlay calls over Binder, with codes from 1 for remove to
 * 13 for getTransparency. Setters send one value through transactAndReadExceptionReturnVoid.
 * Getters send only the token, read one value from the reply, and recycle it. Codes and argument
 * layouts must match the remote implementation.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class TileOverlayDelegateProxy extends BinderProxy implements TileOverlayDelegate {

    TileOverlayDelegateProxy(IBinder impl) {
        // Package-private; TileOverlayDelegateStub.asInterface builds it when the binder is not an
        // in-process object.
        super(impl, "com.google.android.gms.maps.model.internal.ITileOverlayDelegate");
    }

    @Override
    public final float getZIndex() {
        // Code 5 reads back the z-index that setZIndex writes under code 4.
        Parcel reply = transactAndReadException(5, obtainAndWriteInterfaceToken());
        float result = reply.readFloat();
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isFadeIn() {
        Parcel reply = transactAndReadException(11, obtainAndWriteInterfaceToken());
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final int getMaxZoom() {
        // This proxy has only a getter for max zoom; the int is returned exactly as the remote
        // side wrote it.
        Parcel reply = transactAndReadException(9, obtainAndWriteInterfaceToken());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final void setZIndex(float zIndex) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeFloat(zIndex);
        transactAndReadExceptionReturnVoid(4, parcel);
    }

    @Override
    public final float getTransparency() {
        Parcel reply = transactAndReadException(13, obtainAndWriteInterfaceToken());
        float result = reply.readFloat();
        reply.recycle();
        return result;
    }

    @Override
    public final void clearTileCache() throws RemoteException {
        // Sends only the token under code 2, with no argument and no reply value.
        transactAndReadExceptionReturnVoid(2, obtainAndWriteInterfaceToken());
    }

    @Override
    public final String getId() {
        Parcel reply = transactAndReadException(3, obtainAndWriteInterfaceToken());
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isVisible() {
        Parcel reply = transactAndReadException(7, obtainAndWriteInterfaceToken());
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setFadeIn(boolean fadeIn) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelUtil.writeBoolean(parcel, fadeIn);
        transactAndReadExceptionReturnVoid(10, parcel);
    }

    @Override
    public final void setTransparency(float transparency) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // Transparency goes as a raw float under code 12 and is read back under 13; no range check
        // happens here, so 1.5f reaches the remote side unchanged.
        parcel.writeFloat(transparency);
        transactAndReadExceptionReturnVoid(12, parcel);
    }

    @Override
    public final void remove() throws RemoteException {
        transactAndReadExceptionReturnVoid(1, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void setVisible(boolean visible) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelUtil.writeBoolean(parcel, visible);
        transactAndReadExceptionReturnVoid(6, parcel);
    }

    @Override
    public final boolean equalsDelegate(TileOverlayDelegate other) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // Equality is decided remotely: the other delegate's binder is sent under code 8 and the
        // remote boolean is returned.
        ParcelUtil.writeStrongInterface(parcel, other);
        Parcel reply = transactAndReadException(8, parcel);
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
