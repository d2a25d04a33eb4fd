/*
 * Holds the remote binder and interface token for subclasses that write outgoing calls; asBinder
 * returns that remote binder rather than a local object.
 */
package binder;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Client side of a binder interface: remote is the service's binder, descriptor the interface
 * token written first into every call.
 */
public class BaseProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
