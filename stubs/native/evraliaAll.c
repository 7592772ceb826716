/*
 * Stand-in for libevraliaAll.so, the maker's native streaming / SDN proxy / remote-file library, which can't be had.
 * It holds every JNI function of QdpBigger, EvraLiaProxy, EvraLiaRayFile and com.server.cn.jni.RayStreamServer.
 * It streams and relays nothing:
 * - every call except the plain getters appends one line "Class.method(args)" to the file named by the Java system
 *   property evralia.stub.log, else to stderr (byte arrays as text, as hex when short, else as their length);
 *   the getters (delay, speed, bitrate, frame rate, fail reason, last error, drop rate, latency) answer 0;
 * - QdpBigger.startConnection starts a thread that reports connectStateCallback(1) then (2), then one remote screen
 *   (onQueryDevices(1, 0, 0)), and lives until RayStreamStop, after which no callback comes;
 * - EvraLiaProxy hands out connection handles (reported connected from another thread) and port numbers;
 * - EvraLiaRayFile serves this machine's file system as the "remote" one: list reads a local folder (bean fileType 1 =
 *   folder, 0 = file, writeTime in seconds), download/upload copy a file between two local paths on a thread;
 * - RayStreamServer.start asks for capture (30 fps, 4000 kbit/s, GOP 60, the given size) after 1 s, then for the screen
 *   size, as a controller connecting would.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <dirent.h>
#include <errno.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/stat.h>
#include <time.h>
#include <unistd.h>

static JavaVM *vm;
static pthread_mutex_t log_mu = PTHREAD_MUTEX_INITIALIZER;
static jlong next_id;
static jint next_port = 40000;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
    vm = jvm;
    return JNI_VERSION_1_6;
}

/* ---------------------------------------------------------------- record */

