package com.elvator.stub;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the screen-reader app's speak service (action com.elvator.phoneapp.SpeakServiceForApp
 * of the package com.elvator.phoneapp), which is another program and not rebuilt: a plain binder
 * answering its transaction codes. speak and scenceSpeak record the text, GMemString, GMemInt and
 * the VoiceClosed query return what is stored in its memory (else the caller's default), and the
 * IME binder handed over is kept. Bound in tests through Robolectric's service binding.
 */
public final class ReaderSpeakService extends Binder {
    private static final String DESCRIPTOR = "com.elvator.phoneapp.ISpeakService";

    public final List<String> spoken = new ArrayList<>();
    public final Map<String, String> strings = new HashMap<>();
    public final Map<String, Integer> ints = new HashMap<>();
    public IBinder ime;
    public int passthrough;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        data.enforceInterface(DESCRIPTOR);
        switch (code) {
            case 19: // GMemInt(key, default)
            case 20: { // VoiceClosed(key, default)
                String key = data.readString();
                int def = data.readInt();
                reply.writeNoException();
                reply.writeInt(ints.containsKey(key) ? ints.get(key) : def);
                return true;
            }
            case 21: { // GMemString(key, default)
                String key = data.readString();
                String def = data.readString();
                reply.writeNoException();
                reply.writeString(strings.containsKey(key) ? strings.get(key) : def);
                return true;
            }
            case 39: // speak(0, text, level, callback)
            case 59: { // scenceSpeak(2, text, level, callback)
                data.readInt();
                spoken.add(data.readString());
                data.readInt();
                data.readStrongBinder();
                reply.writeNoException();
                reply.writeInt(1);
                return true;
            }
            case 52: // the IME binder
                ime = data.readStrongBinder();
                reply.writeNoException();
                return true;
            case 53: // touch-exploration passthrough region
                passthrough = data.readInt();
                reply.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
