/*
 * Stand-in for the app's native library libserver_config: the getters of com.ui.PlanWizApplication
 * return the service names, base URLs and bucket names from a setting instead of built-in values.
 * Each value is the environment variable of its name if set, else its line in the properties file
 * named by SERVER_CONFIG_FILE, else in the file compiled in as CONFIG_FILE
 * (stubs/server_config/server_config.properties), whose addresses point at this machine.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#ifndef CONFIG_FILE
#define CONFIG_FILE "server_config.properties"
#endif

static jstring lookup(JNIEnv *env, const char *key) {
    const char *set = getenv(key);
    if (set != NULL) {
        return (*env)->NewStringUTF(env, set);
    }
    const char *path = getenv("SERVER_CONFIG_FILE");
    FILE *f = fopen(path != NULL ? path : CONFIG_FILE, "r");
    char line[1024];
    size_t n = strlen(key);
    jstring value = (*env)->NewStringUTF(env, "");
    while (f != NULL && fgets(line, sizeof line, f) != NULL) {
        if (strncmp(line, key, n) == 0 && line[n] == '=') {
            line[strcspn(line, "\r\n")] = '\0';
            value = (*env)->NewStringUTF(env, line + n + 1);
            break;
        }
    }
    if (f != NULL) {
        fclose(f);
    }
    return value;
}

#define GETTER(method, key) \
    JNIEXPORT jstring JNICALL Java_com_ui_PlanWizApplication_##method(JNIEnv *env, jobject self) { \
        return lookup(env, key); \
    }

GETTER(getServiceName, "SERVICE_NAME")
GETTER(getBaseUrl, "BASE_URL")
GETTER(getBucketName, "BUCKET_NAME")
GETTER(getAdvBaseUrl, "ADV_BASE_URL")
GETTER(getTestimonialServiceName, "TESTIMONIAL_SERVICE_NAME")
GETTER(getVideoBucketName, "VIDEO_BUCKET_NAME")
GETTER(getCDSServiceName, "CDS_SERVICE_NAME")
GETTER(getCDSBaseUrl, "CDS_BASE_URL")
GETTER(getCDSBucketName, "CDS_BUCKET_NAME")
GETTER(getCDSImageBucketNameOriginal, "CDS_IMAGE_BUCKET_NAME_ORIGINAL")
GETTER(getCDSImageBucketNameResources, "CDS_IMAGE_BUCKET_NAME_RESOURCES")
GETTER(getCDSImageBucketNameWebpThumbnail, "CDS_IMAGE_BUCKET_NAME_WEBP_THUMBNAIL")
GETTER(getCDSFontBucketName, "CDS_FONT_BUCKET_NAME")
GETTER(getCDSFontBucketNamePreviewImage, "CDS_FONT_BUCKET_NAME_PREVIEW_IMAGE")
GETTER(getImageBucketName, "IMAGE_BUCKET_NAME")
GETTER(getFontBucketName, "FONT_BUCKET_NAME")