static void put_str(JNIEnv *env, FILE *m, jstring s) {
    if (!s) { fputs("null", m); return; }
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    fprintf(m, "\"%s\"", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

static void put_bytes(JNIEnv *env, FILE *m, jbyteArray a) {
    if (!a) { fputs("null", m); return; }
    jsize n = (*env)->GetArrayLength(env, a), i;
    unsigned char *b = malloc(n + 1);
    (*env)->GetByteArrayRegion(env, a, 0, n, (jbyte *) b);
    int text = n > 0;
    for (i = 0; i < n; i++)
        if (b[i] < 0x20 && b[i] != '\n' && b[i] != '\r' && b[i] != '\t') text = 0;
    if (text) {
        fputc('"', m);
        for (i = 0; i < n; i++) {
            if (b[i] == '\n') fputs("\\n", m);
            else if (b[i] == '\r') fputs("\\r", m);
            else if (b[i] == '\t') fputs("\\t", m);
            else { if (b[i] == '"' || b[i] == '\\') fputc('\\', m); fputc(b[i], m); }
        }
        fputc('"', m);
    } else if (n <= 16) {
        fputc('[', m);
        for (i = 0; i < n; i++) fprintf(m, i ? " %02x" : "%02x", b[i]);
        fputc(']', m);
    } else {
        fprintf(m, "<%d bytes>", (int) n);
    }
    free(b);
}

static void put_array(JNIEnv *env, FILE *m, char type, jarray a) {
    if (!a) { fputs("null", m); return; }
    jsize n = (*env)->GetArrayLength(env, a), i;
    void *p = (*env)->GetPrimitiveArrayCritical(env, a, NULL);
    fputc('[', m);
    for (i = 0; i < n; i++) {
        long long v = type == 'I' ? ((jint *) p)[i] : type == 'J' ? ((jlong *) p)[i] : ((jshort *) p)[i];
        fprintf(m, i ? ", %lld" : "%lld", v);
    }
    fputc(']', m);
    (*env)->ReleasePrimitiveArrayCritical(env, a, p, JNI_ABORT);
}

/* types: i int/short/byte, z boolean, j long, f float, s String, b byte[], I int[], J long[], S short[] */
static void rec(JNIEnv *env, const char *name, const char *types, ...) {
    char *line = NULL;
    size_t len = 0;
    FILE *m = open_memstream(&line, &len);
    va_list ap;
    va_start(ap, types);
    fprintf(m, "%s(", name);
    for (const char *t = types; *t; t++) {
        if (t != types) fputs(", ", m);
        switch (*t) {
        case 'i': fprintf(m, "%d", va_arg(ap, int)); break;
        case 'z': fputs(va_arg(ap, int) ? "true" : "false", m); break;
        case 'j': fprintf(m, "%lld", (long long) va_arg(ap, jlong)); break;
        case 'f': fprintf(m, "%g", va_arg(ap, double)); break;
        case 's': put_str(env, m, va_arg(ap, jstring)); break;
        case 'b': put_bytes(env, m, va_arg(ap, jbyteArray)); break;
        default: put_array(env, m, *t, va_arg(ap, jarray)); break;
        }
    }
    va_end(ap);
    fputs(")\n", m);
    fclose(m);

    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "evralia.stub.log");
    jstring path = (*env)->CallStaticObjectMethod(env, sys, get, key);
    FILE *f = NULL;
    if (path) {
        const char *p = (*env)->GetStringUTFChars(env, path, NULL);
        f = fopen(p, "a");
        (*env)->ReleaseStringUTFChars(env, path, p);
    }
    pthread_mutex_lock(&log_mu);
    fputs(line, f ? f : stderr);
    if (f) fclose(f); else fflush(stderr);
    pthread_mutex_unlock(&log_mu);
    free(line);
    (*env)->DeleteLocalRef(env, sys);
    (*env)->DeleteLocalRef(env, key);
    if (path) (*env)->DeleteLocalRef(env, path);
}

/* ---------------------------------------------------------------- threads */

static JNIEnv *attach(void) {
    JNIEnv *env;
    (*vm)->AttachCurrentThreadAsDaemon(vm, (void **) &env, NULL);
    return env;
}

static void check(JNIEnv *env) {
    if ((*env)->ExceptionCheck(env)) {
        (*env)->ExceptionDescribe(env);
        (*env)->ExceptionClear(env);
    }
}

/* A session is one long-lived callback thread; stopping it bumps gen, wakes it and waits for it to end. */
typedef struct {
    pthread_mutex_t mu;
    pthread_cond_t cv;
    int gen, running;
    pthread_t th;
} session_t;

static void session_stop(session_t *s) {
    pthread_mutex_lock(&s->mu);
    int join = s->running;
    pthread_t th = s->th;
    s->gen++;
    s->running = 0;
    pthread_cond_broadcast(&s->cv);
    pthread_mutex_unlock(&s->mu);
    if (join && pthread_equal(th, pthread_self())) pthread_detach(th);
    else if (join) pthread_join(th, NULL);
}

static void session_start(session_t *s, void *(*run)(void *)) {
    session_stop(s);
    pthread_mutex_lock(&s->mu);
    s->running = 1;
    pthread_create(&s->th, NULL, run, (void *) (intptr_t) s->gen);
    pthread_mutex_unlock(&s->mu);
}

/* Waits ms milliseconds (until stopped when ms < 0); answers whether session gen still runs. */
static int session_wait(session_t *s, int gen, int ms) {
    struct timespec ts;
    clock_gettime(CLOCK_REALTIME, &ts);
    ts.tv_sec += ms / 1000;
    ts.tv_nsec += (ms % 1000) * 1000000L;
    if (ts.tv_nsec >= 1000000000L) { ts.tv_sec++; ts.tv_nsec -= 1000000000L; }
    pthread_mutex_lock(&s->mu);
    while (s->gen == gen && (ms < 0 ? pthread_cond_wait(&s->cv, &s->mu) : pthread_cond_timedwait(&s->cv, &s->mu, &ts)) != ETIMEDOUT)
        ;
    int alive = s->gen == gen;
    pthread_mutex_unlock(&s->mu);
    return alive;
}

/* ---------------------------------------------------------------- QdpBigger */

#define QDP(name) Java_com_module_qjdesktop_nvstream_jni_QdpBigger_##name
#define QV(name, ...) JNIEXPORT void JNICALL QDP(name)(JNIEnv *env, jclass c, __VA_ARGS__)
#define QZ(name, ...) JNIEXPORT jboolean JNICALL QDP(name)(JNIEnv *env, jclass c, __VA_ARGS__)
#define QI(name) JNIEXPORT jint JNICALL QDP(name)(JNIEnv *env, jclass c) { return 0; }

static session_t qdp = {PTHREAD_MUTEX_INITIALIZER, PTHREAD_COND_INITIALIZER};
static jclass qdp_class;
static jmethodID qdp_state, qdp_devices;

static void *qdp_connect(void *arg) {
    int gen = (int) (intptr_t) arg;
    JNIEnv *env = attach();
    for (int state = 1; state <= 2 && session_wait(&qdp, gen, 200); state++) {
        (*env)->CallStaticVoidMethod(env, qdp_class, qdp_state, state);
        check(env);
    }
    if (session_wait(&qdp, gen, 200)) {
        (*env)->CallStaticVoidMethod(env, qdp_class, qdp_devices, 1, 0, 0);
        check(env);
    }
    session_wait(&qdp, gen, -1);
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

JNIEXPORT void JNICALL QDP(init)(JNIEnv *env, jclass c) {
    if (qdp_class) (*env)->DeleteGlobalRef(env, qdp_class);
    qdp_class = (*env)->NewGlobalRef(env, c);
    qdp_state = (*env)->GetStaticMethodID(env, c, "connectStateCallback", "(I)V");
    qdp_devices = (*env)->GetStaticMethodID(env, c, "onQueryDevices", "(III)V");
    rec(env, "QdpBigger.init", "");
}

QV(initLog, jstring path) { rec(env, "QdpBigger.initLog", "s", path); }

QV(startConnection, jstring gateway, jstring rtp, jint protocol, jint authMode, jstring auth1, jstring auth2, jint fps,
   jint bitrate, jint width, jint height, jboolean f1, jboolean h265, jint fps2, jint bitrate2, jint testDuration,
   jboolean testSpeed, jboolean evraLia, jstring internal, jboolean tcpDirect, jboolean nginx, jboolean adaptive,
   jint reconnectInterval, jint reconnectCount, jint audioCount, jint serverType) {
    rec(env, "QdpBigger.startConnection", "ssiissiiiizziiizzszzziiii", gateway, rtp, protocol, authMode, auth1, auth2,
        fps, bitrate, width, height, f1, h265, fps2, bitrate2, testDuration, testSpeed, evraLia, internal, tcpDirect,
        nginx, adaptive, reconnectInterval, reconnectCount, audioCount, serverType);
    session_start(&qdp, qdp_connect);
}

JNIEXPORT void JNICALL QDP(RayStreamStop)(JNIEnv *env, jclass c) {
    rec(env, "QdpBigger.RayStreamStop", "");
    session_stop(&qdp);
}

QV(initUserInfo, jstring a, jstring b, jstring d, jstring e) { rec(env, "QdpBigger.initUserInfo", "ssss", a, b, d, e); }
QV(sendVedioData, jint type, jbyteArray data, jint len) { rec(env, "QdpBigger.sendVedioData", "ibi", type, data, len); }
JNIEXPORT void JNICALL QDP(stopData)(JNIEnv *env, jclass c) { rec(env, "QdpBigger.stopData", ""); }
JNIEXPORT void JNICALL QDP(startData)(JNIEnv *env, jclass c) { rec(env, "QdpBigger.startData", ""); }
QV(setControlDataSwitch, jbyteArray a, jbyteArray b, jbyteArray d, jbyteArray e) {
    rec(env, "QdpBigger.setControlDataSwitch", "bbbb", a, b, d, e);
}
QV(sendGamePadEvent, jint index, jint buttons, jbyte lt, jbyte rt, jshort lx, jshort ly, jshort rx, jshort ry) {
    rec(env, "QdpBigger.sendGamePadEvent", "iiiiiiii", index, buttons, lt, rt, lx, ly, rx, ry);
}
QV(sendGyroscope, jfloat x, jfloat y, jfloat z) { rec(env, "QdpBigger.sendGyroscope", "fff", x, y, z); }
QV(sendAccelerometer, jfloat x, jfloat y, jfloat z) { rec(env, "QdpBigger.sendAccelerometer", "fff", x, y, z); }
QV(sendOrientation, jfloat x, jfloat y, jfloat z) { rec(env, "QdpBigger.sendOrientation", "fff", x, y, z); }
QV(setVideoDataSwitch, jbyteArray data, jint len) { rec(env, "QdpBigger.setVideoDataSwitch", "bi", data, len); }
QV(sendTouchEvent, jint action, jint id, jint x, jint y) { rec(env, "QdpBigger.sendTouchEvent", "iiii", action, id, x, y); }
QV(sendMobileScroll, jint x, jint y, jint delta) { rec(env, "QdpBigger.sendMobileScroll", "iii", x, y, delta); }
QV(sendTextData, jbyteArray data, jint len) { rec(env, "QdpBigger.sendTextData", "bi", data, len); }
QV(mobileSendKeyboard, jint key, jbyte action, jint meta) { rec(env, "QdpBigger.mobileSendKeyboard", "iii", key, action, meta); }
QV(sendGamePadUpdate, jint count) { rec(env, "QdpBigger.sendGamePadUpdate", "i", count); }
QI(getFailReason)
QI(getVideoFramerate)
QI(getVideoBitrate)
QI(getNetworkDelay)
QI(getNetworkSpeed)
QI(RayStreamGetLastErr)
QV(sendAudioData, jint len, jbyteArray data) { rec(env, "QdpBigger.sendAudioData", "ib", len, data); }
QV(sendClipText, jbyteArray data, jint len) { rec(env, "QdpBigger.sendClipText", "bi", data, len); }
QV(RayStreamResetGateway, jstring gateway) { rec(env, "QdpBigger.RayStreamResetGateway", "s", gateway); }
QV(winTouch, jboolean flag, jintArray ids, jint count, jlongArray times, jshortArray xs, jshortArray ys, jshortArray v1,
   jshortArray v2) {
    rec(env, "QdpBigger.winTouch", "zIiJSSSS", flag, ids, count, times, xs, ys, v1, v2);
}
QV(sendLocation, jfloat latitude, jfloat longitude) { rec(env, "QdpBigger.sendLocation", "ff", latitude, longitude); }
QV(screenShot, jlong message, jint isWinPc, jint landOrPort) { rec(env, "QdpBigger.screenShot", "jii", message, isWinPc, landOrPort); }
QV(sendUserCustomMessage, jbyteArray data, jint len) { rec(env, "QdpBigger.sendUserCustomMessage", "bi", data, len); }
QV(sendVideoSettings, jint a, jint b) { rec(env, "QdpBigger.sendVideoSettings", "ii", a, b); }
QV(setCaptureRate, jint rate) { rec(env, "QdpBigger.setCaptureRate", "i", rate); }
QV(setVedioSize, jint w, jint h) { rec(env, "QdpBigger.setVedioSize", "ii", w, h); }
QV(setPcScreenVedioSize, jint w, jint h) { rec(env, "QdpBigger.setPcScreenVedioSize", "ii", w, h); }
QV(setVedioBitrateRange, jint min, jint max) { rec(env, "QdpBigger.setVedioBitrateRange", "ii", min, max); }
QZ(RayStreamSendKeyboard, jboolean a, jboolean b, jboolean d, jboolean e, jboolean f, jshort key, jboolean g, jboolean h,
   jboolean i) {
    rec(env, "QdpBigger.RayStreamSendKeyboard", "zzzzzizzz", a, b, d, e, f, key, g, h, i);
    return JNI_TRUE;
}
QZ(RayStreamSendMacKeyboard, jboolean a, jboolean b, jboolean d, jboolean e, jboolean f, jboolean g, jboolean h,
   jboolean i, jboolean k, jshort key) {
    rec(env, "QdpBigger.RayStreamSendMacKeyboard", "zzzzzzzzzi", a, b, d, e, f, g, h, i, k, key);
    return JNI_TRUE;
}
QZ(RayStreamSendMouseButton, jboolean down, jbyte button) {
    rec(env, "QdpBigger.RayStreamSendMouseButton", "zi", down, button);
    return JNI_TRUE;
}
QZ(RayStreamSendMouseWheel, jint delta) {
    rec(env, "QdpBigger.RayStreamSendMouseWheel", "i", delta);
    return JNI_TRUE;
}
QZ(RayStreamSendMouseMove, jint x, jint y, jint w, jint h, jint screen, jbyte mode) {
    rec(env, "QdpBigger.RayStreamSendMouseMove", "iiiiii", x, y, w, h, screen, mode);
    return JNI_TRUE;
}
QZ(RayStreamSendNormalizationMouseMove, jint x, jint y, jint w, jint h, jint screen, jbyte mode) {
    rec(env, "QdpBigger.RayStreamSendNormalizationMouseMove", "iiiiii", x, y, w, h, screen, mode);
    return JNI_TRUE;
}

/* ---------------------------------------------------------------- tasks (one thread each) */

typedef struct task {
    struct task *next;
    jobject obj;   /* the Java object called back */
    jclass cls;    /* a class the thread needs, found on the calling Java thread */
    jlong id;
    jint trans;
    jboolean flag;
    char *s[3];
    volatile int cancel;
} task_t;

static pthread_mutex_t tasks_mu = PTHREAD_MUTEX_INITIALIZER;
static task_t *tasks; /* running transfers, for destroy */

static char *dup_str(JNIEnv *env, jstring s) {
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    char *d = strdup(c);
    (*env)->ReleaseStringUTFChars(env, s, c);
    return d;
}

static task_t *task_new(JNIEnv *env, jobject obj) {
    task_t *t = calloc(1, sizeof(task_t));
    t->obj = (*env)->NewGlobalRef(env, obj);
    return t;
}

static void task_go(task_t *t, void *(*run)(void *)) {
    pthread_t th;
    pthread_create(&th, NULL, run, t);
    pthread_detach(th);
}

static void task_end(JNIEnv *env, task_t *t) {
    (*env)->DeleteGlobalRef(env, t->obj);
    if (t->cls) (*env)->DeleteGlobalRef(env, t->cls);
    for (int i = 0; i < 3; i++) free(t->s[i]);
    free(t);
    (*vm)->DetachCurrentThread(vm);
}

static void call_void(JNIEnv *env, jobject obj, const char *name, const char *sig, ...) {
    jclass c = (*env)->GetObjectClass(env, obj);
    jmethodID m = (*env)->GetMethodID(env, c, name, sig);
    va_list ap;
    va_start(ap, sig);
    (*env)->CallVoidMethodV(env, obj, m, ap);
    va_end(ap);
    check(env);
    (*env)->DeleteLocalRef(env, c);
}

/* ---------------------------------------------------------------- EvraLiaProxy */

#define PROXY(name) Java_com_example_evralia_1sdk_1flutter_EvraLiaProxy_##name

static jint proxy_port;

JNIEXPORT jstring JNICALL Java_com_example_evralia_1sdk_1flutter_EvraLiaProxy_00024Companion_initProxy(
        JNIEnv *env, jobject companion, jstring logPath, jbyteArray rootSdnInfo, jint listenPort) {
    rec(env, "EvraLiaProxy.initProxy", "sbi", logPath, rootSdnInfo, listenPort);
    proxy_port = listenPort;
    char id[32];
    snprintf(id, sizeof id, "%llx", (unsigned long long) getpid() << 16 | (listenPort & 0xffff));
    return (*env)->NewStringUTF(env, id);
}

static void *proxy_connected(void *arg) {
    task_t *t = arg;
    JNIEnv *env = attach();
    jstring sdn = (*env)->NewStringUTF(env, t->s[0]);
    call_void(env, t->obj, "onConnectedCallback", "(JIZLjava/lang/String;)V", t->id, 0, t->flag, sdn);
    (*env)->DeleteLocalRef(env, sdn);
    task_end(env, t);
    return NULL;
}

JNIEXPORT jlong JNICALL PROXY(createNewConnection)(JNIEnv *env, jobject thiz, jstring sdnId, jboolean isCapture) {
    rec(env, "EvraLiaProxy.createNewConnection", "sz", sdnId, isCapture);
    task_t *t = task_new(env, thiz);
    t->id = __atomic_add_fetch(&next_id, 1, __ATOMIC_SEQ_CST);
    t->flag = isCapture;
    t->s[0] = dup_str(env, sdnId);
    jlong handle = t->id;
    task_go(t, proxy_connected);
    return handle;
}

JNIEXPORT void JNICALL PROXY(closeHttpService)(JNIEnv *env, jobject thiz, jlong handle) {
    rec(env, "EvraLiaProxy.closeHttpService", "j", handle);
}
JNIEXPORT jint JNICALL PROXY(createHttpService)(JNIEnv *env, jobject thiz, jlong handle, jboolean isCapture) {
    rec(env, "EvraLiaProxy.createHttpService", "jz", handle, isCapture);
    return __atomic_add_fetch(&next_port, 1, __ATOMIC_SEQ_CST);
}
JNIEXPORT void JNICALL PROXY(addSdnId)(JNIEnv *env, jobject thiz, jlong handle, jint port) {
    rec(env, "EvraLiaProxy.addSdnId", "ji", handle, port);
}
JNIEXPORT void JNICALL PROXY(setFocusRelay)(JNIEnv *env, jobject thiz, jlong sdnId, jboolean enable) {
    rec(env, "EvraLiaProxy.setFocusRelay", "jz", sdnId, enable);
}
JNIEXPORT jint JNICALL PROXY(getConnectionDropRate)(JNIEnv *env, jobject thiz, jlong handle) { return 0; }
JNIEXPORT jint JNICALL PROXY(fetchSDNLatency)(JNIEnv *env, jobject thiz) { return 0; }
JNIEXPORT jobject JNICALL PROXY(getNatType)(JNIEnv *env, jobject thiz, jstring server, jint port) {
    rec(env, "EvraLiaProxy.getNatType", "si", server, port);
    jclass c = (*env)->FindClass(env, "com/example/evralia_sdk_flutter/NetTypeResult");
    jmethodID init = (*env)->GetMethodID(env, c, "<init>", "(ILjava/lang/String;)V");
    return (*env)->NewObject(env, c, init, 0, (*env)->NewStringUTF(env, "Unknown"));
}
JNIEXPORT jint JNICALL PROXY(getNatBehavior)(JNIEnv *env, jobject thiz, jstring server, jint port) {
    rec(env, "EvraLiaProxy.getNatBehavior", "si", server, port);
    return 0;
}
JNIEXPORT jstring JNICALL PROXY(getSDNRelayRootAddress)(JNIEnv *env, jobject thiz) {
    rec(env, "EvraLiaProxy.getSDNRelayRootAddress", "");
    char a[32];
    snprintf(a, sizeof a, "127.0.0.1:%d", (int) proxy_port);
    return (*env)->NewStringUTF(env, a);
}

/* ---------------------------------------------------------------- EvraLiaRayFile */

#define FILE_(name) Java_com_example_evralia_1sdk_1flutter_EvraLiaRayFile_##name
#define FV(name, ...) JNIEXPORT void JNICALL FILE_(name)(JNIEnv *env, jobject thiz, __VA_ARGS__)

static void *file_connected(void *arg) {
    task_t *t = arg;
    JNIEnv *env = attach();
    call_void(env, t->obj, "onConnectedCallback", "(Z)V", JNI_TRUE);
    task_end(env, t);
    return NULL;
}

FV(init, jstring appName, jboolean vnp) { rec(env, "EvraLiaRayFile.init", "sz", appName, vnp); }
FV(initLocalInfo, jstring sdnId, jstring account, jstring password) {
    rec(env, "EvraLiaRayFile.initLocalInfo", "sss", sdnId, account, password);
}
JNIEXPORT void JNICALL FILE_(destroyServer)(JNIEnv *env, jobject thiz) { rec(env, "EvraLiaRayFile.destroyServer", ""); }
JNIEXPORT jint JNICALL FILE_(initServer)(JNIEnv *env, jobject thiz) {
    rec(env, "EvraLiaRayFile.initServer", "");
    return __atomic_add_fetch(&next_port, 1, __ATOMIC_SEQ_CST);
}
FV(intLocalProxyPort, jint port, jint rayFilePort, jint capturePort) {
    rec(env, "EvraLiaRayFile.intLocalProxyPort", "iii", port, rayFilePort, capturePort);
}
FV(connect, jint port, jint localProxyPort, jint remoteProxyPort) {
    rec(env, "EvraLiaRayFile.connect", "iii", port, localProxyPort, remoteProxyPort);
    task_go(task_new(env, thiz), file_connected);
}
JNIEXPORT void JNICALL FILE_(reconnect)(JNIEnv *env, jobject thiz) {
    rec(env, "EvraLiaRayFile.reconnect", "");
    task_go(task_new(env, thiz), file_connected);
}
JNIEXPORT void JNICALL FILE_(disconnect)(JNIEnv *env, jobject thiz) { rec(env, "EvraLiaRayFile.disconnect", ""); }
FV(setMaxSpeed, jint maxSpeed) { rec(env, "EvraLiaRayFile.setMaxSpeed", "i", maxSpeed); }
FV(setClientMaxSpeed, jlong connectId, jint maxSpeed) { rec(env, "EvraLiaRayFile.setClientMaxSpeed", "ji", connectId, maxSpeed); }

static char *join_path(const char *dir, const char *name) {
    char *p;
    size_t n = strlen(dir);
    if (asprintf(&p, "%s%s%s", dir, n && dir[n - 1] == '/' ? "" : "/", name) < 0) return NULL;
    return p;
}

static int not_dots(const struct dirent *d) {
    return strcmp(d->d_name, ".") && strcmp(d->d_name, "..");
}

static void *file_list(void *arg) {
    task_t *t = arg;
    JNIEnv *env = attach();
    struct dirent **names;
    int n = scandir(t->s[0], &names, not_dots, alphasort);
    int err = n < 0 ? errno : 0;
    jobjectArray list = (*env)->NewObjectArray(env, n < 0 ? 0 : n, t->cls, NULL);
    jfieldID type = (*env)->GetFieldID(env, t->cls, "fileType", "I");
    jfieldID name = (*env)->GetFieldID(env, t->cls, "name", "Ljava/lang/String;");
    jfieldID path = (*env)->GetFieldID(env, t->cls, "path", "Ljava/lang/String;");
    jfieldID size = (*env)->GetFieldID(env, t->cls, "fileSize", "J");
    jfieldID time = (*env)->GetFieldID(env, t->cls, "writeTime", "J");
    for (int i = 0; i < n; i++) {
        char *full = join_path(t->s[0], names[i]->d_name);
        struct stat st = {0};
        stat(full, &st);
        jobject bean = (*env)->AllocObject(env, t->cls);
        jstring js = (*env)->NewStringUTF(env, names[i]->d_name), jp = (*env)->NewStringUTF(env, full);
        (*env)->SetIntField(env, bean, type, S_ISDIR(st.st_mode) ? 1 : 0);
        (*env)->SetObjectField(env, bean, name, js);
        (*env)->SetObjectField(env, bean, path, jp);
        (*env)->SetLongField(env, bean, size, S_ISDIR(st.st_mode) ? 0 : st.st_size);
        (*env)->SetLongField(env, bean, time, st.st_mtime);
        (*env)->SetObjectArrayElement(env, list, i, bean);
        (*env)->DeleteLocalRef(env, bean);
        (*env)->DeleteLocalRef(env, js);
        (*env)->DeleteLocalRef(env, jp);
        free(full);
        free(names[i]);
    }
    if (n >= 0) free(names);
    jstring jpath = (*env)->NewStringUTF(env, t->s[0]);
    call_void(env, t->obj, "onListCallback", "(Ljava/lang/String;I[Lcom/example/evralia_sdk_flutter/EvraLiaRayFileBean;)V",
              jpath, err, list);
    task_end(env, t);
    return NULL;
}

FV(list, jstring path) {
    rec(env, "EvraLiaRayFile.list", "s", path);
    task_t *t = task_new(env, thiz);
    t->cls = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "com/example/evralia_sdk_flutter/EvraLiaRayFileBean"));
    t->s[0] = dup_str(env, path);
    task_go(t, file_list);
}

