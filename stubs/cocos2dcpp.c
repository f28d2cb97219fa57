/* Stand-in for libcocos2dcpp, the game's native engine and logic: appends each code that
 * nativePaySuccess gets to the system property "nativePaySuccess", comma-separated. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT void JNICALL Java_com_talnera_tankt_TankTCM_nativePaySuccess(JNIEnv *env, jclass cls, jint id)
{
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	const char *sig = "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;";
	jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", sig);
	jmethodID set = (*env)->GetStaticMethodID(env, sys, "setProperty", sig);
	jstring key = (*env)->NewStringUTF(env, "nativePaySuccess");
	jstring old = (*env)->CallStaticObjectMethod(env, sys, get, key, (*env)->NewStringUTF(env, ""));
	const char *codes = (*env)->GetStringUTFChars(env, old, NULL);
	char *all = malloc(strlen(codes) + 16);
	sprintf(all, *codes ? "%s,%d" : "%s%d", codes, id);
	(*env)->ReleaseStringUTFChars(env, old, codes);
	(*env)->CallStaticObjectMethod(env, sys, set, key, (*env)->NewStringUTF(env, all));
	free(all);
}
