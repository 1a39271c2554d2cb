/*
 * Stands in for HP's Indication.dll, the native library that com.hp.providers.eva.SnmpTrapListener
 * loads to receive the SNMP traps that Command View EVA sends. Here a trap is one UDP datagram sent
 * to 127.0.0.1 on the port named by the environment variable EVA_TRAP_PORT (1162 when unset),
 * holding plain text: one field=value line a field, each field named as in
 * com.hp.providers.eva.EventInfo (for example ServiceEventSeverity=1). init opens the port;
 * GetSNMPTrap waits for the next trap and fills the EventInfo's fields from it.
 */
#include <jni.h>

#include <arpa/inet.h>
#include <errno.h>
#include <netinet/in.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

#define DEFAULT_TRAP_PORT 1162

static int trapSocket = -1;

JNIEXPORT jboolean JNICALL
Java_com_hp_providers_eva_SnmpTrapListener_init(JNIEnv *env, jclass cls, jstring installedPath)
{
    const char *setting = getenv("EVA_TRAP_PORT");
    char *end = NULL;
    long port = setting != NULL ? strtol(setting, &end, 10) : DEFAULT_TRAP_PORT;
    struct sockaddr_in addr;
    int fd;

    if (setting != NULL && (*setting == '\0' || *end != '\0' || port <= 0 || port > 65535)) {
        fprintf(stderr, "Indication.dll: EVA_TRAP_PORT is not a port: %s\n", setting);
        return JNI_FALSE;
    }
    fd = socket(AF_INET, SOCK_DGRAM, 0);
    memset(&addr, 0, sizeof addr);
    addr.sin_family = AF_INET;
    addr.sin_port = htons((unsigned short) port);
    addr.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
    if (fd < 0 || bind(fd, (struct sockaddr *) &addr, sizeof addr) != 0) {
        fprintf(stderr, "Indication.dll: cannot receive traps on 127.0.0.1:%ld: %s\n", port, strerror(errno));
        if (fd >= 0) {
            close(fd);
        }
        return JNI_FALSE;
    }
    trapSocket = fd;
    return JNI_TRUE;
}

/* A Java string of the UTF-8 bytes s (malformed bytes become replacement characters). */
static jstring javaString(JNIEnv *env, const char *s)
{
    jsize length = (jsize) strlen(s);
    jbyteArray bytes = (*env)->NewByteArray(env, length);
    jclass stringClass = (*env)->FindClass(env, "java/lang/String");
    jmethodID constructor = (*env)->GetMethodID(env, stringClass, "<init>", "([BLjava/lang/String;)V");
    jstring charset = (*env)->NewStringUTF(env, "UTF-8");
    jstring result;

    (*env)->SetByteArrayRegion(env, bytes, 0, length, (const jbyte *) s);
    result = (jstring) (*env)->NewObject(env, stringClass, constructor, bytes, charset);
    (*env)->DeleteLocalRef(env, bytes);
    (*env)->DeleteLocalRef(env, stringClass);
    (*env)->DeleteLocalRef(env, charset);
    return result;
}

/* Sets the EventInfo field of that name (a String, int or long field) to the value. */
static void setField(JNIEnv *env, jobject ev, jclass eventInfo, const char *name, const char *value)
{
    jfieldID field;
    char *end;
    long long number;

    if ((field = (*env)->GetFieldID(env, eventInfo, name, "Ljava/lang/String;")) != NULL) {
        jstring s = javaString(env, value);
        (*env)->SetObjectField(env, ev, field, s);
        (*env)->DeleteLocalRef(env, s);
        return;
    }
    (*env)->ExceptionClear(env);
    number = strtoll(value, &end, 10);
    if ((field = (*env)->GetFieldID(env, eventInfo, name, "I")) != NULL) {
        if (*value != '\0' && *end == '\0') {
            (*env)->SetIntField(env, ev, field, (jint) number);
        } else {
            fprintf(stderr, "Indication.dll: trap field %s is not a number: %s\n", name, value);
        }
        return;
    }
    (*env)->ExceptionClear(env);
    if ((field = (*env)->GetFieldID(env, eventInfo, name, "J")) != NULL) {
        if (*value != '\0' && *end == '\0') {
            (*env)->SetLongField(env, ev, field, (jlong) number);
        } else {
            fprintf(stderr, "Indication.dll: trap field %s is not a number: %s\n", name, value);
        }
        return;
    }
    (*env)->ExceptionClear(env);
    fprintf(stderr, "Indication.dll: trap field %s is not in EventInfo\n", name);
}

JNIEXPORT void JNICALL
Java_com_hp_providers_eva_SnmpTrapListener_GetSNMPTrap(JNIEnv *env, jobject self, jobject ev)
{
    static char trap[65536];
    char *line, *next, *eq, *end;
    jclass eventInfo;
    ssize_t n;

    if (trapSocket < 0) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"),
                         "Indication.dll: no trap port is open");
        return;
    }
    do {
        n = recv(trapSocket, trap, sizeof trap - 1, 0);
    } while (n < 0 && errno == EINTR);
    if (n < 0) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"), strerror(errno));
        return;
    }
    trap[n] = '\0';

    eventInfo = (*env)->GetObjectClass(env, ev);
    for (line = trap; line != NULL; line = next) {
        next = strpbrk(line, "\r\n");
        if (next != NULL) {
            *next++ = '\0';
        }
        while (*line == ' ' || *line == '\t') {
            line++;
        }
        if (*line == '\0') {
            continue;
        }
        if ((eq = strchr(line, '=')) == NULL) {
            fprintf(stderr, "Indication.dll: trap line is not field=value: %s\n", line);
            continue;
        }
        for (end = eq; end > line && (end[-1] == ' ' || end[-1] == '\t'); end--) {
        }
        *end = '\0';
        setField(env, ev, eventInfo, line, eq + 1);
    }
    (*env)->DeleteLocalRef(env, eventInfo);
}
