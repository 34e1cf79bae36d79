/*
 * Stand-in for libbutterfly.so, the offline speech recogniser behind
 * com.evrovan.speech.butterfly.BFASRJNIInterface (the real engine and its acoustic model are
 * not available). A plain recogniser that works from the audio it is given:
 *  - the "model" read from the file descriptor is a word list, one UTF-8 word per line;
 *  - 10 ms frames whose mean absolute level reaches the VAD begin threshold open a voiced
 *    stretch, 300 ms under the end threshold close it;
 *  - each voiced stretch becomes one word: its pitch (from the zero crossings of its loud
 *    frames) in 200 Hz steps picks the word, counted modulo the list length;
 *  - every word gives a partial result (-1); 800 ms of silence after speech, the last data or
 *    a stop give the result: 1 (final) with auto stop, 0 (sentence) with decoder reset, which
 *    then goes on with the next sentence; the last data or a stop always end with 1.
 * Results and speech end are called back on the object and method names set from Java.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define FRAME 160
#define WORD_GAP_FRAMES 30
#define END_GAP_FRAMES 80
#define TEXT_MAX 4096

typedef struct {
    char **words;
    int nwords;
    jobject callback;
    int vad_begin, vad_end;
    int auto_stop, reset_decoder, use_comma;
    int running, finished;
    int in_word, quiet_frames, spoken;
    long word_samples, word_crossings;
    short last_sample;
    long speech_samples;
    short frame[FRAME];
    int frame_len;
    char text[TEXT_MAX];
} Decoder;

static char on_result[64] = "onResult";
static char on_speech_end[64] = "onSpeechEnd";

static void call_result(JNIEnv *env, Decoder *d, const char *text, int is_last) {
    if (!d->callback || (*env)->ExceptionCheck(env)) return;
    jclass cls = (*env)->GetObjectClass(env, d->callback);
    jmethodID mid = (*env)->GetMethodID(env, cls, on_result, "(Ljava/lang/String;FIJ)V");
    if (!mid) { (*env)->ExceptionClear(env); return; }
    jstring s = (*env)->NewStringUTF(env, text);
    (*env)->CallVoidMethod(env, d->callback, mid, s, (jfloat) 1.0f, (jint) is_last, (jlong) (intptr_t) d);
    if ((*env)->ExceptionCheck(env)) d->finished = 1; /* thrown on to Java when the call returns */
    (*env)->DeleteLocalRef(env, s);
}

static void call_speech_end(JNIEnv *env, Decoder *d) {
    if (!d->callback || (*env)->ExceptionCheck(env)) return;
    jclass cls = (*env)->GetObjectClass(env, d->callback);
    jmethodID mid = (*env)->GetMethodID(env, cls, on_speech_end, "(IJ)V");
    if (!mid) { (*env)->ExceptionClear(env); return; }
    (*env)->CallVoidMethod(env, d->callback, mid, (jint) (d->speech_samples / 16), (jlong) (intptr_t) d);
    if ((*env)->ExceptionCheck(env)) d->finished = 1;
}

static void close_word(JNIEnv *env, Decoder *d) {
    d->in_word = 0;
    if (d->word_samples <= 0 || d->nwords == 0) return;
    double pitch = d->word_crossings * 16000.0 / (2.0 * d->word_samples);
    const char *word = d->words[((int) (pitch / 200.0)) % d->nwords];
    if (d->text[0] && d->use_comma && strlen(d->text) + 3 < TEXT_MAX) strcat(d->text, "\xef\xbc\x8c");
    if (strlen(d->text) + strlen(word) + 1 < TEXT_MAX) strcat(d->text, word);
    d->spoken = 1;
    call_result(env, d, d->text, -1);
}

/* Ends the sentence: final (1) or, with decoder reset and more to come, sentence result (0). */
static void end_sentence(JNIEnv *env, Decoder *d, int last) {
    if (d->in_word) close_word(env, d);
    int type = (last || !d->reset_decoder) ? 1 : 0;
    if (type == 1) {
        if (!last) call_speech_end(env, d);
        d->finished = 1;
    }
    call_result(env, d, d->text, type);
    d->text[0] = 0;
    d->spoken = 0;
    d->quiet_frames = 0;
}

static void frame_in(JNIEnv *env, Decoder *d, const short *f, int n) {
    long level = 0;
    for (int i = 0; i < n; i++) level += abs(f[i]);
    level /= n;
    if (d->in_word) {
        d->speech_samples += n;
        if (level < d->vad_end) {
            if (++d->quiet_frames >= WORD_GAP_FRAMES) close_word(env, d);
            return;
        }
        d->quiet_frames = 0;
        for (int i = 0; i < n; i++) {
            if ((f[i] >= 0) != (d->last_sample >= 0)) d->word_crossings++;
            d->last_sample = f[i];
        }
        d->word_samples += n;
    } else if (level >= d->vad_begin) {
        d->in_word = 1;
        d->quiet_frames = 0;
        d->word_samples = 0;
        d->word_crossings = 0;
        d->last_sample = f[0];
        frame_in(env, d, f, n);
    } else if (d->spoken && (d->auto_stop || d->reset_decoder) && ++d->quiet_frames >= END_GAP_FRAMES) {
        end_sentence(env, d, 0);
    }
}

#define FN(name) Java_com_evrovan_speech_butterfly_BFASRJNIInterface_##name

