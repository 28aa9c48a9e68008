/*
 * Stand-in for the app's native key library (libsaavi), whose build can't be had. It holds no
 * key: each of Saavi's three key parts is returned empty, so billing has no public key to verify
 * purchases with.
 */
#include <jni.h>

static jstring no_key(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_org_fenrevio_shrutibox_saavi_Saavi_podhuNative(JNIEnv *env, jobject self) {
    return no_key(env);
}

JNIEXPORT jstring JNICALL Java_org_fenrevio_shrutibox_saavi_Saavi_podhuKadavuNative(JNIEnv *env, jobject self) {
    return no_key(env);
}

JNIEXPORT jstring JNICALL Java_org_fenrevio_shrutibox_saavi_Saavi_podhuUppuNative(JNIEnv *env, jobject self) {
    return no_key(env);
}
