/*
 * Sends each indoor-level call over a binder to the other process. Every method builds a request
 * through obtainRequest and sends it with one of BinderProxy's transact helpers under a fixed code
 * from 1 to 5. It then reads the single result from the reply and recycles the reply.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy for a remote indoor level, as IndoorLevelDelegateStub hands it out for a binder from
 * another process. The transaction codes follow the order of IndoorLevelDelegate's methods.
 */
final class IndoorLevelDelegateProxy extends BinderProxy implements IndoorLevelDelegate {

    IndoorLevelDelegateProxy(IBinder impl) {
        // Each request carries this token first, and it has to match what BinderStub checks on the
        // receiving side.
        super(impl, "com.google.android.gms.maps.model.internal.IIndoorLevelDelegate");
    }

    @Override
    public void activate() throws RemoteException {
        // Goes through transactVoid, so a binder failure reaches the caller as a checked
        // RemoteException, while the getters get it wrapped in a RuntimeException.
        transactVoid(1, obtainRequest());
    }

    @Override
    public String getName() {
        // The reply already sits past its exception header, so the string is the next value. This
        // method owns the reply and has to recycle it.
        Parcel reply = transactForReply(2, obtainRequest());
        String name = reply.readString();
        reply.recycle();
        return name;
    }

    @Override
    public String getShortName() {
        Parcel reply = transactForReply(3, obtainRequest());
        String shortName = reply.readString();
        reply.recycle();
        return shortName;
    }

    @Override
    public boolean isSameLevel(IndoorLevelDelegate other) {
        Parcel request = obtainRequest();
        // If other is null, a null binder is written.
        ParcelUtil.writeStrongInterface(request, other);
        Parcel reply = transactForReply(4, request);
        // The result arrives as an int, and any nonzero value means the two are the same level.
        boolean same = ParcelUtil.readBoolean(reply);
        reply.recycle();
        return same;
    }

    @Override
    public int remoteHash() {
        // The hash is computed in the remote process and is not this proxy's hashCode.
        Parcel reply = transactForReply(5, obtainRequest());
        int hash = reply.readInt();
        reply.recycle();
        return hash;
    }
}
