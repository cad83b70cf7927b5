/*
 * Defines a binder interface for passing a result code and an optional Bundle between processes.
 * Stub is the receiving side: it answers the interface query with its descriptor, unpacks a
 * first-call transaction into the code and Bundle, and hands them to the owning
 * ParcelableResultReceiver. Proxy only holds a remote binder and returns it from asBinder.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IResultReceiver
        extends IInterface {

    /**
     * onTransact casts this to ParcelableResultReceiver.LocalResultReceiver, so any Stub that
     * receives FIRST_CALL_TRANSACTION must be that subclass.
     */
    abstract class Stub
            extends Binder
            implements IResultReceiver {

        public static final int DEFAULT_CODE = 0;

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION: {
                    reply.writeString("android.support.v4.os.IResultReceiver");
                    return true;
                }

                case IBinder.FIRST_CALL_TRANSACTION: {
                    // A parcel whose interface token differs from this descriptor makes
                    // enforceInterface throw SecurityException before anything is read.
                    data.enforceInterface("android.support.v4.os.IResultReceiver");

                    final int resultCode = data.readInt();
                    final Bundle resultData;
                    // The sender writes an int flag before the Bundle: nonzero means a Bundle
                    // follows, zero means null was sent.
                    if (data.readInt() != 0) {
                        resultData = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        resultData = null;
                    }

                    ((ParcelableResultReceiver.LocalResultReceiver) this).outer.onReceiveResult(resultCode, resultData);

                    return true;
                }
            }


            // Codes other than these two, such as ping or dump, go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }


        public Stub()
        {
            // Registering under the descriptor lets queryLocalInterface in the same process return
            // this object instead of a proxy.
            attachInterface(this, "android.support.v4.os.IResultReceiver");
        }


        public static class Proxy
                implements IResultReceiver {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
