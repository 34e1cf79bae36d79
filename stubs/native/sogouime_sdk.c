/*
 * Stand-in for libsogouime_sdk.so, the input engine behind com.sohu.inputmethod.engine.IMEInterface
 * (a whole engine, not rebuilt here). It has no dictionary: it keeps the typed keys and derives its
 * answers from them. Pinyin, wubi and English keys give the letters as typed, capitalised and in
 * capitals; 9-key digits give the first letter of each key (or the letter a code filter chose) and
 * the digits; strokes give the stroke characters. A commit hands back the chosen candidate and
 * learns it; association offers learned words that go on from the committed text's last character.
 * The cloud request carries the typed keys and the word committed last; a cloud commit hands back a
 * word of the cloud's answer. A cell dictionary's details are read from its .scel header.
 * Learned words are kept in <user dict folder>/sgim_gd_usr.bin (as text). Only the natives the app
 * calls are here; native_setup finds no key and refuses.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <sys/stat.h>

#define FN(name) Java_com_sohu_inputmethod_engine_IMEInterface_##name
#define MAX_IN 64
#define MAX_CANDS 16
#define MAX_WORD 64
#define MAX_WORDS 512

enum { COMPOSING = 1, WORDS = 2, CODES = 4, COMMITTED = 8, LAST_PAGE = 32, FIRST_PAGE = 64 };

static int mode, status, assocOn, caps;
static jchar in[MAX_IN], filt[MAX_IN];
static int inLen;
static jchar commit[MAX_WORD * 4];
static int commitLen, contextLen; /* contextLen: the length of the word committed last, kept in commit */
static jchar cloud[MAX_CANDS][MAX_WORD]; /* the cloud's last answer */
static int cloudLen[MAX_CANDS], ncloud;
static jchar cand[MAX_CANDS][MAX_WORD];
static int candLen[MAX_CANDS], ncand;
static jchar code[8][2];
static int ncode;
static jchar words[MAX_WORDS][MAX_WORD];
static int wordLen[MAX_WORDS], nwords;
static char wordContact[MAX_WORDS]; /* learned from the contacts (learnWord type 767) */
static char userDir[512];

static const char *keyLetters[10] = {"", "", "abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz"};
static const jchar strokes[6] = {0x4e00, 0x4e28, 0x4e3f, 0x4e36, 0x4e5b, '*'};

static int nineKey(void) { return ((mode >> 16) & 0xff) == 1 && (mode & 0xff) != 3; }
static int strokeMode(void) { return (mode & 0xff) == 3; }

static void addCand(const jchar *s, int len) {
    if (len <= 0 || ncand >= MAX_CANDS) return;
    if (len > MAX_WORD) len = MAX_WORD;
    for (int i = 0; i < ncand; i++)
        if (candLen[i] == len && !memcmp(cand[i], s, len * sizeof(jchar))) return;
    memcpy(cand[ncand], s, len * sizeof(jchar));
    candLen[ncand++] = len;
}

/* The composing text: what the keys spell in the current mode (letters keep typed apostrophes). */
static int composing(jchar *out) {
    int n = 0;
    for (int i = 0; i < inLen; i++) {
        jchar c = in[i];
        if (strokeMode() && c >= '1' && c <= '6') c = strokes[c - '1'];
        else if (nineKey() && c >= '2' && c <= '9') c = filt[i] ? filt[i] : keyLetters[c - '0'][0];
        out[n++] = c;
    }
    return n;
}

static void build(void) {
    jchar s[MAX_IN], t[MAX_IN];
    int n = 0, len = composing(s);
    ncand = ncode = ncloud = 0;
    if (inLen == 0) return;
    for (int i = 0; i < len; i++) if (s[i] != '\'') t[n++] = s[i];
    addCand(t, n);
    if (nineKey()) {
        addCand(in, inLen);
        for (int i = 0; i < inLen; i++)
            if (in[i] >= '2' && in[i] <= '9' && !filt[i]) {
                for (const char *p = keyLetters[in[i] - '0']; *p; p++) code[ncode++][0] = *p;
                break;
            }
    } else if (!strokeMode()) {
        if (t[0] >= 'a' && t[0] <= 'z') { t[0] -= 32; addCand(t, n); }
        for (int i = 0; i < n; i++) if (t[i] >= 'a' && t[i] <= 'z') t[i] -= 32;
        addCand(t, n);
    }
}

