/*
 * Stand-in for the app's native library native-helper (the hidden-string helper of
 * viet.dev.apps.hotgirloffline.secrets.SecretUtils), which is not here. It holds no key and
 * decodes nothing: d answers "", f a parameter pair of its own (a zero IV and a zero AES key),
 * g an empty array for empty data and null for anything else. So every hidden value reads as
 * empty and the app runs on.
 */
#include <jni.h>

#define JNI_NAME(name) Java_viet_dev_apps_hotgirloffline_secrets_SecretUtils_##name

JNIEXPORT jstring JNICALL JNI_NAME(d)(JNIEnv *env, jclass cls, jobject context) {
    return (*env)->NewStringUTF(env, "");
}

static jobject new_spec(JNIEnv *env, const char *class_name, const char *signature, jbyteArray bytes, jstring algorithm) {
    jclass spec_class = (*env)->FindClass(env, class_name);
    jmethodID init = (*env)->GetMethodID(env, spec_class, "<init>", signature);
    return algorithm == NULL ? (*env)->NewObject(env, spec_class, init, bytes)
                             : (*env)->NewObject(env, spec_class, init, bytes, algorithm);
}

JNIEXPORT jobjectArray JNICALL JNI_NAME(f)(JNIEnv *env, jclass cls, jobject context, jobject charset,
                                           jint index, jstring suffix) {
    jbyteArray zeros = (*env)->NewByteArray(env, 16);
    jobjectArray pair = (*env)->NewObjectArray(env, 2, (*env)->FindClass(env, "java/lang/Object"), NULL);
    (*env)->SetObjectArrayElement(env, pair, 0,
            new_spec(env, "javax/crypto/spec/IvParameterSpec", "([B)V", zeros, NULL));
    (*env)->SetObjectArrayElement(env, pair, 1,
            new_spec(env, "javax/crypto/spec/SecretKeySpec", "([BLjava/lang/String;)V", zeros,
                     (*env)->NewStringUTF(env, "AES")));
    return pair;
}

JNIEXPORT jbyteArray JNICALL JNI_NAME(g)(JNIEnv *env, jclass cls, jbyteArray data, jobject key,
                                         jobject iv, jint mode) {
    if (data != NULL && (*env)->GetArrayLength(env, data) == 0) {
        return (*env)->NewByteArray(env, 0);
    }
    return NULL;
}
