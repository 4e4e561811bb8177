/*
 * Receiving side of the Binder interfaces here: the constructor registers the object under a
 * descriptor, and onTransact checks each call's token before handing it to dispatchTransaction,
 * which subclasses override.
 */
package maps.model.delegate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStub extends Binder implements IInterface {

    private static DelegateHolder delegateHolder;

    protected BinderStub(String descriptor) {
        // Lets queryLocalInterface hand this object straight back to callers in the same process.
        attachInterface(this, descriptor);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean flag;
        // Codes above the last user call transaction are handled by Binder itself.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            flag = super.onTransact(code, data, reply, flags);
        } else {
            // Throws if the token differs from this descriptor and moves past it, so
            // dispatchTransaction starts at the first argument.
            data.enforceInterface(getInterfaceDescriptor());
            flag = false;
        }
        if (flag) {
            return true;
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    protected boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }
}
