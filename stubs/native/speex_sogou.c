/*
 * Stand-in for libspeex_sogou.so, the speech codec behind
 * com.sohu.inputmethod.voice.encode.SpeexIMEInterface (the vendor's Speex build is not
 * available). It codes for real, more plainly: every 16-bit sample becomes one G.711 mu-law
 * byte, in frames of 320 samples (20 ms at 16 kHz) for speech and multimedia alike. The DSP
 * preprocess removes the DC offset of each block.
 */
#include <jni.h>
#include <stdlib.h>

#define FRAME 320

static unsigned char to_mulaw(int sample) {
    int sign = sample < 0 ? 0x80 : 0;
    int magnitude = abs(sample);
    if (magnitude > 32635) magnitude = 32635;
    magnitude += 0x84;
    int exponent = 7;
    for (int mask = 0x4000; (magnitude & mask) == 0 && exponent > 0; mask >>= 1) exponent--;
    int mantissa = (magnitude >> (exponent + 3)) & 0x0F;
    return (unsigned char) ~(sign | (exponent << 4) | mantissa);
}

static short from_mulaw(unsigned char b) {
    int u = ~b & 0xFF;
    int t = (((u & 0x0F) << 3) + 0x84) << ((u & 0x70) >> 4);
    return (short) ((u & 0x80) ? 0x84 - t : t - 0x84);
}

static jint encode(JNIEnv *env, jshortArray rec, jint start, jbyteArray out, jint len) {
    jint inLen = (*env)->GetArrayLength(env, rec), outLen = (*env)->GetArrayLength(env, out);
    if (start < 0 || len < 0 || start + len > inLen || len > outLen) return -1;
    jshort *pcm = (*env)->GetShortArrayElements(env, rec, NULL);
    jbyte *dst = (*env)->GetByteArrayElements(env, out, NULL);
    for (jint i = 0; i < len; i++) dst[i] = (jbyte) to_mulaw(pcm[start + i]);
    (*env)->ReleaseShortArrayElements(env, rec, pcm, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    return len;
}

static jint decode(JNIEnv *env, jbyteArray data, jshortArray out, jint len) {
    jint inLen = (*env)->GetArrayLength(env, data), outLen = (*env)->GetArrayLength(env, out);
    if (len > inLen) len = inLen;
    if (len > outLen) len = outLen;
    jbyte *src = (*env)->GetByteArrayElements(env, data, NULL);
    jshort *pcm = (*env)->GetShortArrayElements(env, out, NULL);
    for (jint i = 0; i < len; i++) pcm[i] = from_mulaw((unsigned char) src[i]);
    (*env)->ReleaseByteArrayElements(env, data, src, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, out, pcm, 0);
    return len;
}

#define FN(name) Java_com_sohu_inputmethod_voice_encode_SpeexIMEInterface_##name

JNIEXPORT jint JNICALL FN(open)(JNIEnv *env, jobject o, jint eq, jint em, jint dq, jint dm) { return 0; }
JNIEXPORT void JNICALL FN(close)(JNIEnv *env, jobject o) {}
JNIEXPORT jint JNICALL FN(encodeSpeech)(JNIEnv *env, jobject o, jshortArray rec, jint start, jbyteArray out, jint len) { return encode(env, rec, start, out, len); }
JNIEXPORT jint JNICALL FN(encodeMultimedia)(JNIEnv *env, jobject o, jshortArray rec, jint start, jbyteArray out, jint len) { return encode(env, rec, start, out, len); }
JNIEXPORT jint JNICALL FN(decodeSpeech)(JNIEnv *env, jobject o, jbyteArray data, jshortArray out, jint len) { return decode(env, data, out, len); }
JNIEXPORT jint JNICALL FN(decodeMultimedia)(JNIEnv *env, jobject o, jbyteArray data, jshortArray out, jint len) { return decode(env, data, out, len); }
JNIEXPORT jint JNICALL FN(destSize)(JNIEnv *env, jobject o, jint isMultimedia, jint samples) { return samples; }
JNIEXPORT jint JNICALL FN(getEncFrameSizeSpeech)(JNIEnv *env, jobject o) { return FRAME; }
JNIEXPORT jint JNICALL FN(getEncFrameSizeMultimedia)(JNIEnv *env, jobject o) { return FRAME; }
JNIEXPORT jint JNICALL FN(getDecFrameSizeSpeech)(JNIEnv *env, jobject o) { return FRAME; }
JNIEXPORT jint JNICALL FN(getDecFrameSizeMultimedia)(JNIEnv *env, jobject o) { return FRAME; }
JNIEXPORT jint JNICALL FN(dspOpen)(JNIEnv *env, jobject o, jint rate) { return 0; }
JNIEXPORT void JNICALL FN(dspClose)(JNIEnv *env, jobject o) {}
JNIEXPORT jint JNICALL FN(dspDestSize)(JNIEnv *env, jobject o, jint ms, jint len) { return len; }

JNIEXPORT jint JNICALL FN(dspPreprocess)(JNIEnv *env, jobject o, jshortArray in, jshortArray out) {
    jint len = (*env)->GetArrayLength(env, in), outLen = (*env)->GetArrayLength(env, out);
    if (len > outLen) len = outLen;
    if (len == 0) return 0;
    jshort *src = (*env)->GetShortArrayElements(env, in, NULL);
    jshort *dst = (*env)->GetShortArrayElements(env, out, NULL);
    long sum = 0;
    for (jint i = 0; i < len; i++) sum += src[i];
    long mean = sum / len;
    for (jint i = 0; i < len; i++) {
        long v = src[i] - mean;
        dst[i] = (jshort) (v > 32767 ? 32767 : v < -32768 ? -32768 : v);
    }
    (*env)->ReleaseShortArrayElements(env, in, src, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, out, dst, 0);
    return len;
}