/* The named file inside path when path is a folder, else path itself. */
static char *file_in(const char *path, const char *name) {
    struct stat st;
    return stat(path, &st) == 0 && S_ISDIR(st.st_mode) ? join_path(path, name) : strdup(path);
}

static double now_s(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec + ts.tv_nsec / 1e9;
}

/* s[0] name, s[1] source, s[2] target; flag = isDownload */
static void *file_copy(void *arg) {
    task_t *t = arg;
    JNIEnv *env = attach();
    jstring name = (*env)->NewStringUTF(env, t->s[0]);
    char *from = file_in(t->s[1], t->s[0]), *to = file_in(t->s[2], t->s[0]);
    FILE *in = fopen(from, "rb"), *out = NULL;
    int err = in ? 0 : errno;
    struct stat st = {0};
    if (in) fstat(fileno(in), &st);
    if (in && !(out = fopen(to, "wb"))) err = errno;
    long long pos = 0;
    double start = now_s(), shown = 0;
    char buf[65536];
    while (!err && !t->cancel) {
        size_t n = fread(buf, 1, sizeof buf, in);
        if (n == 0) { err = ferror(in) ? EIO : 0; break; }
        if (fwrite(buf, 1, n, out) != n) { err = errno ? errno : EIO; break; }
        pos += n;
        double now = now_s();
        if (now - shown >= 0.2 && pos < st.st_size) {
            shown = now;
            call_void(env, t->obj, "onLoadProgressChangedCallback", "(JILjava/lang/String;ZJJJJJZJ)V", t->id, t->trans,
                      name, t->flag, (jlong) 0, (jlong) 0, (jlong) 1, (jlong) pos, (jlong) st.st_size, JNI_TRUE,
                      (jlong) (pos / (now - start + 1e-6)));
        }
    }
    if (out && fclose(out) && !err) err = errno;
    if (in) fclose(in);
    if (!t->cancel && !err)
        call_void(env, t->obj, "onLoadProgressChangedCallback", "(JILjava/lang/String;ZJJJJJZJ)V", t->id, t->trans, name,
                  t->flag, (jlong) 1, (jlong) 0, (jlong) 1, (jlong) pos, (jlong) pos, JNI_TRUE,
                  (jlong) (pos / (now_s() - start + 1e-6)));
    if (!t->cancel)
        call_void(env, t->obj, "onLoadResultCallback", "(JILjava/lang/String;ZI)V", t->id, t->trans, name, t->flag, err);
    pthread_mutex_lock(&tasks_mu);
    for (task_t **p = &tasks; *p; p = &(*p)->next)
        if (*p == t) { *p = t->next; break; }
    pthread_mutex_unlock(&tasks_mu);
    free(from);
    free(to);
    (*env)->DeleteLocalRef(env, name);
    task_end(env, t);
    return NULL;
}

