/*
 * Routes incoming binder transactions to a subclass. onTransact filters the code range and checks
 * the caller's token, then asks dispatchTransaction, falling back to Binder's own handling when
 * the subclass declines.
 */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service side of a binder interface. Calls in the user range are checked against the interface
 * token given to attachInterface and passed to dispatchTransaction; other codes (such as the
 * interface query) are left to Binder.
 */
public abstract class BaseStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code >= FIRST_CALL_TRANSACTION && code <= LAST_CALL_TRANSACTION) {
            // enforceInterface throws SecurityException when the caller wrote a different token
            // first, so dispatchTransaction only ever reads parcels positioned after a matching
            // token.
            data.enforceInterface(getInterfaceDescriptor());
            if (dispatchTransaction(code, data, reply)) {
                return true;
            }
        }
        // Also reached when dispatchTransaction returns false, in which case Binder returns false
        // for the unknown code.
        return super.onTransact(code, data, reply, flags);
    }

    /** Handles one call; returns false for an unknown code. */
    protected abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException;
}
