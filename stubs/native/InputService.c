/*
 * Stand-in for libInputService.so, the braille/speech helper behind com.elvator.phoneapp.InputService
 * (outside code, not rebuilt). It has no character data: JniGetCandidateBF turns half-cell dot keys
 * into braille cells, JniGetPrompt knows no descriptions (null, so callers speak the character);
 * JniInit takes the data path of the real library and has nothing to load.
 */
#include <jni.h>

/* Dots of a half-cell key: '1'..'3' one dot, '4' 1+2, '5' 1+3, '6' 2+3, '7' 1+2+3, others none. */
static int dots(jchar k) {
    switch (k) {
    case '1': return 1; case '2': return 2; case '3': return 4;
    case '4': return 3; case '5': return 5; case '6': return 6; case '7': return 7;
    default: return 0;
    }
}

/* Every two dot keys make one cell (left then right half, U+2800 braille patterns); a trailing
 * odd key is left over. Null when no cell is complete. */
JNIEXPORT jstring JNICALL Java_com_elvator_phoneapp_InputService_JniGetCandidateBF(JNIEnv *env, jclass cls,
                                                                                   jstring input) {
    int len = (*env)->GetStringLength(env, input), n = 0, half = 0, cell = 0;
    jchar keys[64], out[32];
    if (len > 64) len = 64;
    (*env)->GetStringRegion(env, input, 0, len, keys);
    for (int i = 0; i < len; i++) {
        if (keys[i] < '1' || keys[i] > '9') continue;
        if (!half) cell = dots(keys[i]);
        else out[n++] = (jchar) (0x2800 | cell | dots(keys[i]) << 3);
        half = !half;
    }
    return n ? (*env)->NewString(env, out, n) : NULL;
}

JNIEXPORT jstring JNICALL Java_com_elvator_phoneapp_InputService_JniGetPrompt(JNIEnv *env, jclass cls, jstring input,
                                                                              jint index) {
    return NULL;
}

JNIEXPORT void JNICALL Java_com_elvator_phoneapp_InputService_JniInit(JNIEnv *env, jclass cls, jstring path) {}
