/*
 * Declares two calls of the remote telephony interface and a hand-written binder stub that turns a
 * service binder into a proxy. The proxy writes the interface token and any argument into a
 * parcel, makes a blocking transaction with a fixed code and reads the result. The transaction
 * codes follow declaration order, so they must match the order the remote side expects.
 */
package renlavia.dayhe.eryoutr.yelela;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The app's copy of the phone service interface, with the members CallController calls.
 */
public interface yelela extends IInterface {
    /** Ends the call of a subscription. */
    boolean endCallForSubscriber(int subId) throws RemoteException;

    void answerRingingCall() throws RemoteException;

    abstract class Stub extends Binder implements yelela {
        private static final String DESCRIPTOR = "com.android.internal.telephony.ITelephony";
        /**
         * FIRST_CALL_TRANSACTION and the next code, assigned in the order the two calls are
         * declared.
         */
        static final int TRANSACTION_endCallForSubscriber = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_answerRingingCall = IBinder.FIRST_CALL_TRANSACTION + 1;

        /**
         * A null binder gives null. A binder in this process that already implements the interface
         * is returned as it is; otherwise calls go through a proxy.
         */
        public static yelela asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof yelela) {
                return (yelela) local;
            }
            return new Proxy(binder);
        }

        private static class Proxy implements yelela {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override public IBinder asBinder() {
                return remote;
            }

            /**
             * The data parcel is always recycled here, but the reply is handed back and the caller
             * must recycle it. readException rethrows any exception the remote side reported.
             */
            private Parcel call(int code, Integer arg) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (arg != null) {
                        data.writeInt(arg);
                    }
                    // Flags of 0 make the call synchronous, so it waits for the reply.
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } finally {
                    data.recycle();
                }
            }

            @Override public boolean endCallForSubscriber(int subId) throws RemoteException {
                Parcel reply = call(TRANSACTION_endCallForSubscriber, subId);
                // Any non-zero int reads as true.
                boolean ended = reply.readInt() != 0;
                reply.recycle();
                return ended;
            }

            @Override public void answerRingingCall() throws RemoteException {
                call(TRANSACTION_answerRingingCall, null).recycle();
            }
        }
    }
}