static void learn(const jchar *w, int len) {
    if (len <= 0 || len > MAX_WORD) return;
    for (int i = 0; i < nwords; i++)
        if (wordLen[i] == len && !memcmp(words[i], w, len * sizeof(jchar))) return;
    if (nwords == MAX_WORDS) return;
    memcpy(words[nwords], w, len * sizeof(jchar));
    wordContact[nwords] = 0;
    wordLen[nwords++] = len;
}

/* Parameter 34 clears the contacts dictionary: the words learned from the contacts go. */
static void clearContactWords(void) {
    int n = 0;
    for (int i = 0; i < nwords; i++) {
        if (wordContact[i]) continue;
        if (n != i) memcpy(words[n], words[i], wordLen[i] * sizeof(jchar));
        wordLen[n] = wordLen[i];
        wordContact[n++] = 0;
    }
    nwords = n;
}

/* Association: the rest of each learned word that starts with the text's last character. */
static void associate(const jchar *text, int len) {
    ncand = ncode = 0;
    if (len <= 0) return;
    for (int i = 0; i < nwords; i++)
        if (wordLen[i] > 1 && words[i][0] == text[len - 1]) addCand(words[i] + 1, wordLen[i] - 1);
}

static int state(void) {
    return COMPOSING | (ncand ? WORDS | FIRST_PAGE | LAST_PAGE : 0) | (ncode ? CODES : 0);
}

static void clearInput(void) { inLen = 0; memset(filt, 0, sizeof filt); }

static int doCommit(const jchar *s, int len) {
    if (len > (int) (sizeof commit / sizeof(jchar))) len = sizeof commit / sizeof(jchar);
    memcpy(commit, s, len * sizeof(jchar));
    commitLen = contextLen = len;
    learn(s, len);
    clearInput();
    ncand = ncode = 0;
    if (assocOn) associate(commit, commitLen);
    return COMMITTED | (ncand ? WORDS | FIRST_PAGE | LAST_PAGE : 0);
}

/* sgim_gd_usr.bin: one word a line, UTF-8 (BMP characters). */
static void loadWords(const char *path) {
    FILE *f = fopen(path, "rb");
    if (!f) return;
    jchar w[MAX_WORD];
    int n = 0, c;
    while ((c = fgetc(f)) != EOF) {
        if (c == '\n') { learn(w, n); n = 0; continue; }
        jchar ch = (jchar) c;
        if (c >= 0xe0) ch = (jchar) (((c & 0x0f) << 12) | ((fgetc(f) & 0x3f) << 6) | (fgetc(f) & 0x3f));
        else if (c >= 0xc0) ch = (jchar) (((c & 0x1f) << 6) | (fgetc(f) & 0x3f));
        if (n < MAX_WORD) w[n++] = ch;
    }
    learn(w, n);
    fclose(f);
}

static void saveWords(void) {
    char path[600];
    if (!userDir[0]) return;
    snprintf(path, sizeof path, "%s/sgim_gd_usr.bin", userDir);
    FILE *f = fopen(path, "wb");
    if (!f) return;
    for (int i = 0; i < nwords; i++) {
        for (int j = 0; j < wordLen[i]; j++) {
            jchar c = words[i][j];
            if (c < 0x80) fputc(c, f);
            else if (c < 0x800) { fputc(0xc0 | (c >> 6), f); fputc(0x80 | (c & 0x3f), f); }
            else { fputc(0xe0 | (c >> 12), f); fputc(0x80 | ((c >> 6) & 0x3f), f); fputc(0x80 | (c & 0x3f), f); }
        }
        fputc('\n', f);
    }
    fclose(f);
}

