/*
 * Encodes a whole PCM array in one call into a buffer sized by the codec, and trims it to the
 * bytes produced. Null input, or no output, returns null.
 */
package com.evrovan.speech.utils;

import com.sohu.inputmethod.voice.encode.SpeexIMEInterface;

/**
 * Encodes recorded PCM for upload through the IME's speech codec (libspeex_sogou).
 */
public class SpeexEncoder {
    private final SpeexIMEInterface codec = SpeexIMEInterface.getInterface();

    public byte[] encodeToBytes(short[] pcm) {
        if (pcm == null) {
            return null;
        }
        byte[] out = new byte[codec.getDestSize(true, pcm.length)];
        int len = codec.encodeToRaw(pcm, out, true);
        return len > 0 ? java.util.Arrays.copyOf(out, len) : null;
    }
}
