/*
 * Stand-in for libencrypt_sogou_v00.so, the encryption behind
 * com.sohu.inputmethod.voice.encrypt.EncryptIMEInterface (the vendor's cipher and key are not
 * available). It encrypts for real, plainly: the data XOR a keystream from a key drawn from
 * /dev/urandom when the library loads; the key never leaves the library, so nothing here can
 * read the output back. The output has the input's length.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <time.h>

static uint64_t key;

static uint64_t next(uint64_t *s) {
    *s ^= *s << 13;
    *s ^= *s >> 7;
    *s ^= *s << 17;
    return *s;
}

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    FILE *f = fopen("/dev/urandom", "rb");
    if (!f || fread(&key, sizeof key, 1, f) != 1) key = (uint64_t) time(NULL) * 0x9E3779B97F4A7C15ULL;
    if (f) fclose(f);
    if (!key) key = 1;
    return JNI_VERSION_1_6;
}

JNIEXPORT jint JNICALL Java_com_sohu_inputmethod_voice_encrypt_EncryptIMEInterface_encryptSource(
        JNIEnv *env, jobject self, jbyteArray origin, jbyteArray out) {
    jint len = (*env)->GetArrayLength(env, origin);
    if (len > (*env)->GetArrayLength(env, out)) return -1;
    jbyte *src = (*env)->GetByteArrayElements(env, origin, NULL);
    jbyte *dst = (*env)->GetByteArrayElements(env, out, NULL);
    uint64_t state = key;
    for (jint i = 0; i < len; i++) dst[i] = (jbyte) (src[i] ^ (next(&state) & 0xFF));
    (*env)->ReleaseByteArrayElements(env, origin, src, JNI_ABORT);
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    return len;
}