static void bytesToPath(JNIEnv *env, jbyteArray a, char *out, int size) {
    int n = (*env)->GetArrayLength(env, a);
    if (n >= size) n = size - 1;
    (*env)->GetByteArrayRegion(env, a, 0, n, (jbyte *) out);
    out[n] = 0;
}

static int putChars(JNIEnv *env, jcharArray buf, const jchar *s, int len) {
    int cap = (*env)->GetArrayLength(env, buf);
    if (len > cap) len = cap;
    (*env)->SetCharArrayRegion(env, buf, 0, len, s);
    return len;
}

JNIEXPORT jboolean JNICALL FN(native_1setup)(JNIEnv *env, jobject thiz, jobject context) { return JNI_FALSE; }
JNIEXPORT void JNICALL FN(native_1finalize)(JNIEnv *env, jobject thiz) {}
JNIEXPORT jint JNICALL FN(postParamsToNative)(JNIEnv *env, jclass cls, jcharArray p, jint len, jint type) { return 0; }
JNIEXPORT jint JNICALL FN(postVersionInfoToNative)(JNIEnv *env, jclass cls, jcharArray p, jint len) { return 0; }

JNIEXPORT jint JNICALL FN(open)(JNIEnv *env, jobject thiz, jbyteArray user, jbyteArray cell, jbyteArray log,
                                jbyteArray ser, jint flag) {
    char path[600];
    bytesToPath(env, user, userDir, sizeof userDir);
    mkdir(userDir, 0700);
    snprintf(path, sizeof path, "%s/sgim_gd_usr.bin", userDir);
    loadWords(path);
    return 0;
}

JNIEXPORT void JNICALL FN(setClientPackageName)(JNIEnv *env, jobject thiz, jstring name) {}

JNIEXPORT jint JNICALL FN(setParameter)(JNIEnv *env, jobject thiz, jint type, jint value) {
    if (type == 3) assocOn = value != 0;
    if (type == 34 && value) clearContactWords();
    return 0;
}

JNIEXPORT jint JNICALL FN(getCoreInfo)(JNIEnv *env, jobject thiz, jint type) { return 0; }

JNIEXPORT jint JNICALL FN(handleInputNative__III)(JNIEnv *env, jobject thiz, jint key, jint e1, jint e2) {
    if (key >= 0x20) {
        if (inLen < MAX_IN) { filt[inLen] = 0; in[inLen++] = (jchar) key; }
        commitLen = 0;
        build();
        return status = state();
    }
    switch (key) {
    case -5:
        if (inLen > 0) filt[--inLen] = 0;
        build();
        return status = state();
    case -255:
        if (e2 & 0x01000000) {
            int idx = e2 & 0xffffff;
            for (int i = 0; i < inLen && idx < ncode; i++)
                if (in[i] >= '2' && in[i] <= '9' && !filt[i]) { filt[i] = code[idx][0]; break; }
            build();
            return status = state();
        }
        if (e2 & 0x10000) {
            int idx = e2 & 0xffff;
            if (idx >= ncand) return status;
            jchar w[MAX_WORD];
            memcpy(w, cand[idx], candLen[idx] * sizeof(jchar));
            return status = doCommit(w, candLen[idx]);
        } else {
            jchar s[MAX_IN], t[MAX_IN];
            int n = 0, len = composing(s);
            for (int i = 0; i < len; i++) if (s[i] != '\'') t[n++] = s[i];
            return status = doCommit(t, n);
        }
    case -251: /* the cloud answer's word e2 */
        return e2 >= 0 && e2 < ncloud ? (status = doCommit(cloud[e2], cloudLen[e2])) : status;
    case -222:
    case -223:
        return 0;
    default:
        return status;
    }
}

JNIEXPORT jint JNICALL FN(handleShiftNative)(JNIEnv *env, jobject thiz, jint key, jboolean longPress) {
    caps = key == 2;
    return 0;
}

