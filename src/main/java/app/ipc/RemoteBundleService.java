package app.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import binder.BaseProxy;
import binder.BaseStub;

public interface RemoteBundleService extends IInterface {

    Bundle exchangeBundle(Bundle in) throws RemoteException;

    public static abstract class Stub extends BaseStub implements RemoteBundleService {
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
                return false;
            }
            Bundle in = data.readInt() == 0 ? null : Bundle.CREATOR.createFromParcel(data);
            Bundle out = exchangeBundle(in);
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
                Parcel obtain = Parcel.obtain();
                obtain.writeInterfaceToken(descriptor);
                // Marks the bundle as present before writing it.
                obtain.writeInt(1);
                bundle.writeToParcel(obtain, 0);
                Parcel obtain2 = Parcel.obtain();
                try {
                    remote.transact(TRANSACTION_exchangeBundle, obtain, obtain2, 0);
                    obtain2.readException();
                } catch (RuntimeException e) {
                    obtain2.recycle();
                    throw e;
                } finally {
                    obtain.recycle();
                }
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                Bundle bundle2 = obtain2.readInt() == 0 ? null : creator.createFromParcel(obtain2);
                obtain2.recycle();
                return bundle2;
            }

            public Proxy(IBinder iBinder) {
                super(iBinder, DESCRIPTOR);
            }
        }

    }
}
