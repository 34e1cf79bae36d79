/*
 * Defines a binder interface for asking a speech service to speak text and to read stored string
 * and int values, plus a Stub whose asInterface picks the local object or a Proxy. Each Proxy
 * method obtains two parcels and writes the interface token and its arguments in a fixed order. It
 * then makes a blocking transact with its own code, rethrows any exception the service sent back,
 * reads the result and recycles both parcels. The field order and codes must match what the
 * service side reads, or calls fail or read wrong values.
 */
package com.elvator.phoneapp;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface ISpeakService extends IInterface {
    /**
     * Returns the int the service writes back; the callback is passed as a binder so the service
     * can call back into this process.
     */
    int speak(String text, int level, ISpeakCallback callback);

    int scenceSpeak(String text, int level, ISpeakCallback callback);

    String GMemString(String section, String key);

    /**
     * The default value comes first here, but the Proxy writes the key first, so the service must
     * read the key before the default.
     */
    int GMemInt(int defaultValue, String key);

    public static abstract class Stub extends Binder implements ISpeakService {
        public static final int initialized;

        static {
            initialized = 0;
        }

        /**
         * The service object: the local one in this process, else a proxy that calls the remote one.
         */
        public static ISpeakService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // The descriptor must match the one the Proxy writes as its interface token, or a
            // same-process object is wrapped in a Proxy instead.
            IInterface local = obj.queryLocalInterface("com.elvator.phoneapp.ISpeakService");
            if (local instanceof ISpeakService) {
                return (ISpeakService) local;
            }
            return new Proxy(obj);
        }

        public static final class Proxy implements ISpeakService {
            /**
             * The binder all transactions go through; asBinder hands it back so the proxy can be
             * passed on or compared.
             */
            public final IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public final IBinder asBinder() {
                return this.mRemote;
            }

            public final int speak(String text, int level, ISpeakCallback callback) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.elvator.phoneapp.ISpeakService");
                        // A leading int (0 here, 2 in scenceSpeak) goes before the text; the
                        // service must read it in the same place or every later field shifts.
                        data.writeInt(0);
                        data.writeString(text);
                        data.writeInt(level);
                        data.writeStrongInterface(callback);
                        // Flag 0 makes the call synchronous, so the reply parcel is filled when
                        // transact returns.
                        this.mRemote.transact(39, data, reply, 0);
                        // Turns an exception the service wrote into the reply into a thrown
                        // exception here, before any result is read.
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        // The finally block recycles both parcels on success and on failure, so
                        // pooled parcels are never leaked.
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable t) {
                    // Any failure, RemoteException included, escapes unwrapped, even though the
                    // interface methods declare no checked exceptions.
                    throw sneakyThrow(t);
                }
            }

            public final int scenceSpeak(String text, int level, ISpeakCallback callback) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.elvator.phoneapp.ISpeakService");
                        data.writeInt(2);
                        data.writeString(text);
                        data.writeInt(level);
                        data.writeStrongInterface(callback);
                        // Same layout as speak but with its own transaction code, so the service
                        // tells the two calls apart only by this code and the leading int.
                        this.mRemote.transact(59, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            public final String GMemString(String section, String key) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.elvator.phoneapp.ISpeakService");
                        // Section is written before key, matching the parameter order.
                        data.writeString(section);
                        data.writeString(key);
                        this.mRemote.transact(21, data, reply, 0);
                        reply.readException();
                        return reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            public final int GMemInt(int defaultValue, String key) {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.elvator.phoneapp.ISpeakService");
                        // The key is written before the default, the reverse of the parameter
                        // order.
                        data.writeString(key);
                        data.writeInt(defaultValue);
                        this.mRemote.transact(19, data, reply, 0);
                        reply.readException();
                        return reply.readInt();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable t) {
                    throw sneakyThrow(t);
                }
            }

            // Rethrows any throwable, checked ones included, without wrapping it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