JNIEXPORT void JNICALL FN(handleUserInputNative)(JNIEnv *env, jobject thiz, jint type, jcharArray arg) {}

JNIEXPORT void JNICALL FN(resetNative)(JNIEnv *env, jobject thiz) {
    clearInput();
    commitLen = ncand = ncode = ncloud = status = 0;
}

JNIEXPORT jint JNICALL FN(setModeNative)(JNIEnv *env, jobject thiz, jint m) {
    mode = m;
    clearInput();
    ncand = ncode = 0;
    return 0;
}

JNIEXPORT void JNICALL FN(selectDoubleInputSchemeNative)(JNIEnv *env, jobject thiz, jint scheme) {}

/* Words: [len][chars] then a 9-char info block (no pinyin, flags 0); codes: [len][chars]. */
JNIEXPORT jint JNICALL FN(getCandidatesNative)(JNIEnv *env, jobject thiz, jcharArray buf, jint limit, jint count,
                                               jint type) {
    jchar out[MAX_CANDS * (MAX_WORD + 10)];
    int pos = 0, n = 0, total = type == CODES ? ncode : ncand;
    for (; n < total && n < count; n++) {
        const jchar *s = type == CODES ? code[n] : cand[n];
        int len = type == CODES ? 1 : candLen[n];
        out[pos++] = (jchar) len;
        memcpy(out + pos, s, len * sizeof(jchar));
        pos += len;
        if (type != CODES) { memset(out + pos, 0, 9 * sizeof(jchar)); pos += 9; }
    }
    putChars(env, buf, out, pos);
    return n;
}

JNIEXPORT jint JNICALL FN(getComposingTextNative)(JNIEnv *env, jobject thiz, jcharArray buf, jint len) {
    jchar s[MAX_IN];
    if (status & COMMITTED) return putChars(env, buf, commit, commitLen);
    return putChars(env, buf, s, composing(s));
}

JNIEXPORT jint JNICALL FN(getComposingInfo)(JNIEnv *env, jobject thiz, jint type) {
    switch (type) {
    case 3: return inLen ? in[inLen - 1] : 0;
    case 7:
    case 14: return inLen;
    default: return 0;
    }
}

JNIEXPORT jint JNICALL FN(getCorrectInfo)(JNIEnv *env, jobject thiz, jint type, jint arg, jshortArray info) { return 0; }

JNIEXPORT jint JNICALL FN(getInputTextNative)(JNIEnv *env, jobject thiz, jcharArray buf) {
    return putChars(env, buf, in, inLen);
}

JNIEXPORT jint JNICALL FN(getEnterCommittedText)(JNIEnv *env, jobject thiz, jcharArray buf) {
    jchar s[MAX_IN];
    return putChars(env, buf, s, composing(s));
}

JNIEXPORT jint JNICALL FN(associateNative)(JNIEnv *env, jobject thiz, jstring text, jint type) {
    int len = (*env)->GetStringLength(env, text);
    jchar s[MAX_WORD];
    if (len > MAX_WORD) len = MAX_WORD;
    (*env)->GetStringRegion(env, text, 0, len, s);
    clearInput();
    associate(s, len);
    return status = ncand ? WORDS | FIRST_PAGE | LAST_PAGE : 0;
}

JNIEXPORT void JNICALL FN(setAboveContextNative)(JNIEnv *env, jobject thiz, jstring s) {}
JNIEXPORT void JNICALL FN(setAfterContextNative)(JNIEnv *env, jobject thiz, jstring s) {}

JNIEXPORT void JNICALL FN(saveUserDict)(JNIEnv *env, jobject thiz, jbyteArray tag, jboolean force) { saveWords(); }

JNIEXPORT jint JNICALL FN(learnWord)(JNIEnv *env, jobject thiz, jstring word, jstring pinyin, jint type) {
    int len = (*env)->GetStringLength(env, word);
    jchar s[MAX_WORD];
    if (len > MAX_WORD) return -1;
    (*env)->GetStringRegion(env, word, 0, len, s);
    int before = nwords;
    learn(s, len);
    if (type == 767 && nwords > before) wordContact[nwords - 1] = 1;
    return 0;
}

