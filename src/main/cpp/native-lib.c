/* SplashActivity's native library: each URL comes from a setting (an environment variable)
 * that points at the apps server on this machine; unset, it is an empty string. */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL
Java_world_media_unlimited_mp3_audio_merger_SplashActivity_stringFromJNIFront(JNIEnv *env, jclass cls) {
    return setting(env, "AUDIO_EDITOR_FRONT_URL");
}

JNIEXPORT jstring JNICALL
Java_world_media_unlimited_mp3_audio_merger_SplashActivity_stringFromJNIBack(JNIEnv *env, jclass cls) {
    return setting(env, "AUDIO_EDITOR_BACK_URL");
}

JNIEXPORT jstring JNICALL
Java_world_media_unlimited_mp3_audio_merger_SplashActivity_stringFromJNIPrivacy(JNIEnv *env, jclass cls) {
    return setting(env, "AUDIO_EDITOR_PRIVACY_URL");
}