static jlong transfer(JNIEnv *env, jobject thiz, jint transId, jstring name, jstring from, jstring to, jboolean download) {
    task_t *t = task_new(env, thiz);
    t->id = __atomic_add_fetch(&next_id, 1, __ATOMIC_SEQ_CST);
    t->trans = transId;
    t->flag = download;
    t->s[0] = dup_str(env, name);
    t->s[1] = dup_str(env, from);
    t->s[2] = dup_str(env, to);
    jlong id = t->id;
    pthread_mutex_lock(&tasks_mu);
    t->next = tasks;
    tasks = t;
    pthread_mutex_unlock(&tasks_mu);
    task_go(t, file_copy);
    return id;
}

JNIEXPORT jlong JNICALL FILE_(download)(JNIEnv *env, jobject thiz, jint transId, jstring name, jstring localPath,
                                        jstring remotePath) {
    rec(env, "EvraLiaRayFile.download", "isss", transId, name, localPath, remotePath);
    return transfer(env, thiz, transId, name, remotePath, localPath, JNI_TRUE);
}

JNIEXPORT jlong JNICALL FILE_(upload)(JNIEnv *env, jobject thiz, jint transId, jstring name, jstring localPath,
                                      jstring remotePath) {
    rec(env, "EvraLiaRayFile.upload", "isss", transId, name, localPath, remotePath);
    return transfer(env, thiz, transId, name, localPath, remotePath, JNI_FALSE);
}