JNIEXPORT jint JNICALL FN(mergeUUD2UsrDict)(JNIEnv *env, jobject thiz, jbyteArray path) {
    char p[600];
    bytesToPath(env, path, p, sizeof p);
    loadWords(p);
    saveWords();
    return 0;
}

JNIEXPORT jint JNICALL FN(mergeBin2UsrDict)(JNIEnv *env, jobject thiz, jbyteArray path, jboolean isNative) {
    char p[600];
    bytesToPath(env, path, p, sizeof p);
    FILE *f = fopen(p, "rb");
    if (!f) return -1;
    fclose(f);
    loadWords(p);
    saveWords();
    return 0;
}

JNIEXPORT jint JNICALL FN(setExpressionEmojiEnable)(JNIEnv *env, jobject thiz, jboolean enable) { return 0; }

/* Lists the dictionaries found, each as [len][path bytes] in out; returns how many. */
static int listExisting(JNIEnv *env, jobjectArray paths, jint count, jbyteArray out) {
    int cap = out ? (*env)->GetArrayLength(env, out) : 0, pos = 0, found = 0;
    for (int i = 0; i < count; i++) {
        char p[256];
        bytesToPath(env, (jbyteArray) (*env)->GetObjectArrayElement(env, paths, i), p, sizeof p);
        FILE *f = fopen(p, "rb");
        if (!f) continue;
        fclose(f);
        found++;
        int len = (int) strlen(p);
        if (len < 128 && pos + 1 + len < cap) {
            jbyte b = (jbyte) len;
            (*env)->SetByteArrayRegion(env, out, pos, 1, &b);
            (*env)->SetByteArrayRegion(env, out, pos + 1, len, (jbyte *) p);
            pos += 1 + len;
        }
    }
    return found;
}

JNIEXPORT jint JNICALL FN(buildCellDict)(JNIEnv *env, jobject thiz, jobjectArray paths, jint count, jbyteArray out,
                                         jboolean isSearchWB) {
    return listExisting(env, paths, count, out);
}

JNIEXPORT jint JNICALL FN(buildExtCellDict)(JNIEnv *env, jobject thiz, jobjectArray paths, jint count, jbyteArray out) {
    return listExisting(env, paths, count, out);
}

/* network: word learning is framed by begin/end markers (hot words, contacts); nothing to set up. */
JNIEXPORT jint JNICALL FN(setDictRelativeInfoNative)(JNIEnv *env, jobject thiz, jint type, jint param) { return 0; }

/*
 * network: the cloud request for the keys typed so far (the input and its spelling, after the word committed
 * last); none without keys.
 */
JNIEXPORT jobject JNICALL FN(getCloudParameterNew)(JNIEnv *env, jobject thiz) {
    if (inLen == 0) return NULL;
    jclass cls = (*env)->FindClass(env, "com/sohu/inputmethod/cloud/CloudRequestInfo");
    if (!cls) return NULL;
    jobject info = (*env)->AllocObject(env, cls);
    jchar spelled[MAX_IN];
    int n = composing(spelled);
    const char *fields[2] = {"szInputString", "szCorrectStr"};
    const jchar *src[2] = {in, spelled};
    int len[2] = {inLen, n};
    for (int i = 0; i < 2; i++) {
        jcharArray a = (*env)->NewCharArray(env, len[i]);
        (*env)->SetCharArrayRegion(env, a, 0, len[i], src[i]);
        (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, cls, fields[i], "[C"), a);
    }
    if (contextLen > 0) {
        jclass ctxCls = (*env)->FindClass(env, "com/sohu/inputmethod/cloud/CloudRequestInfo$ContextInfo");
        jobject ctx = (*env)->AllocObject(env, ctxCls);
        (*env)->SetObjectField(env, ctx, (*env)->GetFieldID(env, ctxCls, "szWord", "Ljava/lang/String;"),
                (*env)->NewString(env, commit, contextLen));
        (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, cls, "pContext",
                "[Lcom/sohu/inputmethod/cloud/CloudRequestInfo$ContextInfo;"),
                (*env)->NewObjectArray(env, 1, ctxCls, ctx));
    }
    return info;
}

