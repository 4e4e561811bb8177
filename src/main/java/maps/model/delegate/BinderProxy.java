package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base for the client-side proxies: holds the remote binder and its descriptor, and sends one
 * transaction per call. The counterpart of BinderStub on the calling side.
 */
public class BinderProxy implements IInterface {

    private final IBinder remote;

    private final String descriptor;

    protected BinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * A new request parcel that starts with this interface's token, as BinderStub checks it.
     */
    protected Parcel obtainRequest() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(descriptor);
        return request;
    }

    protected Parcel obtainAndWriteInterfaceToken() {
        return obtainRequest();
    }

    /**
     * Sends the request and returns the reply, past its exception header. The request is recycled
     * here; the caller recycles the reply. A binder failure is thrown unchecked, because the
     * getters that call this declare no RemoteException.
     */
    protected Parcel transactForReply(int code, Parcel request) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, request, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            reply.recycle();
            throw new RuntimeException(e);
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
        return reply;
    }

    protected Parcel transactAndReadException(int code, Parcel request) {
        return transactForReply(code, request);
    }

    /**
     * Sends the request for a call without a result. Both parcels are recycled here.
     */
    protected void transactVoid(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, request, reply, 0);
            reply.readException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }

    protected void transactAndReadExceptionReturnVoid(int code, Parcel request) throws RemoteException {
        transactVoid(code, request);
    }
}
