/*
 * Stand-in for the native game library "Mist" (libMist.so), which is not available here.
 * It holds every native method of the Java side; each one prints its name and its arguments
 * on Java's System.out (so surefire and the tests see the lines) and does nothing else.
 * TouchCallback consumes every touch.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static void say(JNIEnv *env, const char *line)
{
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
		(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

/* Appends String.valueOf(arg) to line; arg may be NULL. */
static void append(JNIEnv *env, char *line, size_t size, jobject arg)
{
	jclass string = (*env)->FindClass(env, "java/lang/String");
	jmethodID valueOf = (*env)->GetStaticMethodID(env, string, "valueOf", "(Ljava/lang/Object;)Ljava/lang/String;");
	jstring text = (jstring)(*env)->CallStaticObjectMethod(env, string, valueOf, arg);
	const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
	strncat(line, chars, size - strlen(line) - 1);
	(*env)->ReleaseStringUTFChars(env, text, chars);
}

static void say0(JNIEnv *env, const char *name)
{
	char line[256];
	snprintf(line, sizeof line, "Mist: %s()", name);
	say(env, line);
}

static void say1(JNIEnv *env, const char *name, jobject arg)
{
	char line[2048];
	snprintf(line, sizeof line, "Mist: %s(", name);
	append(env, line, sizeof line, arg);
	strncat(line, ")", sizeof line - strlen(line) - 1);
	say(env, line);
}

static void say2(JNIEnv *env, const char *name, jobject first, jobject second)
{
	char line[2048];
	snprintf(line, sizeof line, "Mist: %s(", name);
	append(env, line, sizeof line, first);
	strncat(line, ", ", sizeof line - strlen(line) - 1);
	append(env, line, sizeof line, second);
	strncat(line, ")", sizeof line - strlen(line) - 1);
	say(env, line);
}

/* com.velmerex.soi.MistActivity */
JNIEXPORT void JNICALL Java_com_velmerex_soi_MistActivity_CreateCallback(JNIEnv *env, jobject self) { say0(env, "MistActivity.CreateCallback"); }
JNIEXPORT void JNICALL Java_com_velmerex_soi_MistActivity_DestroyCallback(JNIEnv *env, jobject self) { say0(env, "MistActivity.DestroyCallback"); }
JNIEXPORT void JNICALL Java_com_velmerex_soi_MistActivity_ResumeCallback(JNIEnv *env, jobject self) { say0(env, "MistActivity.ResumeCallback"); }
JNIEXPORT void JNICALL Java_com_velmerex_soi_MistActivity_PauseCallback(JNIEnv *env, jobject self) { say0(env, "MistActivity.PauseCallback"); }
JNIEXPORT void JNICALL Java_com_velmerex_soi_MistActivity_BackCallback(JNIEnv *env, jobject self) { say0(env, "MistActivity.BackCallback"); }
JNIEXPORT void JNICALL Java_com_velmerex_soi_MistActivity_ActivityResultCallback(JNIEnv *env, jobject self, jint requestCode, jint resultCode, jobject data)
{
	char line[2048];
	snprintf(line, sizeof line, "Mist: MistActivity.ActivityResultCallback(%d, %d, ", (int)requestCode, (int)resultCode);
	append(env, line, sizeof line, data);
	strncat(line, ")", sizeof line - strlen(line) - 1);
	say(env, line);
}

/* quarovo.chaos */
JNIEXPORT void JNICALL Java_quarovo_chaos_ChaosAndroidOnPlaybackPositionUpdateListener_NotifyCallback(JNIEnv *env, jobject self) { say0(env, "ChaosAndroidOnPlaybackPositionUpdateListener.NotifyCallback"); }
JNIEXPORT void JNICALL Java_quarovo_chaos_ChaosAndroidRunnable_RunCallback(JNIEnv *env, jobject self) { say0(env, "ChaosAndroidRunnable.RunCallback"); }
JNIEXPORT void JNICALL Java_quarovo_chaos_ChaosAndroidServiceConnection_ConnectCallback(JNIEnv *env, jobject self, jobject service) { say1(env, "ChaosAndroidServiceConnection.ConnectCallback", service); }
JNIEXPORT void JNICALL Java_quarovo_chaos_ChaosAndroidServiceConnection_DisconnectCallback(JNIEnv *env, jobject self) { say0(env, "ChaosAndroidServiceConnection.DisconnectCallback"); }
JNIEXPORT void JNICALL Java_quarovo_chaos_ChaosAndroidSurfaceHolderCallback_ChangeCallback(JNIEnv *env, jobject self, jint width, jint height)
{
	char line[256];
	snprintf(line, sizeof line, "Mist: ChaosAndroidSurfaceHolderCallback.ChangeCallback(%d, %d)", (int)width, (int)height);
	say(env, line);
}
JNIEXPORT void JNICALL Java_quarovo_chaos_ChaosAndroidSurfaceHolderCallback_DestroyCallback(JNIEnv *env, jobject self) { say0(env, "ChaosAndroidSurfaceHolderCallback.DestroyCallback"); }
JNIEXPORT jboolean JNICALL Java_quarovo_chaos_ChaosAndroidSurfaceView_TouchCallback(JNIEnv *env, jobject self, jobject event)
{
	say1(env, "ChaosAndroidSurfaceView.TouchCallback", event);
	return JNI_TRUE;
}
JNIEXPORT void JNICALL Java_quarovo_chaos_ChaosAndroidTextWatcher_ChangeCallback(JNIEnv *env, jobject self) { say0(env, "ChaosAndroidTextWatcher.ChangeCallback"); }

/* quarovo.hades */
JNIEXPORT void JNICALL Java_quarovo_hades_NemesisAndroidJavaScriptInterface_ReportCallback(JNIEnv *env, jobject self, jstring text) { say1(env, "NemesisAndroidJavaScriptInterface.ReportCallback", text); }
JNIEXPORT void JNICALL Java_quarovo_hades_NemesisAndroidJavaScriptInterface_UpdateCallback(JNIEnv *env, jobject self, jstring text) { say1(env, "NemesisAndroidJavaScriptInterface.UpdateCallback", text); }
JNIEXPORT void JNICALL Java_quarovo_hades_NemesisAndroidWebViewClient_ErrorCallback(JNIEnv *env, jobject self) { say0(env, "NemesisAndroidWebViewClient.ErrorCallback"); }
JNIEXPORT void JNICALL Java_quarovo_hades_NemesisAndroidWebViewClient_FinishCallback(JNIEnv *env, jobject self, jstring url) { say1(env, "NemesisAndroidWebViewClient.FinishCallback", url); }

/* quarovo.velmerex */
JNIEXPORT void JNICALL Java_quarovo_velmerex_VelmeRexBuyListener_CompleteCallback(JNIEnv *env, jobject self, jstring message) { say1(env, "VelmeRexBuyListener.CompleteCallback", message); }
JNIEXPORT void JNICALL Java_quarovo_velmerex_VelmeRexLoginListener_SuccessCallback(JNIEnv *env, jobject self, jstring uid, jstring ticket) { say2(env, "VelmeRexLoginListener.SuccessCallback", uid, ticket); }
JNIEXPORT void JNICALL Java_quarovo_velmerex_VelmeRexLoginListener_ErrorCallback(JNIEnv *env, jobject self, jstring message) { say1(env, "VelmeRexLoginListener.ErrorCallback", message); }
