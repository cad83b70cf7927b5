/*
 * Wraps a result callback so it can be written into a Parcel and rebuilt on the other side.
 * Writing lazily creates a LocalResultReceiver binder whose incoming transactions call
 * onReceiveResult on this object. Reading rebuilds the receiver from the strong binder, using the
 * registered Stub directly in the same process and a Stub.Proxy otherwise. onReceiveResult does
 * nothing unless a subclass overrides it.
 */
package app.ipc;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class ParcelableResultReceiver
        implements Parcelable {

    public static final Creator<ParcelableResultReceiver> CREATOR = new Creator<ParcelableResultReceiver>() {
        @Override
        public ParcelableResultReceiver createFromParcel(Parcel parcel) {
            return new ParcelableResultReceiver(parcel);
        }

        @Override
        public ParcelableResultReceiver[] newArray(int size) {
            return new ParcelableResultReceiver[size];
        }
    };


    /**
     * Null until the object is first written, or when the source parcel carried a null binder.
     */
    public IResultReceiver receiver;


    public void onReceiveResult(final int resultCode, final Bundle resultData) {}


    public ParcelableResultReceiver(final Parcel source) {
        final IBinder binder = source.readStrongBinder();
        if (binder == null) {
            receiver =  null;
        } else {

            final IInterface localInterface = binder.queryLocalInterface("android.support.v4.os.IResultReceiver");
            // A binder from this process returns the Stub it registered; a binder from elsewhere
            // has no local interface and is wrapped in a Proxy.
            if ((localInterface != null) && (localInterface instanceof IResultReceiver)) {
                receiver = (IResultReceiver) localInterface;
            } else {
                receiver = new IResultReceiver.Stub.Proxy(binder);
            }
        }
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The lock keeps two concurrent writes from each creating a LocalResultReceiver, which
        // would hand out two different binders for one object.
        synchronized (this) {
            if (receiver == null) {
                receiver = new LocalResultReceiver();
            }

            dest.writeStrongBinder(receiver.asBinder());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * outer is the object Stub.onTransact reaches through its cast to deliver onReceiveResult.
     */
    public class LocalResultReceiver
            extends IResultReceiver.Stub {

        final ParcelableResultReceiver outer = ParcelableResultReceiver.this;
    }
}
