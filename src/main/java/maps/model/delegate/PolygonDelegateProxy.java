/*
 * Client-side proxy that forwards each polygon call over Binder under a fixed code, from 1 for
 * remove to 28 for getTag. Setters write their arguments and use
 * transactAndReadExceptionReturnVoid. Getters and equalsDelegate use transactAndReadException,
 * read one value, and recycle the reply. Lists travel in two forms: points and stroke patterns as
 * typed lists tied to a CREATOR, and holes as a generic list. Each code and argument layout must
 * match the remote implementation.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.ArrayList;
import java.util.List;

public final class PolygonDelegateProxy extends BinderProxy implements PolygonDelegate {

    PolygonDelegateProxy(IBinder impl) {
        // The descriptor must equal the receiving stub's, because its onTransact enforces the
        // token.
        super(impl, "com.google.android.gms.maps.model.internal.IPolygonDelegate");
    }

    @Override
    public final void setHoles(List holes) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // writeList stores each element with its type, so holes may hold any values
        // Parcel.writeValue supports; an unsupported element makes it throw. getHoles reads them
        // back under code 6.
        parcel.writeList(holes);
        transactAndReadExceptionReturnVoid(5, parcel);
    }

    @Override
    public final void setStrokePattern(List<PatternItem> strokePattern) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // writeTypedList writes a count and then each PatternItem without a class name, so the
        // receiver must read with PatternItem.CREATOR, as getStrokePattern does under code 26; a
        // null list is written as count -1.
        parcel.writeTypedList(strokePattern);
        transactAndReadExceptionReturnVoid(25, parcel);
    }

    @Override
    public final boolean isGeodesic() {
        Parcel reply = transactAndReadException(18, obtainAndWriteInterfaceToken());
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final List<PatternItem> getStrokePattern() {
        Parcel reply = transactAndReadException(26, obtainAndWriteInterfaceToken());
        // createTypedArrayList gives null when the sender wrote a null list (count -1), so the
        // result may be null.
        ArrayList result = reply.createTypedArrayList(PatternItem.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final void setStrokeColor(int color) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // Stroke color is sent as a plain int under code 11 and comes back from getStrokeColor
        // under code 20.
        parcel.writeInt(color);
        transactAndReadExceptionReturnVoid(11, parcel);
    }

    @Override
    public final void setStrokeWidth(float width) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeFloat(width);
        transactAndReadExceptionReturnVoid(7, parcel);
    }

    @Override
    public final float getStrokeWidth() {
        Parcel reply = transactAndReadException(8, obtainAndWriteInterfaceToken());
        float result = reply.readFloat();
        reply.recycle();
        return result;
    }

    @Override
    public final void setFillColor(int color) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeInt(color);
        // Fill color is written under code 23 and read under 24; getFillAlpha under code 10 is a
        // separate remote query and is not derived from that int here.
        transactAndReadExceptionReturnVoid(23, parcel);
    }

    @Override
    public final List getHoles() {
        Parcel reply = transactAndReadException(6, obtainAndWriteInterfaceToken());
        // ParcelUtil.readArrayList is the read side of writeList in setHoles; elements come back
        // as whatever types the remote side wrote.
        ArrayList result = ParcelUtil.readArrayList(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final int getStrokeColor() {
        Parcel reply = transactAndReadException(20, obtainAndWriteInterfaceToken());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final com.google.android.gms.dynamic.IObjectWrapper getTag() {
        Parcel reply = transactAndReadException(28, obtainAndWriteInterfaceToken());
        // The tag comes back as a binder wrapped with IObjectWrapper.Stub.asInterface; setTag
        // sends one under code 27.
        com.google.android.gms.dynamic.IObjectWrapper result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final void setZIndex(float zIndex) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeFloat(zIndex);
        transactAndReadExceptionReturnVoid(13, parcel);
    }

    @Override
    public final float getZIndex() {
        Parcel reply = transactAndReadException(14, obtainAndWriteInterfaceToken());
        float result = reply.readFloat();
        reply.recycle();
        return result;
    }

    @Override
    public final void setTag(com.google.android.gms.dynamic.IObjectWrapper tag) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelUtil.writeStrongInterface(parcel, tag);
        transactAndReadExceptionReturnVoid(27, parcel);
    }

    @Override
    public final String getId() {
        Parcel reply = transactAndReadException(2, obtainAndWriteInterfaceToken());
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isClickable() {
        Parcel reply = transactAndReadException(22, obtainAndWriteInterfaceToken());
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean isVisible() {
        Parcel reply = transactAndReadException(16, obtainAndWriteInterfaceToken());
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setClickable(boolean clickable) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelUtil.writeBoolean(parcel, clickable);
        transactAndReadExceptionReturnVoid(21, parcel);
    }

    @Override
    public final int getFillColor() {
        Parcel reply = transactAndReadException(24, obtainAndWriteInterfaceToken());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final int getFillAlpha() {
        Parcel reply = transactAndReadException(10, obtainAndWriteInterfaceToken());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final int getStrokeJoint() {
        Parcel reply = transactAndReadException(12, obtainAndWriteInterfaceToken());
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public final void setStrokeJoint(int type) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // The joint type goes as a plain int under code 9 and is read back under 12, with no range
        // check in this proxy.
        parcel.writeInt(type);
        transactAndReadExceptionReturnVoid(9, parcel);
    }

    @Override
    public final void remove() throws RemoteException {
        transactAndReadExceptionReturnVoid(1, obtainAndWriteInterfaceToken());
    }

    @Override
    public final List<LatLng> getPoints() {
        Parcel reply = transactAndReadException(4, obtainAndWriteInterfaceToken());
        // Points come back as a typed list rebuilt with LatLng.CREATOR, which matches the
        // writeTypedList in setPoints under code 3.
        ArrayList result = reply.createTypedArrayList(LatLng.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public final boolean equalsDelegate(PolygonDelegate other) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // Equality is decided remotely: the other delegate goes over as a strong interface under
        // code 19, and the remote boolean is returned.
        ParcelUtil.writeStrongInterface(parcel, other);
        Parcel reply = transactAndReadException(19, parcel);
        boolean result = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final void setVisible(boolean visible) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelUtil.writeBoolean(parcel, visible);
        transactAndReadExceptionReturnVoid(15, parcel);
    }

    @Override
    public final void setGeodesic(boolean geodesic) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        ParcelUtil.writeBoolean(parcel, geodesic);
        transactAndReadExceptionReturnVoid(17, parcel);
    }

    @Override
    public final void setPoints(List<LatLng> points) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // The list order of the points is kept on the wire; a null list is written as count -1.
        parcel.writeTypedList(points);
        transactAndReadExceptionReturnVoid(3, parcel);
    }
}
