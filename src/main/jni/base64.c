/* libbase64: the native half of com.example.aes.Base64Code, standard Base64 (RFC 4648, with padding). */
#include <jni.h>
#include <stdlib.h>

static const char TABLE[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static int decode_char(unsigned char c)
{
	if (c >= 'A' && c <= 'Z') return c - 'A';
	if (c >= 'a' && c <= 'z') return c - 'a' + 26;
	if (c >= '0' && c <= '9') return c - '0' + 52;
	if (c == '+') return 62;
	if (c == '/') return 63;
	return -1;
}

static jbyteArray to_java(JNIEnv *env, const unsigned char *buf, jsize len)
{
	jbyteArray out = (*env)->NewByteArray(env, len);
	if (out != NULL)
		(*env)->SetByteArrayRegion(env, out, 0, len, (const jbyte *) buf);
	return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_example_aes_Base64Code_enBase(JNIEnv *env, jclass cls, jbyteArray arr)
{
	jsize n = (*env)->GetArrayLength(env, arr);
	jbyte *in = (*env)->GetByteArrayElements(env, arr, NULL);
	jsize len = (n + 2) / 3 * 4, i, o = 0;
	unsigned char *buf = malloc(len + 1);
	for (i = 0; i < n; i += 3) {
		unsigned v = (unsigned char) in[i] << 16;
		if (i + 1 < n) v |= (unsigned char) in[i + 1] << 8;
		if (i + 2 < n) v |= (unsigned char) in[i + 2];
		buf[o++] = TABLE[(v >> 18) & 63];
		buf[o++] = TABLE[(v >> 12) & 63];
		buf[o++] = i + 1 < n ? TABLE[(v >> 6) & 63] : '=';
		buf[o++] = i + 2 < n ? TABLE[v & 63] : '=';
	}
	(*env)->ReleaseByteArrayElements(env, arr, in, JNI_ABORT);
	jbyteArray out = to_java(env, buf, len);
	free(buf);
	return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_example_aes_Base64Code_deBase(JNIEnv *env, jclass cls, jbyteArray arr)
{
	jsize n = (*env)->GetArrayLength(env, arr);
	jbyte *in = (*env)->GetByteArrayElements(env, arr, NULL);
	unsigned char *buf = malloc(n / 4 * 3 + 3);
	unsigned v = 0;
	jsize i, o = 0, bits = 0;
	for (i = 0; i < n; i++) {
		int d = decode_char((unsigned char) in[i]);
		if (d < 0)
			continue; /* padding and line breaks */
		v = (v << 6) | d;
		bits += 6;
		if (bits >= 8) {
			bits -= 8;
			buf[o++] = (v >> bits) & 0xff;
		}
	}
	(*env)->ReleaseByteArrayElements(env, arr, in, JNI_ABORT);
	jbyteArray out = to_java(env, buf, o);
	free(buf);
	return out;
}
