/*
 * Binder interface for fetching a Bitmap from another process. Proxy wraps a remote IBinder,
 * writes the interface token and sends transaction code 1. It then reads back an exception status,
 * a presence flag and, when one is present, the parcelled Bitmap.
 */
package app.support;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RemoteBitmapService extends IInterface {
    Bitmap getBitmap() throws RemoteException;

    public static abstract class Stub extends Binder implements RemoteBitmapService {
        public static final int TRANSACTION_getBitmap;

        static {
            TRANSACTION_getBitmap = 0;
        }

        public static class Proxy implements RemoteBitmapService {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            @Override
            public Bitmap getBitmap() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken("com.soltevik.bkgc.IRemoteBitmap");
                    if (!this.remote.transact(1, obtain, obtain2, 0)) {
                        int i = Stub.TRANSACTION_getBitmap;
                    }
                    obtain2.readException();
                    // A nonzero int means a Bitmap follows in the reply; zero means the result is
                    // null.
                    return obtain2.readInt() != 0 ? Bitmap.CREATOR.createFromParcel(obtain2) : null;
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
