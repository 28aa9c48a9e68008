/*
 * Stand-in for the app's native key library (libsaavi), whose build can't be had. It holds no
 * key: each of Saavi's three key parts is the word "none", which is no public key. Checkout only
 * refuses an empty key, and verifies every purchase signature against the key, so with this one no
 * purchase ever verifies and the user stays unpaid.
 */
#include <jni.h>

static jstring no_key(JNIEnv *env) {
    return (*env)->NewStringUTF(env, "none");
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
