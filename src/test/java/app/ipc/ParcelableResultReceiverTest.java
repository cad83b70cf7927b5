/*
 * Checks that a ParcelableResultReceiver written to a Parcel and read back keeps the same
 * binder-backed receiver, so results sent to the copy reach the original's onReceiveResult. The
 * send helper builds the raw transaction by hand: the interface token, the result code, a presence
 * flag and then the bundle. It then calls the binder directly, so the test fixes the wire layout
 * the receiver must decode.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelableResultReceiverTest {

    /**
     * The receiver answers INTERFACE_TRANSACTION with this string, as the first test asserts, and
     * the send helper writes it as the token.
     */
    static final String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

    int receivedCode;
    Bundle receivedData;

    static ParcelableResultReceiver readBack(Parcel parcel) {
        // Reading starts at the parcel's current position, so the parcel is rewound after writing.
        parcel.setDataPosition(0);
        return ParcelableResultReceiver.CREATOR.createFromParcel(parcel);
    }

    static void send(ParcelableResultReceiver target, int resultCode, Bundle resultData) throws Exception {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeInt(resultCode);
        // A 1 or 0 flag before the bundle marks whether one follows; with 0 the receiver gets
        // null, as the second send checks.
        data.writeInt(resultData != null ? 1 : 0);
        if (resultData != null) {
            resultData.writeToParcel(data, 0);
        }
        data.setDataPosition(0);
        // The binder is local, so transact calls it directly and onReceiveResult has already run
        // when this returns, which lets the fields be checked right after.
        assertTrue(target.receiver.asBinder().transact(IBinder.FIRST_CALL_TRANSACTION, data, Parcel.obtain(), 0));
    }

    @Test
    public void resultSentThroughAParceledCopyReachesTheOriginal() throws Exception {
        ParcelableResultReceiver original = new ParcelableResultReceiver(Parcel.obtain()) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                receivedCode = resultCode;
                receivedData = resultData;
            }
        };
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        ParcelableResultReceiver copy = readBack(parcel);
        // This checks for the same object, not just an equal one: within one process, reading the
        // binder back returns the local receiver.
        assertSame(original.receiver, copy.receiver);

        Bundle result = new Bundle();
        result.putString("greet", "hello");
        send(copy, 7, result);
        assertEquals(7, receivedCode);
        assertEquals("hello", receivedData.getString("greet"));

        send(copy, 3, null);
        assertEquals(3, receivedCode);
        assertNull(receivedData);

        Parcel reply = Parcel.obtain();
        copy.receiver.asBinder().transact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0);
        reply.setDataPosition(0);
        assertEquals(DESCRIPTOR, reply.readString());
    }

    @Test
    public void nullBinderGivesNoReceiverAndAForeignBinderGivesAProxy() {
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        assertNull(readBack(empty).receiver);

        Binder foreign = new Binder();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(foreign);
        IResultReceiver receiver = readBack(parcel).receiver;
        // A binder with no matching local interface is wrapped in a proxy that forwards to it.
        assertTrue(receiver instanceof IResultReceiver.Stub.Proxy);
        assertSame(foreign, receiver.asBinder());
    }
}
