/*
 * Client-side proxy that forwards each factory call across Binder. Each method starts from the
 * parcel obtainAndWriteInterfaceToken returns and writes its single argument, if it has one. It
 * sends the parcel under a fixed code, wraps the reply's strong binder with
 * IObjectWrapper.Stub.asInterface, and then recycles the reply. The codes run from 1 for
 * fromResource to 7 for fromAsset, and they must match what the remote side reads, as must the
 * argument order.
 */
package maps.model.delegate;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;

public final class BitmapDescriptorFactoryDelegateProxy extends BinderProxy implements BitmapDescriptorFactoryDelegate {

    BitmapDescriptorFactoryDelegateProxy(IBinder impl) {
        // This descriptor must equal the one the receiving stub was built with, because
        // BinderStub.onTransact enforces it on each incoming call.
        super(impl, "com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate");
    }

    @Override
    public final com.google.android.gms.dynamic.IObjectWrapper defaultMarkerWithHue(float hue) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeFloat(hue);
        // Code 5, with the hue float as the only argument written.
        Parcel reply = transactAndReadException(5, parcel);
        com.google.android.gms.dynamic.IObjectWrapper result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // Recycle comes only after the binder is read out; the wrapped IBinder is its own
        // reference and does not depend on the parcel.
        reply.recycle();
        return result;
    }

    @Override
    public final com.google.android.gms.dynamic.IObjectWrapper fromAsset(String asset) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeString(asset);
        Parcel reply = transactAndReadException(7, parcel);
        com.google.android.gms.dynamic.IObjectWrapper result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final com.google.android.gms.dynamic.IObjectWrapper fromBitmap(Bitmap image) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // ParcelUtil.writeParcelable sets the bitmap's wire form, and the remote reader must
        // decode that same form.
        ParcelUtil.writeParcelable(parcel, image);
        Parcel reply = transactAndReadException(6, parcel);
        com.google.android.gms.dynamic.IObjectWrapper result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final com.google.android.gms.dynamic.IObjectWrapper defaultMarker() {
        // Takes no argument, so the token parcel goes straight into the transaction under code 4.
        Parcel reply = transactAndReadException(4, obtainAndWriteInterfaceToken());
        com.google.android.gms.dynamic.IObjectWrapper result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final com.google.android.gms.dynamic.IObjectWrapper fromResource(int id) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeInt(id);
        Parcel reply = transactAndReadException(1, parcel);
        com.google.android.gms.dynamic.IObjectWrapper result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final com.google.android.gms.dynamic.IObjectWrapper fromFile(String path) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeString(path);
        Parcel reply = transactAndReadException(2, parcel);
        com.google.android.gms.dynamic.IObjectWrapper result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public final com.google.android.gms.dynamic.IObjectWrapper fromPath(String filename) {
        Parcel parcel = obtainAndWriteInterfaceToken();
        parcel.writeString(filename);
        Parcel reply = transactAndReadException(3, parcel);
        com.google.android.gms.dynamic.IObjectWrapper result = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
