/*
 * Binder interface for a one-method callback that carries an array of table names between
 * processes, identified by one descriptor string used in every token check. Stub is the receiving
 * side: its constructor attaches the object under that descriptor, and onTransact unpacks
 * transaction 1 into onInvalidated. asInterface returns the local object when the binder lives in
 * this process and otherwise wraps it in Proxy. Proxy's onInvalidated writes the token and the
 * array and sends them one-way, with no reply.
 */
package com.garmevan.fitt.workout;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface InvalidationCallback extends IInterface {
    void onInvalidated(String[] tables) throws RemoteException;

    public static abstract class Stub extends Binder implements InvalidationCallback {
        public static InvalidationCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A binder created in this process returns the object attached under this descriptor;
            // a remote binder returns null, so the Proxy path is taken.
            IInterface iin = obj.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if (iin != null && iin instanceof InvalidationCallback) {
                return (InvalidationCallback) iin;
            }
            return new Proxy(obj);
        }

        public Stub() {
            attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("androidx.room.IMultiInstanceInvalidationCallback");
                    return true;
                case TRANSACTION_onInvalidated:
                    // Checks the token that Proxy writes first; the array is read after it because
                    // a Parcel must be read in the order it was written.
                    data.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
                    String[] tables = data.createStringArray();
                    this.onInvalidated(tables);
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements InvalidationCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onInvalidated(String[] tables) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    parcel.writeStringArray(tables);
                    // FLAG_ONEWAY: the call does not wait and no reply parcel is needed.
                    remote.transact(TRANSACTION_onInvalidated, parcel, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Recycling in finally returns the parcel even when transact throws
                    // RemoteException.
                    parcel.recycle();
                }
            }
        }

        private static final int TRANSACTION_onInvalidated = 1;
    }
}