FV(destroy, jlong connectId) {
    rec(env, "EvraLiaRayFile.destroy", "j", connectId);
    pthread_mutex_lock(&tasks_mu);
    for (task_t *t = tasks; t; t = t->next)
        if (t->id == connectId) t->cancel = 1;
    pthread_mutex_unlock(&tasks_mu);
}

/* ---------------------------------------------------------------- com.server.cn.jni.RayStreamServer */

#define RSS(name) Java_com_server_cn_jni_RayStreamServer_##name

static session_t rss = {PTHREAD_MUTEX_INITIALIZER, PTHREAD_COND_INITIALIZER};
static jclass rss_class;
static jint rss_width, rss_height;

static void *rss_controller(void *arg) {
    int gen = (int) (intptr_t) arg;
    JNIEnv *env = attach();
    if (session_wait(&rss, gen, 1000)) {
        jmethodID start = (*env)->GetStaticMethodID(env, rss_class, "captureStart", "(IIIIIIIZ)V");
        (*env)->CallStaticVoidMethod(env, rss_class, start, 30, 4000, 60, rss_width, rss_height, rss_width, rss_height,
                                     JNI_FALSE);
        check(env);
    }
    if (session_wait(&rss, gen, 0)) {
        (*env)->CallStaticVoidMethod(env, rss_class, (*env)->GetStaticMethodID(env, rss_class, "screenSizeRequest", "()V"));
        check(env);
    }
    session_wait(&rss, gen, -1);
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

JNIEXPORT void JNICALL RSS(init)(JNIEnv *env, jclass c) {
    rec(env, "RayStreamServer.init", "");
    if (rss_class) (*env)->DeleteGlobalRef(env, rss_class);
    rss_class = (*env)->NewGlobalRef(env, c);
}

JNIEXPORT void JNICALL RSS(start)(JNIEnv *env, jclass c, jint connectType, jint width, jint height, jint port) {
    rec(env, "RayStreamServer.start", "iiii", connectType, width, height, port);
    rss_width = width;
    rss_height = height;
    session_start(&rss, rss_controller);
}

JNIEXPORT void JNICALL RSS(stop)(JNIEnv *env, jclass c) {
    rec(env, "RayStreamServer.stop", "");
    session_stop(&rss);
}

JNIEXPORT void JNICALL RSS(sendAvData)(JNIEnv *env, jclass c, jbyteArray data, jint len, jboolean isVideo,
                                       jboolean isKeyFrame, jlong timestamp, jint screenIndex) {
    rec(env, "RayStreamServer.sendAvData", "bizzji", data, len, isVideo, isKeyFrame, timestamp, screenIndex);
}
