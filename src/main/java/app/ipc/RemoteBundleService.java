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
        public static final int TRANSACTION_exchangeBundle = 0;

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
                    remote.transact(1, obtain, obtain2, 0);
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
                super(iBinder, 0);
            }
        }

    }
}
