/*
 * Client-side proxy that turns each marker call into a Binder transaction under a fixed code.
 * Setters write their arguments into the parcel from obtainAndWriteInterfaceToken and pass it to
 * transactAndReadExceptionReturnVoid. Getters send that parcel with nothing added through
 * transactAndReadException, read one value from the reply, and then recycle it. Codes run from 1
 * for remove to 30 for getTag. Each code and its argument order must agree with the remote
 * implementation, or the wrong method runs or the arguments are misread.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;

public final class MarkerDelegateProxy extends BinderProxy implements MarkerDelegate {

    MarkerDelegateProxy(IBinder impl) {
        // This descriptor must match the one used by the receiving stub, because its onTransact
        // enforces the token.
        super(impl, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
    }

    @Override
    public final boolean equalsDelegate(MarkerDelegate other) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelUtil.writeStrongInterface(parcel, other);
        Parcel reply = transactAndReadException(16, parcel);
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setRotation(float rotation) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeFloat(rotation);
        // Void calls get no reply parcel in this method, so there is nothing to read or recycle.
        transactAndReadExceptionReturnVoid(22, parcel);
    }

    @Override
    public final void setSnippet(String snippet) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeString(snippet);
        transactAndReadExceptionReturnVoid(7, parcel);
    }

    @Override
    public final void hideInfoWindow() throws RemoteException {
        // Sends only the token; code 11 is hide and code 12 below is show.
        transactAndReadExceptionReturnVoid(11, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void setTitle(String title) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeString(title);
        transactAndReadExceptionReturnVoid(5, parcel);
    }

    @Override
    public final float getRotation() {
        // The float is read before recycle, because the parcel's contents can't be relied on after
        // it.
        Parcel reply = transactAndReadException(23, obtainAndWriteInterfaceToken());
        float result = reply.readFloat();
        reply.recycle();
        return result;
    }

    @Override
    public final void showInfoWindow() throws RemoteException {
        transactAndReadExceptionReturnVoid(12, obtainAndWriteInterfaceToken());
    }

    @Override
    public final int getIndex() {
        Parcel reply = transactAndReadException(17, obtainAndWriteInterfaceToken());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final com.google.android.gms.dynamic.IObjectWrapper getTag() {
        // The reply carries a binder, which is wrapped with IObjectWrapper.Stub.asInterface;
        // setTag sends such a wrapper under code 29.
        Parcel reply = transactAndReadException(30, obtainAndWriteInterfaceToken());
        com.google.android.gms.dynamic.IObjectWrapper result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final void setDraggable(boolean draggable) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // Booleans are written with ParcelUtil.writeBoolean and read back with
        // ParcelUtil.readBoolean, so the two helpers must agree on the encoding.
        ParcelUtil.writeBoolean(parcel, draggable);
        transactAndReadExceptionReturnVoid(9, parcel);
    }

    @Override
    public final void setAlpha(float alpha) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeFloat(alpha);
        transactAndReadExceptionReturnVoid(27, parcel);
    }

    @Override
    public final void setFlat(boolean flat) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelUtil.writeBoolean(parcel, flat);
        transactAndReadExceptionReturnVoid(20, parcel);
    }

    @Override
    public final float getAlpha() {
        Parcel reply = transactAndReadException(28, obtainAndWriteInterfaceToken());
        float result = reply.readFloat();
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isFlat() {
        Parcel reply = transactAndReadException(21, obtainAndWriteInterfaceToken());
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setTag(com.google.android.gms.dynamic.IObjectWrapper tag) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelUtil.writeStrongInterface(parcel, tag);
        transactAndReadExceptionReturnVoid(29, parcel);
    }

    @Override
    public final void setInfoWindowAnchor(float u, float v) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeFloat(u);
        // u is written before v; swapping the two writes would swap the axes on the remote side,
        // so (0.5, 1.0) would arrive as (1.0, 0.5).
        parcel.writeFloat(v);
        transactAndReadExceptionReturnVoid(24, parcel);
    }

    @Override
    public final void setIcon(com.google.android.gms.dynamic.IObjectWrapper icon) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelUtil.writeStrongInterface(parcel, icon);
        // The icon has the same IObjectWrapper type that BitmapDescriptorFactoryDelegate methods
        // return, and it is sent as a strong interface.
        transactAndReadExceptionReturnVoid(18, parcel);
    }

    @Override
    public final float getAnchorV() {
        Parcel reply = transactAndReadException(26, obtainAndWriteInterfaceToken());
        float result = reply.readFloat();
        reply.recycle();
        return result;
    }

    @Override
    public final String getId() {
        // Code 2 also serves getId for polygons, while the tile overlay uses code 3 for getId; a
        // code means something only under its own descriptor.
        Parcel reply = transactAndReadException(2, obtainAndWriteInterfaceToken());
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final LatLng getPosition() {
        Parcel reply = transactAndReadException(4, obtainAndWriteInterfaceToken());
        // LatLng is rebuilt from the reply with its CREATOR through ParcelUtil.createParcelable;
        // setPosition sends one the other way with ParcelUtil.writeParcelable under code 3.
        LatLng result = ParcelUtil.createParcelable(reply, LatLng.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final String getSnippet() {
        Parcel reply = transactAndReadException(8, obtainAndWriteInterfaceToken());
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final String getTitle() {
        Parcel reply = transactAndReadException(6, obtainAndWriteInterfaceToken());
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isVisible() {
        Parcel reply = transactAndReadException(15, obtainAndWriteInterfaceToken());
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isDraggable() {
        Parcel reply = transactAndReadException(10, obtainAndWriteInterfaceToken());
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void remove() throws RemoteException {
        transactAndReadExceptionReturnVoid(1, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void setAnchor(float u, float v) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // Same u-then-v order as setInfoWindowAnchor, but under code 19 instead of 24.
        parcel.writeFloat(u);
        parcel.writeFloat(v);
        transactAndReadExceptionReturnVoid(19, parcel);
    }

    @Override
    public final void setPosition(LatLng position) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelUtil.writeParcelable(parcel, position);
        transactAndReadExceptionReturnVoid(3, parcel);
    }

    @Override
    public final void setVisible(boolean visible) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelUtil.writeBoolean(parcel, visible);
        transactAndReadExceptionReturnVoid(14, parcel);
    }

    @Override
    public final void setInfoWindowAlpha(float alpha) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeFloat(alpha);
        // Code 25 sets the info window's alpha, which is separate from the marker alpha written
        // under code 27 and read under 28.
        transactAndReadExceptionReturnVoid(25, parcel);
    }

    @Override
    public final boolean isInfoWindowShown() {
        // Reads the boolean under code 13; codes 11 and 12 are the hide and show requests.
        Parcel reply = transactAndReadException(13, obtainAndWriteInterfaceToken());
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }
}
