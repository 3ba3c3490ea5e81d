/*
 * Stand-in for the app's native library glob-lib (the maker's build can't be had).
 * It answers AppConstant's natives from settings (environment variables):
 *   GLOB_LIB_BASE (default http://127.0.0.1:18089): every endpoint is "<base>/<NativeName>?",
 *     served by the server stand-in in stubs/server;
 *   GLOB_CATEGORY, GLOB_TYPE, GLOB_LANGUAGE: the request values;
 *   GLOB_SENDER_MAIL, GLOB_RECIPIENT_MAIL, GLOB_MAIL_PASSWORD: the mail values.
 * GetAppPackage(Context) returns the context's own package name.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static const char *setting(const char *name, const char *fallback) {
    const char *value = getenv(name);
    return value != NULL && value[0] != '\0' ? value : fallback;
}

static jstring endpoint(JNIEnv *env, const char *name) {
    char url[1024];
    snprintf(url, sizeof url, "%s/%s?", setting("GLOB_LIB_BASE", "http://127.0.0.1:18089"), name);
    return (*env)->NewStringUTF(env, url);
}

#define ENDPOINT(name) \
    JNIEXPORT jstring JNICALL Java_com_CaltaRex_Family_UtilClass_AppConstant_##name(JNIEnv *env, jclass cls) { \
        return endpoint(env, #name); \
    }

#define VALUE(name, key, fallback) \
    JNIEXPORT jstring JNICALL Java_com_CaltaRex_Family_UtilClass_AppConstant_##name(JNIEnv *env, jclass cls) { \
        return (*env)->NewStringUTF(env, setting(key, fallback)); \
    }

ENDPOINT(DialoguesByActorName)
ENDPOINT(GetDialogueByCategory)
ENDPOINT(DialogueByMovieId)
ENDPOINT(ActorProfile)
ENDPOINT(AllActorByDialogues)
ENDPOINT(AllDialoguesCategory)
ENDPOINT(GetWikiLink)
ENDPOINT(AllProfileActor)
ENDPOINT(AllProfileSinger)
ENDPOINT(SongBySingerName)
ENDPOINT(MoreAppIcon)
ENDPOINT(MovieByMovieId)
ENDPOINT(SongByActorName)
ENDPOINT(SongByMovieId)
ENDPOINT(MovieByName)
ENDPOINT(GetIp)
ENDPOINT(GetMoreApp)
ENDPOINT(AddLogRecordDetail)
ENDPOINT(SendUserDetail)
ENDPOINT(GetVersionCode)
ENDPOINT(SingerProfile)
ENDPOINT(MovieByActorName)

VALUE(GetCategory, "GLOB_CATEGORY", "Family")
VALUE(GetType, "GLOB_TYPE", "Bollywood")
VALUE(GetLanguage, "GLOB_LANGUAGE", "Hindi")
VALUE(SenderMail, "GLOB_SENDER_MAIL", "app@localhost")
VALUE(RecipiantMail, "GLOB_RECIPIENT_MAIL", "team@localhost")
VALUE(GetPass, "GLOB_MAIL_PASSWORD", "secret")

JNIEXPORT jstring JNICALL Java_com_CaltaRex_Family_UtilClass_AppConstant_GetAppPackage(JNIEnv *env, jclass cls, jobject context) {
    jclass contextClass = (*env)->GetObjectClass(env, context);
    jmethodID getPackageName = (*env)->GetMethodID(env, contextClass, "getPackageName", "()Ljava/lang/String;");
    return (jstring) (*env)->CallObjectMethod(env, context, getPackageName);
}
