/*
 * Stand-in for libpdnativeoboe (libpd with its Oboe audio backend), the native engine PdConfig's loader
 * handler loads through ReLinker; it is not served anywhere and could not run here. It exports the
 * JNI setters PdConfig declares (external funs) and records the settings they pass, for the
 * engine's streams to use when they open. Pd itself runs in the Java stand-in (stubs/java/org/puredata).
 * Built by tools/android-prepare.sh (step 5) with gcc into target/native/libpdnativeoboe.so.
 */
#include <jni.h>

static jboolean pool_stream = JNI_FALSE;
static jboolean unprocessed_input_cdd_compliant = JNI_FALSE;
static jint input_preset = -1;
static jint input_audio_api = -1;
static jint output_audio_api = -1;

JNIEXPORT void JNICALL Java_org_fenrevio_common_audio_pd_PdConfig_usePoolStream(JNIEnv *env, jobject self, jboolean enabled) {
    pool_stream = enabled;
}

JNIEXPORT void JNICALL Java_org_fenrevio_common_audio_pd_PdConfig_isUnprocessedInputCDDCompliant(JNIEnv *env, jobject self, jboolean compliant) {
    unprocessed_input_cdd_compliant = compliant;
}

JNIEXPORT void JNICALL Java_org_fenrevio_common_audio_pd_PdConfig_setInputPreset(JNIEnv *env, jobject self, jint value) {
    input_preset = value;
}

JNIEXPORT void JNICALL Java_org_fenrevio_common_audio_pd_PdConfig_setInputAudioApi(JNIEnv *env, jobject self, jint value) {
    input_audio_api = value;
}

JNIEXPORT void JNICALL Java_org_fenrevio_common_audio_pd_PdConfig_setOutputAudioApi(JNIEnv *env, jobject self, jint value) {
    output_audio_api = value;
}