/*
 * network: the server's answer (ServerResponseBody.words) into output: [count][count flags][words, each
 * ending in '\0']; the flags are 0 (no cloud dictionary type, not corrected).
 */
JNIEXPORT jint JNICALL FN(cloudPredictNew)(JNIEnv *env, jobject thiz, jobject resp, jcharArray output,
                                           jshortArray correct, jcharArray pinyin) {
    jobjectArray ws = (jobjectArray) (*env)->GetObjectField(env, resp,
            (*env)->GetFieldID(env, (*env)->GetObjectClass(env, resp), "words", "[Ljava/lang/String;"));
    int cap = (*env)->GetArrayLength(env, output), n = ws ? (*env)->GetArrayLength(env, ws) : 0;
    jchar buf[2048];
    if (cap > 2048) cap = 2048;
    /* as many words as fit with their flags */
    int count = 0, size = 1;
    while (count < n) {
        int len = (*env)->GetStringLength(env, (jstring) (*env)->GetObjectArrayElement(env, ws, count));
        if (size + 1 + len + 1 > cap) break;
        size += 1 + len + 1;
        count++;
    }
    buf[0] = (jchar) count;
    int pos = 1 + count;
    for (int i = 0; i < count; i++) {
        jstring w = (jstring) (*env)->GetObjectArrayElement(env, ws, i);
        int len = (*env)->GetStringLength(env, w);
        buf[1 + i] = 0;
        (*env)->GetStringRegion(env, w, 0, len, buf + pos);
        if (i < MAX_CANDS) memcpy(cloud[i], buf + pos, (cloudLen[i] = len < MAX_WORD ? len : MAX_WORD) * sizeof(jchar));
        pos += len;
        buf[pos++] = 0;
    }
    (*env)->SetCharArrayRegion(env, output, 0, pos, buf);
    ncloud = count < MAX_CANDS ? count : MAX_CANDS;
    return 0;
}

/* network: no cloud answer is kept for an input without a request. */
JNIEXPORT jint JNICALL FN(getCloudAlternative)(JNIEnv *env, jobject thiz, jcharArray output, jshortArray correct,
                                               jcharArray pinyin) { return -1; }

/*
 * A cell dictionary (.scel): its name, category, description and examples are UTF-16LE text at 0x130, 0x338,
 * 0x540 and 0xd40 (each up to the next, ending at a 0), its entry count is the 32-bit little-endian number at
 * 0x124. The four go into info as [len][chars]; returns the count, -1 for a file without a whole header.
 */
JNIEXPORT jint JNICALL FN(getScelInfo)(JNIEnv *env, jobject thiz, jbyteArray path, jcharArray info) {
    static const int at[5] = {0x130, 0x338, 0x540, 0xd40, 0x1540};
    unsigned char head[0x1540];
    jchar out[0x1540 / 2];
    char p[600];
    int pos = 0;
    bytesToPath(env, path, p, sizeof p);
    FILE *f = fopen(p, "rb");
    if (!f) return -1;
    size_t n = fread(head, 1, sizeof head, f);
    fclose(f);
    if (n < sizeof head) return -1;
    for (int i = 0; i < 4; i++) {
        int len = 0;
        for (int c = at[i]; c < at[i + 1] && (head[c] | head[c + 1]); c += 2)
            out[pos + 1 + len++] = head[c] | head[c + 1] << 8;
        out[pos] = (jchar) len;
        pos += 1 + len;
    }
    putChars(env, info, out, pos);
    return (jint) (head[0x124] | head[0x125] << 8 | head[0x126] << 16 | (unsigned) head[0x127] << 24);
}