JNIEXPORT jlong JNICALL FN(bfjDecoderInit)(JNIEnv *env, jclass c, jobject fdObj, jlong offset, jboolean useASS) {
    jclass fdc = (*env)->GetObjectClass(env, fdObj);
    jfieldID fid = (*env)->GetFieldID(env, fdc, "fd", "I");
    if (!fid) { (*env)->ExceptionClear(env); return 0; }
    int fd = dup((*env)->GetIntField(env, fdObj, fid));
    if (fd < 0 || lseek(fd, offset, SEEK_SET) < 0) { if (fd >= 0) close(fd); return 0; }
    size_t cap = 4096, len = 0;
    char *buf = malloc(cap);
    ssize_t r;
    while ((r = read(fd, buf + len, cap - len - 1)) > 0) {
        len += r;
        if (len + 1 >= cap) buf = realloc(buf, cap *= 2);
    }
    close(fd);
    buf[len] = 0;
    Decoder *d = calloc(1, sizeof(Decoder));
    for (char *line = strtok(buf, "\r\n"); line; line = strtok(NULL, "\r\n")) {
        if (!*line) continue;
        d->words = realloc(d->words, sizeof(char *) * (d->nwords + 1));
        d->words[d->nwords++] = strdup(line);
    }
    free(buf);
    if (d->nwords == 0) { free(d); return 0; }
    d->vad_begin = 3000;
    d->vad_end = 1000;
    return (jlong) (intptr_t) d;
}

JNIEXPORT void JNICALL FN(bfjSetCallbackObject)(JNIEnv *env, jclass c, jlong h, jobject obj) {
    Decoder *d = (Decoder *) (intptr_t) h;
    if (d->callback) (*env)->DeleteGlobalRef(env, d->callback);
    d->callback = obj ? (*env)->NewGlobalRef(env, obj) : NULL;
}

static void copy_name(JNIEnv *env, jstring s, char *dst) {
    const char *n = (*env)->GetStringUTFChars(env, s, NULL);
    strncpy(dst, n, 63);
    (*env)->ReleaseStringUTFChars(env, s, n);
}

JNIEXPORT void JNICALL FN(bfjSetCallbackMethodOnResult)(JNIEnv *env, jclass c, jstring s) { copy_name(env, s, on_result); }
JNIEXPORT void JNICALL FN(bfjSetCallbackMethodOnSpeechEnd)(JNIEnv *env, jclass c, jstring s) { copy_name(env, s, on_speech_end); }
JNIEXPORT void JNICALL FN(bfjSetVadEnabled)(JNIEnv *env, jclass c, jlong h, jboolean on) {}
JNIEXPORT void JNICALL FN(bfjSetVadThreshold)(JNIEnv *env, jclass c, jlong h, jint begin, jint end) {
    Decoder *d = (Decoder *) (intptr_t) h;
    if (d && h != -1) { d->vad_begin = begin; d->vad_end = end; }
}
JNIEXPORT void JNICALL FN(bfjUseCommaEnabled)(JNIEnv *env, jclass c, jlong h, jboolean on) { ((Decoder *) (intptr_t) h)->use_comma = on; }
JNIEXPORT void JNICALL FN(bfjSetAutoStopEnabled)(JNIEnv *env, jclass c, jlong h, jboolean on) { ((Decoder *) (intptr_t) h)->auto_stop = on; }
JNIEXPORT void JNICALL FN(bfjResetDecoderEnabled)(JNIEnv *env, jclass c, jlong h, jboolean on) { ((Decoder *) (intptr_t) h)->reset_decoder = on; }
JNIEXPORT void JNICALL FN(bfjSetWAVDir)(JNIEnv *env, jclass c, jlong h, jstring dir) {}

JNIEXPORT jint JNICALL FN(bfjStartDecode)(JNIEnv *env, jclass c, jlong h) {
    if (h == 0 || h == -1) return -1;
    Decoder *d = (Decoder *) (intptr_t) h;
    d->running = 1;
    d->finished = d->in_word = d->quiet_frames = d->spoken = d->frame_len = 0;
    d->speech_samples = 0;
    d->text[0] = 0;
    return 0;
}

JNIEXPORT jint JNICALL FN(bfjSetData)(JNIEnv *env, jclass c, jlong h, jshortArray data, jint n, jboolean isLast) {
    if (h == 0 || h == -1) return -1;
    Decoder *d = (Decoder *) (intptr_t) h;
    if (!d->running || d->finished) return 0;
    jint len = data ? (*env)->GetArrayLength(env, data) : 0;
    if (n > len) n = len;
    jshort *pcm = n > 0 ? (*env)->GetShortArrayElements(env, data, NULL) : NULL;
    for (int i = 0; i < n && !d->finished; i++) {
        d->frame[d->frame_len++] = pcm[i];
        if (d->frame_len == FRAME) {
            frame_in(env, d, d->frame, FRAME);
            d->frame_len = 0;
        }
    }
    if (pcm) (*env)->ReleaseShortArrayElements(env, data, pcm, JNI_ABORT);
    if (isLast && !d->finished) end_sentence(env, d, 1);
    return 0;
}

JNIEXPORT jint JNICALL FN(bfjStopDecode)(JNIEnv *env, jclass c, jlong h) {
    if (h == 0 || h == -1) return -1;
    Decoder *d = (Decoder *) (intptr_t) h;
    if (d->running && !d->finished) end_sentence(env, d, 1);
    d->running = 0;
    return 0;
}

JNIEXPORT void JNICALL FN(bfjDecoderDestroy)(JNIEnv *env, jclass c, jlong h) {
    if (h == 0 || h == -1) return;
    Decoder *d = (Decoder *) (intptr_t) h;
    if (d->callback) (*env)->DeleteGlobalRef(env, d->callback);
    for (int i = 0; i < d->nwords; i++) free(d->words[i]);
    free(d->words);
    free(d);
}
