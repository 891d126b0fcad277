/*
 * Stand-in for the app's native library, which holds the month images' key. No key is written
 * here: it returns a placeholder of more than 16 characters that decrypts nothing.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_bb_telugucalender_FullImage_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "stand-in-placeholder-no-key");
}
