/*
 * Wraps a binder with its interface descriptor so subclasses can build token-stamped request
 * parcels and send them as transactions. Callers get a request from obtainRequestParcel, fill it,
 * then pass it to transactAndRead, which consumes it.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterfaceProxy implements IInterface {

    public final IBinder binder;
    public final String descriptor;

    public InterfaceProxy(final IBinder binder, final String descriptor, final int transaction) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

    /**
     * The request is always recycled here; on success the caller owns the returned response and
     * must recycle it.
     */
    public final Parcel transactAndRead(final Parcel request, final int transaction) throws RemoteException {
        final Parcel response = Parcel.obtain();
        try {
            binder.transact(transaction, request, response, 0);
            response.readException();
        } catch (final RuntimeException e) {
            response.recycle();
            throw e;
        } finally {
            request.recycle();
        }
        return response;
    }

    public final Parcel obtainRequestParcel() {
        final Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }
}
