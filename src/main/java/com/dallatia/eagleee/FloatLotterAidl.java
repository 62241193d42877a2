/*
 * Exposes two calls without arguments, bindSuccess and unbind, across processes through Binder. A
 * caller turns an IBinder into this interface with Stub.asInterface, which hands back the local
 * object when it lives in the same process and otherwise wraps the binder in Proxy. Proxy packs
 * each call into a Parcel headed by DESCRIPTOR and sends it under a transaction code. On the
 * receiving side Stub.onTransact checks that header, runs the subclass's method and writes an
 * empty no-exception reply.
 */
package com.dallatia.eagleee;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface FloatLotterAidl extends IInterface {

    /**
     * Interface token written by Proxy and checked by Stub, so both ends of a connection must
     * carry the same string or enforceInterface rejects the call.
     */
    public static final String DESCRIPTOR = "com.dallatia.eagleee.FloatLotterAidl";

    /**
     * 绑定成功
     *
     * @throws RemoteException
     */
    public void bindSuccess() throws RemoteException;

    /**
     * 解绑
     *
     * @throws RemoteException
     */
    public void unbind() throws RemoteException;

    public static abstract class Stub extends Binder implements FloatLotterAidl {

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it and skip the Proxy inside one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dallatia.eagleee.FloatLotterAidl interface,
         * generating a proxy if needed.
         */
        public static FloatLotterAidl asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Non-null only for a local Stub registered under DESCRIPTOR; a remote binder yields
            // null and gets wrapped in a new Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof FloatLotterAidl))) {
                return ((FloatLotterAidl) iin);
            }
            return new FloatLotterAidl.Stub.Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            // Only user call codes carry the interface token; system codes such as
            // INTERFACE_TRANSACTION are answered without reading it.
            if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
                data.enforceInterface(DESCRIPTOR);
            }
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_bindSuccess: {
                    this.bindSuccess();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unbind: {
                    this.unbind();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static class Proxy implements FloatLotterAidl {

            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return remote;
            }

            /**
             * 绑定成功
             *
             * @throws RemoteException
             */
            public void bindSuccess() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a blocking two-way call that waits for the reply Parcel.
                    remote.transact(Stub.TRANSACTION_bindSuccess, data, reply, 0);
                    // Rethrows an exception the remote side wrote into the reply; after the Stub's
                    // writeNoException it returns normally.
                    reply.readException();
                } finally {
                    // Both Parcels come from the shared pool and are returned in finally, whether
                    // the transaction succeeds or throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * 解绑
             *
             * @throws RemoteException
             */
            public void unbind() throws RemoteException {
                android.os.Parcel data = android.os.Parcel.obtain();
                android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(Stub.TRANSACTION_unbind, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION; Proxy and Stub must agree on them, so
         * reordering changes which method a caller reaches.
         */
        static final int TRANSACTION_bindSuccess = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unbind = (IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    public static class Default implements FloatLotterAidl {

        /**
         * 绑定成功
         *
         * @throws RemoteException
         */
        @Override
        public void bindSuccess() throws RemoteException {

        }

        /**
         * 解绑
         *
         * @throws RemoteException
         */
        @Override
        public void unbind() throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            // No binder backs this no-op implementation, so asBinder gives null.
            return null;
        }
    }
}
