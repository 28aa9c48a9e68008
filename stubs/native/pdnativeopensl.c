/*
 * Stand-in for libpdnativeopensl (libpd with its OpenSL ES audio backend), the other native engine
 * PdConfig's loader can pick: the same JNI setters as the Oboe stand-in, built by
 * tools/android-prepare.sh (step 5) with gcc into target/native/libpdnativeopensl.so.
 */
#include "pdnativeoboe.c"
