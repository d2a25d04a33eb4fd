/*
 * Binder interface with one call that sends a Bundle and gets one back, under the install referrer
 * descriptor. Stub is the receiving side: dispatchTransaction unmarshals the request and calls
 * exchangeBundle on the implementation. Proxy is the calling side and writes the same layout, a
 * presence int followed by the Bundle. Both sides must keep that format in step. asInterface
 * chooses between the local object and a Proxy.
 */
package app.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.BaseStub;

public interface RemoteBundleService extends IInterface {

    Bundle exchangeBundle(Bundle in) throws RemoteException;

    public static abstract class Stub extends BaseStub implements RemoteBundleService {
        /**
         * The same code 1 is sent by Proxy.transact and matched in dispatchTransaction.
         */
        public static final int TRANSACTION_exchangeBundle = 1;
        /** Interface token of the Play Store install referrer service. */
        public static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * The service behind binder: the local object when it lives in this process, otherwise a
         * Proxy that calls it. Null for a null binder.
         */
        public static RemoteBundleService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteBundleService) {
                return (RemoteBundleService) local;
            }
            return new Proxy(binder);
        }

        @Override
        protected boolean dispatchTransaction(int code, Parcel data, Parcel reply) throws RemoteException {
            if (code != TRANSACTION_exchangeBundle) {
                // Any other code returns false, reporting the transaction as not handled.
                return false;
            }
            // A leading 0 means the caller sent a null Bundle; otherwise the Bundle follows.
            Bundle in = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
            Bundle out = exchangeBundle(in);
            // The no-exception header must come first, because Proxy calls readException on it
            // before reading the result.
            reply.writeNoException();
            if (out == null) {
                reply.writeInt(0);
            } else {
                reply.writeInt(1);
                out.writeToParcel(reply, 0);
            }
            return true;
        }

        public static class Proxy extends BaseProxy implements RemoteBundleService {
            @Override
            public final Bundle exchangeBundle(Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                // Marks the bundle as present before writing it.
                data.writeInt(1);
                bundle.writeToParcel(data, 0);
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(TRANSACTION_exchangeBundle, data, reply, 0);
                    // readException rethrows an exception recorded by the remote side.
                    reply.readException();
                } catch (RuntimeException e) {
                    // On a runtime failure, reply is recycled here, because the code after the try
                    // that normally recycles it is skipped.
                    reply.recycle();
                    throw e;
                } finally {
                    // data is recycled whether the call succeeds or fails.
                    data.recycle();
                }
                Bundle result = reply.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(reply);
                reply.recycle();
                return result;
            }

            public Proxy(IBinder iBinder) {
                super(iBinder, DESCRIPTOR);
            }
        }

    }
}
