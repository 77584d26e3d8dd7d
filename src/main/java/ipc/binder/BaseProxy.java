/*
 * Client-side base for Binder proxies. A subclass gets a request from createRequestParcel, writes
 * its arguments, and passes it to transactAndRead, which sends it to the remote binder and
 * rethrows any exception the remote side wrote into the reply.
 */
package ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BaseProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected BaseProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    /**
     * Takes ownership of data and recycles it on every path; on success the caller owns the
     * returned reply and must recycle it, while on a RuntimeException the reply is recycled before
     * rethrowing.
     */
    protected final Parcel transactAndRead(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();

        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }

        return reply;
    }

    protected final Parcel createRequestParcel() {
        Parcel data = Parcel.obtain();
        // The descriptor token goes first so the stub's enforceInterface can match it before any
        // arguments are read.
        data.writeInterfaceToken(descriptor);
        return data;
    }
}
